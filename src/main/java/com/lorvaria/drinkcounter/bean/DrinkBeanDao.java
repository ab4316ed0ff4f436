/*
 * Maps drink records to the DRINK_BEAN table for greenDAO. createTable and dropTable shape the
 * table, bindValues writes an entity's seven fields into an insert or update statement, and the
 * two readEntity methods turn a cursor row back into an entity. The Properties ordinals, the
 * CREATE statement, the bind indexes and the cursor offsets must all keep the same column order,
 * TIME to COUNT, or values land in the wrong columns. The table has no primary key, so every key
 * method answers null or false and rows can only be found by query, as DrinkUtils does by TIME.
 */
package com.lorvaria.drinkcounter.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRINK_BEAN". DrinkBean has no key.
 */
public class DrinkBeanDao extends AbstractDao<DrinkBean, Void> {

    public static final String TABLENAME = "DRINK_BEAN";

    /**
     * Properties of entity DrinkBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the 0-based column ordinal, which must match the CREATE order and
         * the cursor offsets; none of the seven is marked as primary key.
         */
        public final static Property Time = new Property(0, int.class, "time", false, "TIME");
        public final static Property Cups = new Property(1, int.class, "cups", false, "CUPS");
        public final static Property Volume = new Property(2, int.class, "volume", false, "VOLUME");
        public final static Property Sugar = new Property(3, int.class, "sugar", false, "SUGAR");
        public final static Property Type = new Property(4, float.class, "type", false, "TYPE");
        public final static Property Size = new Property(5, int.class, "size", false, "SIZE");
        public final static Property Count = new Property(6, int.class, "count", false, "COUNT");
    }

    public DrinkBeanDao(DaoConfig config, DrinkDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINK_BEAN\" (" + //
                "\"TIME\" INTEGER NOT NULL ," + // 0: time
                "\"CUPS\" INTEGER NOT NULL ," + // 1: cups
                "\"VOLUME\" INTEGER NOT NULL ," + // 2: volume
                "\"SUGAR\" INTEGER NOT NULL ," + // 3: sugar
                "\"TYPE\" REAL NOT NULL ," + // 4: type
                "\"SIZE\" INTEGER NOT NULL ," + // 5: size
                "\"COUNT\" INTEGER NOT NULL );"); // 6: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkBean entity) {
        // Statements are reused between entities, so clearing first keeps no value from the
        // previous entity bound; bind indexes are 1-based, one more than each Property ordinal.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());
        stmt.bindLong(2, entity.getCups());
        stmt.bindLong(3, entity.getVolume());
        stmt.bindLong(4, entity.getSugar());
        // The float is widened to a double without loss and getFloat narrows it back exactly, so
        // 0.87F reads back as 0.87F.
        stmt.bindDouble(5, entity.getType());
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkBean entity) {
        // Wraps the Android statement so both bind paths share one column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }

    /** The constructor takes cups, volume, time, sugar, type, size, count. */
    @Override
    public DrinkBean readEntity(Cursor cursor, int offset) {
        // Reads by column offset but passes values in the constructor's order: a row 5, 2, 300,
        // 10, 0.87, 150, 3 (TIME first) becomes DrinkBean(2, 300, 5, 10, 0.87F, 150, 3). offset is
        // where this entity's first column sits in the row.
        return new DrinkBean( //
                cursor.getInt(offset + 1), // cups
                cursor.getInt(offset + 2), // volume
                cursor.getInt(offset + 0), // time
                cursor.getInt(offset + 3), // sugar
                cursor.getFloat(offset + 4), // type
                cursor.getInt(offset + 5), // size
                cursor.getInt(offset + 6) // count
        );
    }

    @Override
    public void readEntity(Cursor cursor, DrinkBean entity, int offset) {
        // Fills an existing entity instead of building a new one, with the same offsets as the
        // constructor path.
        entity.setTime(cursor.getInt(offset + 0));
        entity.setCups(cursor.getInt(offset + 1));
        entity.setVolume(cursor.getInt(offset + 2));
        entity.setSugar(cursor.getInt(offset + 3));
        entity.setType(cursor.getFloat(offset + 4));
        entity.setSize(cursor.getInt(offset + 5));
        entity.setCount(cursor.getInt(offset + 6));
    }

    /**
     * The SQLite row id from the insert is dropped, since the entity has nowhere to keep it.
     */
    @Override
    protected final Void updateKeyAfterInsert(DrinkBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(DrinkBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(DrinkBean entity) {
        // Without a key, no entity counts as having one.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
