/*
 * Maps HistoryVideo entities to the HISTORY_VIDEO table for greenDAO. Properties supplies column
 * metadata for query builders, createTable and dropTable issue DDL, the two bindValues methods
 * write fields into statements by position, and the readKey/readEntity methods read them back from
 * a cursor at an offset. Columns 0 to 4 (id, duration, currentDuration, sid, vid) must keep the
 * same order in Properties, the CREATE statement, binding (indices 1 to 5) and reading (offset + 0
 * to 4). DDL goes through an instrumentation helper when the Database is an SQLiteDatabase, and
 * straight to execSQL otherwise.
 */
package com.pridatra.show.ui.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_VIDEO".
*/
@NBSInstrumented
public class HistoryVideoDao extends AbstractDao<HistoryVideo, Long> {

    public static final String TABLENAME = "HISTORY_VIDEO";

    /**
     * Properties of entity HistoryVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor column index and the last argument is the SQL column name; _id
         * is the primary key and holds the Long key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Duration = new Property(1, int.class, "duration", false, "DURATION");
        public final static Property CurrentDuration = new Property(2, int.class, "currentDuration", false, "CURRENT_DURATION");
        public final static Property Sid = new Property(3, String.class, "sid", false, "SID");
        public final static Property Vid = new Property(4, String.class, "vid", false, "VID");
    }


    /**
     * Builds the DAO without a DaoSession.
     */
    public HistoryVideoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes its cloned, identity-scoped config.
     */
    public HistoryVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the SQL begins CREATE TABLE IF NOT EXISTS "HISTORY_VIDEO", so
        // creating it again does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"HISTORY_VIDEO\" (");
        // _id carries no NOT NULL, so an unbound id lets SQLite assign the rowid.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,"); // 0: id
        builder.append("\"DURATION\" INTEGER NOT NULL ,"); // 1: duration
        builder.append("\"CURRENT_DURATION\" INTEGER NOT NULL ,"); // 2: currentDuration
        builder.append("\"SID\" TEXT,"); // 3: sid
        builder.append("\"VID\" TEXT);"); // 4: vid
        String sql = builder.toString();
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_VIDEO\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryVideo entity) {
        // Bindings are cleared first, so a null id, sid or vid leaves its slot NULL rather than an
        // earlier entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // duration and currentDuration are primitives and are always bound, matching their NOT
        // NULL columns.
        stmt.bindLong(2, entity.getDuration());
        stmt.bindLong(3, entity.getCurrentDuration());
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(4, sid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(5, vid);
        }
    }

    /**
     * Performs the same binding as above for the Android SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryVideo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDuration());
        stmt.bindLong(3, entity.getCurrentDuration());
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(4, sid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(5, vid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0, and SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryVideo readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order; the object fields keep SQL NULL as null, while
        // the int columns are read directly.
        HistoryVideo entity = new HistoryVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // duration
            cursor.getInt(offset + 2), // currentDuration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // vid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryVideo entity, int offset) {
        // Fills an existing entity in place, in the same column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDuration(cursor.getInt(offset + 1));
        entity.setCurrentDuration(cursor.getInt(offset + 2));
        entity.setSid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryVideo entity, long rowId) {
        // Copies the SQLite rowid into the entity, so a later update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryVideo entity) {
        // A null entity gives null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HistoryVideo entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be used for this entity type.
        return true;
    }
    
}
