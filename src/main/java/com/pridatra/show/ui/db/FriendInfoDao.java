/*
 * Maps FriendInfo to the FRIEND_INFO table for greenDAO. Each Property's ordinal is both the
 * cursor column offset and, plus one, the statement bind index. The Properties, the CREATE TABLE
 * text, bindValues and readEntity must therefore list the columns in the same order. Schema
 * statements run through the given Database, or through NBSSQLiteInstrumentation when that object
 * is an SQLiteDatabase.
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
 * DAO for table "FRIEND_INFO".
*/
@NBSInstrumented
public class FriendInfoDao extends AbstractDao<FriendInfo, String> {

    public static final String TABLENAME = "FRIEND_INFO";

    /**
     * Properties of entity FriendInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks USER_ID as the primary key column.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Isvip = new Property(3, String.class, "isvip", false, "ISVIP");
        public final static Property Avater = new Property(4, String.class, "avater", false, "AVATER");
    }


    public FriendInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FriendInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.onCreate passes false, so on a fresh file this is a plain CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"FRIEND_INFO\" (");
        builder.append("\"USER_ID\" TEXT PRIMARY KEY NOT NULL ,"); // 0: userId
        builder.append("\"NAME\" TEXT,"); // 1: name
        builder.append("\"TYPE\" INTEGER NOT NULL ,"); // 2: type
        builder.append("\"ISVIP\" TEXT,"); // 3: isvip
        builder.append("\"AVATER\" TEXT);"); // 4: avater
        String sql = builder.toString();
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INFO\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendInfo entity) {
        // Clearing first matters because the statement is reused: a null string is simply not
        // bound and must end up as NULL, not as the previous entity's value. For example, ("42",
        // "n", 1, null, "a.png") binds indexes 1, 2, 3 and 5 and leaves ISVIP NULL.
        stmt.clearBindings();
 
        // A null userId stays unbound, and the NOT NULL primary key then rejects the row.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // type is a primitive, so it is always bound.
        stmt.bindLong(3, entity.getType());
 
        String isvip = entity.getIsvip();
        if (isvip != null) {
            stmt.bindString(4, isvip);
        }
 
        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(5, avater);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendInfo entity) {
        // The same bindings for greenDAO's raw SQLiteStatement path; a column change must be made
        // in both overloads.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
 
        String isvip = entity.getIsvip();
        if (isvip != null) {
            stmt.bindString(4, isvip);
        }
 
        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(5, avater);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FriendInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: userId, name, type, isvip, avater.
        FriendInfo entity = new FriendInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isvip
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // avater
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FriendInfo entity, int offset) {
        // Refills an existing object in place, for greenDAO to refresh an entity it already holds.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setIsvip(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvater(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(FriendInfo entity, long rowId) {
        // The key is the user id, not SQLite's rowid, so the rowId from the insert is ignored and
        // the entity is left unchanged.
        return entity.getUserId();
    }
    
    @Override
    public String getKey(FriendInfo entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(FriendInfo entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO it may update existing FriendInfo objects in place, as the
        // readEntity overload that takes an entity does.
        return true;
    }
    
}
