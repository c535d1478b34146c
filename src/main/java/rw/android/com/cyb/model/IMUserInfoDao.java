/*
 * Maps IMUserInfo entities to the IMUSER_INFO SQLite table through greenDAO's AbstractDao, keyed
 * by a Long row id. The static createTable and dropTable manage the schema. The inherited insert,
 * load and query paths call bindValues to copy entity fields into statement parameters, and they
 * call readEntity or readKey to rebuild entities from cursor rows. The column order fixed in
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets must all agree:
 * column n is bound at index n+1 and read at offset+n.
 */
package rw.android.com.cyb.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class IMUserInfoDao extends AbstractDao<IMUserInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "IMUSER_INFO";

    /**
     * Properties of entity IMUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, and the true flag marks Id as the
         * primary key mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserGUID = new Property(1, String.class, "UserGUID", false, "USER_GUID");
        public final static Property UserID = new Property(2, String.class, "UserID", false, "USER_ID");
        public final static Property NickName = new Property(3, String.class, "NickName", false, "NICK_NAME");
        public final static Property UserPic = new Property(4, String.class, "UserPic", false, "USER_PIC");
        public final static Property IsFriend = new Property(5, String.class, "IsFriend", false, "IS_FRIEND");
    }


    public IMUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IMUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "IMUSER_INFO", so
        // running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_GUID is UNIQUE, so SQLite rejects a second row whose GUID is already stored. _id is
        // AUTOINCREMENT, so a NULL id receives a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_GUID\" TEXT UNIQUE ," + // 1: UserGUID
                "\"USER_ID\" TEXT," + // 2: UserID
                "\"NICK_NAME\" TEXT," + // 3: NickName
                "\"USER_PIC\" TEXT," + // 4: UserPic
                "\"IS_FRIEND\" TEXT);"); // 5: IsFriend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUserInfo entity) {
        // Clearing first matters because a statement may be reused: a null field is skipped below,
        // and without this step it would keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite assigns the row id on insert, and
            // updateKeyAfterInsert then copies it back.
            stmt.bindLong(1, id);
        }
 
        String UserGUID = entity.getUserGUID();
        if (UserGUID != null) {
            stmt.bindString(2, UserGUID);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(3, UserID);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(4, NickName);
        }
 
        String UserPic = entity.getUserPic();
        if (UserPic != null) {
            stmt.bindString(5, UserPic);
        }
 
        String IsFriend = entity.getIsFriend();
        if (IsFriend != null) {
            stmt.bindString(6, IsFriend);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUserInfo entity) {
        // Binds the same values as the DatabaseStatement version above, but for a raw Android
        // SQLiteStatement. The two must stay identical, or rows would differ depending on which
        // path wrote them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UserGUID = entity.getUserGUID();
        if (UserGUID != null) {
            stmt.bindString(2, UserGUID);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(3, UserID);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(4, NickName);
        }
 
        String UserPic = entity.getUserPic();
        if (UserPic != null) {
            stmt.bindString(5, UserPic);
        }
 
        String IsFriend = entity.getIsFriend();
        if (IsFriend != null) {
            stmt.bindString(6, IsFriend);
        }
    }
    

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, which starts at offset. For
        // example, with offset 3 the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public IMUserInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that SQL NULL comes back as a Java null
        // rather than a default value.
        IMUserInfo entity = new IMUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserGUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // NickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UserPic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // IsFriend
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMUserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserGUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsFriend(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMUserInfo entity, long rowId) {
        // Writes the SQLite row id back into the entity so that later updates and deletes find its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMUserInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMUserInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update calls write changes to existing rows.
        return true;
    }
    
}
