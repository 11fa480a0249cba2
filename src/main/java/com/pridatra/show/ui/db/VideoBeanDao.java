/*
 * Maps VideoBean to the VIDEO_BEAN table with greenDAO. Properties gives each field its ordinal
 * and column, createTable and dropTable build the schema, bindValues writes a bean into an insert
 * or update statement, and readKey and readEntity turn a cursor row back into a bean. One
 * numbering runs through all of them: a field with ordinal n is the n-th column in createTable, is
 * bound at parameter n + 1 and is read at cursor offset + n. Adding or moving a field therefore
 * means changing every method together. SQL goes through NBSSQLiteInstrumentation.execSQL when the
 * Database is an SQLiteDatabase, and through the Database itself otherwise.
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
 * DAO for table "VIDEO_BEAN".
*/
@NBSInstrumented
public class VideoBeanDao extends AbstractDao<VideoBean, Long> {

    /**
     * The same name that createTable and dropTable quote into their SQL.
     */
    public static final String TABLENAME = "VIDEO_BEAN";

    /**
     * Properties of entity VideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is the primary key (fourth argument true), and it maps to _id; the other
         * properties name the upper-case columns declared in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Urlunique = new Property(2, String.class, "urlunique", false, "URLUNIQUE");
        public final static Property Vid = new Property(3, String.class, "vid", false, "VID");
        public final static Property Sid = new Property(4, String.class, "sid", false, "SID");
        public final static Property VideoId = new Property(5, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Picture = new Property(9, String.class, "picture", false, "PICTURE");
        public final static Property Cover = new Property(10, String.class, "cover", false, "COVER");
        public final static Property CollectionNum = new Property(11, String.class, "collectionNum", false, "COLLECTION_NUM");
        /**
         * Duration to CurrentLength, like Flag and Check, are primitives, so they map to NOT NULL
         * columns.
         */
        public final static Property Duration = new Property(12, int.class, "duration", false, "DURATION");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property AllLength = new Property(14, long.class, "allLength", false, "ALL_LENGTH");
        public final static Property CurrentLength = new Property(15, long.class, "currentLength", false, "CURRENT_LENGTH");
        public final static Property FileName = new Property(16, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(17, String.class, "filePath", false, "FILE_PATH");
        /**
         * Flag and Check hold the cache screens' edit and selection state, and they are stored in
         * the row like the download fields.
         */
        public final static Property Flag = new Property(18, boolean.class, "flag", false, "FLAG");
        public final static Property Check = new Property(19, boolean.class, "check", false, "CHECK");
    }


    /**
     * Both constructors hand the config to AbstractDao; the second also links the DAO to its
     * DaoSession.
     */
    public VideoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone instead of failing,
        // e.g. CREATE TABLE IF NOT EXISTS "VIDEO_BEAN" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(constraint);
        // Table and column names are quoted, which also lets the column named CHECK, an SQL
        // keyword, be declared.
        builder.append("\"VIDEO_BEAN\" (");
        // An INTEGER PRIMARY KEY column holds the row id, so an insert that leaves _id unbound
        // gets a new unique id.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,"); // 0: id
        builder.append("\"URL\" TEXT,"); // 1: url
        builder.append("\"URLUNIQUE\" TEXT,"); // 2: urlunique
        builder.append("\"VID\" TEXT,"); // 3: vid
        builder.append("\"SID\" TEXT,"); // 4: sid
        builder.append("\"VIDEO_ID\" TEXT,"); // 5: videoId
        builder.append("\"NAME\" TEXT,"); // 6: name
        builder.append("\"TITLE\" TEXT,"); // 7: title
        builder.append("\"TYPE\" TEXT,"); // 8: type
        builder.append("\"PICTURE\" TEXT,"); // 9: picture
        builder.append("\"COVER\" TEXT,"); // 10: cover
        builder.append("\"COLLECTION_NUM\" TEXT,"); // 11: collectionNum
        // NOT NULL holds because bindValues always binds these primitive fields, even when they
        // are 0.
        builder.append("\"DURATION\" INTEGER NOT NULL ,"); // 12: duration
        builder.append("\"STATUS\" INTEGER NOT NULL ,"); // 13: status
        builder.append("\"ALL_LENGTH\" INTEGER NOT NULL ,"); // 14: allLength
        builder.append("\"CURRENT_LENGTH\" INTEGER NOT NULL ,"); // 15: currentLength
        builder.append("\"FILE_NAME\" TEXT,"); // 16: fileName
        builder.append("\"FILE_PATH\" TEXT,"); // 17: filePath
        // Booleans are stored as 0 or 1 in INTEGER columns.
        builder.append("\"FLAG\" INTEGER NOT NULL ,"); // 18: flag
        builder.append("\"CHECK\" INTEGER NOT NULL );"); // 19: check
        String sql = builder.toString();
        // A plain SQLiteDatabase goes through NBSSQLiteInstrumentation, and any other Database
        // executes the SQL itself; dropTable dispatches the same way.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_BEAN\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Fills the parameters of a prepared statement for one bean, using parameter n + 1 for ordinal
     * n; AbstractDao calls this for inserts and updates through its Database wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoBean entity) {
        // Clears earlier bindings first, so any parameter skipped for a null field is NULL rather
        // than a value left from the previous bean bound to the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert stores NULL in _id and SQLite assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String urlunique = entity.getUrlunique();
        if (urlunique != null) {
            stmt.bindString(3, urlunique);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(4, vid);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(5, sid);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(10, picture);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(11, cover);
        }
 
        String collectionNum = entity.getCollectionNum();
        if (collectionNum != null) {
            stmt.bindString(12, collectionNum);
        }
        // Primitive fields are always bound, with int values widened to long; e.g. status 3 binds
        // as 3L at parameter 14.
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getAllLength());
        // Lengths bind as full longs, so file sizes beyond the int range are kept.
        stmt.bindLong(16, entity.getCurrentLength());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(17, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(18, filePath);
        }
        // true binds 1 and false binds 0, matching the getShort(...) != 0 test in readEntity.
        stmt.bindLong(19, entity.getFlag() ? 1L: 0L);
        stmt.bindLong(20, entity.getCheck() ? 1L: 0L);
    }

    /**
     * Same binding for a raw SQLiteStatement. The two overloads must stay identical, or stored
     * rows would differ with the kind of statement used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String urlunique = entity.getUrlunique();
        if (urlunique != null) {
            stmt.bindString(3, urlunique);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(4, vid);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(5, sid);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(10, picture);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(11, cover);
        }
 
        String collectionNum = entity.getCollectionNum();
        if (collectionNum != null) {
            stmt.bindString(12, collectionNum);
        }
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getAllLength());
        stmt.bindLong(16, entity.getCurrentLength());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(17, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(18, filePath);
        }
        stmt.bindLong(19, entity.getFlag() ? 1L: 0L);
        stmt.bindLong(20, entity.getCheck() ? 1L: 0L);
    }

    /**
     * The key is column offset + 0, and a NULL _id reads back as null rather than 0. offset lets a
     * bean be read from a wider row; e.g. offset 20 reads _id from column 20.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from the row that starts at offset, in the constructor's column order.
        // Nullable columns are tested with isNull so that NULL becomes null, NOT NULL columns are
        // read directly, and flag and check turn any nonzero value into true. With offset 0,
        // status is column 13 and flag is column 18.
        VideoBean entity = new VideoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // urlunique
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picture
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cover
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // collectionNum
            cursor.getInt(offset + 12), // duration
            cursor.getInt(offset + 13), // status
            cursor.getLong(offset + 14), // allLength
            cursor.getLong(offset + 15), // currentLength
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fileName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // filePath
            cursor.getShort(offset + 18) != 0, // flag
            cursor.getShort(offset + 19) != 0 // check
        );
        return entity;
    }
     
    /**
     * Refills an existing bean from the same columns instead of creating one, overwriting every
     * field including id.
     */
    @Override
    public void readEntity(Cursor cursor, VideoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrlunique(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPicture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCover(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCollectionNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDuration(cursor.getInt(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        // Lengths are read as long so sizes above 2^31 - 1 bytes survive; duration and status are
        // read as int.
        entity.setAllLength(cursor.getLong(offset + 14));
        entity.setCurrentLength(cursor.getLong(offset + 15));
        entity.setFileName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFilePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFlag(cursor.getShort(offset + 18) != 0);
        entity.setCheck(cursor.getShort(offset + 19) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoBean entity, long rowId) {
        // Writes the SQLite row id into the bean after an insert, so a bean inserted with a null
        // id now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoBean entity) {
        // A null bean yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(VideoBean entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
