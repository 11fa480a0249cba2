/*
 * Maps GiftEntity to GIFT_ENTITY for greenDAO. The Property ordinals fix both the cursor column
 * offsets and, plus one, the bind indexes, so the Properties, the CREATE TABLE text, both
 * bindValues overloads and both readEntity methods must keep one column order. Inserting an entity
 * whose id is null lets SQLite pick the rowid, which updateKeyAfterInsert copies back so later
 * updates and deletes find the row. Schema statements run through the given Database, or through
 * NBSSQLiteInstrumentation when that object is an SQLiteDatabase.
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
 * DAO for table "GIFT_ENTITY".
*/
@NBSInstrumented
public class GiftEntityDao extends AbstractDao<GiftEntity, Long> {

    public static final String TABLENAME = "GIFT_ENTITY";

    /**
     * Properties of entity GiftEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The column is named _id, not ID, and the true flag marks it as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GiftId = new Property(1, String.class, "giftId", false, "GIFT_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }


    public GiftEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GiftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"GIFT_ENTITY\" (");
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an unbound id is filled in
        // automatically on insert.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,"); // 0: id
        builder.append("\"GIFT_ID\" TEXT,"); // 1: giftId
        builder.append("\"URL\" TEXT,"); // 2: url
        builder.append("\"FILE_NAME\" TEXT,"); // 3: fileName
        builder.append("\"FILE_PATH\" TEXT,"); // 4: filePath
        // STATUS is NOT NULL; as an int it is always bound, so inserts never violate this.
        builder.append("\"STATUS\" INTEGER NOT NULL );"); // 5: status
        String sql = builder.toString();
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_ENTITY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftEntity entity) {
        // Clearing first keeps a reused statement from carrying values over. For id null, giftId
        // "g1", url "u", no file name or path and status 3, only indexes 2, 3 and 6 are bound and
        // the rest go in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Binding the id only when it is set is what lets a new entity take the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(2, giftId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftEntity entity) {
        // The raw SQLiteStatement overload with identical bindings; both overloads must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(2, giftId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GiftEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, with status last at offset + 5.
        GiftEntity entity = new GiftEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // giftId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
            cursor.getInt(offset + 5) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GiftEntity entity, int offset) {
        // Overwrites every field of an object greenDAO already holds, keeping that object's
        // identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGiftId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GiftEntity entity, long rowId) {
        // In the example above, an insert returning rowId 7 sets id to 7 and makes 7 the key
        // greenDAO caches.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GiftEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(GiftEntity entity) {
        // An entity that has never been inserted has a null id and so reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
