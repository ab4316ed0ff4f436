/*
 * Maps one summary per day to the DRINK_SUMMARY table for greenDAO, keyed by TIME. bindValues
 * writes the six fields, readKey and the readEntity methods read them back, and getKey and
 * updateKeyAfterInsert tie the entity's time to SQLite's row id. Because TIME is declared INTEGER
 * PRIMARY KEY, it is the row id itself, so load(5L) finds the row whose TIME is 5, and
 * insertOrReplace with the same time replaces that row. The Properties ordinals, the CREATE order,
 * the bind indexes and the cursor offsets must keep the order TIME, AMOUNT, GOAL, CUP_COUNT, HOUR,
 * MINUTE.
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
 * DAO for table "DRINK_SUMMARY". The key is the day (time).
 */
public class DrinkSummaryDao extends AbstractDao<DrinkSummary, Long> {

    public static final String TABLENAME = "DRINK_SUMMARY";

    /**
     * Properties of entity DrinkSummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks time as the primary key; it is a long, while the other five are
         * ints.
         */
        public final static Property Time = new Property(0, long.class, "time", true, "TIME");
        public final static Property Amount = new Property(1, int.class, "amount", false, "AMOUNT");
        public final static Property Goal = new Property(2, int.class, "goal", false, "GOAL");
        public final static Property CupCount = new Property(3, int.class, "cupCount", false, "CUP_COUNT");
        public final static Property Hour = new Property(4, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(5, int.class, "minute", false, "MINUTE");
    }

    public DrinkSummaryDao(DaoConfig config, DrinkDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TIME carries PRIMARY KEY, so two summaries for one day can't both be stored: SQLite
        // rejects a plain insert of a second one, and insertOrReplace overwrites the first.
        db.execSQL("CREATE TABLE " + constraint + "\"DRINK_SUMMARY\" (" + //
                "\"TIME\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time
                "\"AMOUNT\" INTEGER NOT NULL ," + // 1: amount
                "\"GOAL\" INTEGER NOT NULL ," + // 2: goal
                "\"CUP_COUNT\" INTEGER NOT NULL ," + // 3: cupCount
                "\"HOUR\" INTEGER NOT NULL ," + // 4: hour
                "\"MINUTE\" INTEGER NOT NULL );"); // 5: minute
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINK_SUMMARY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkSummary entity) {
        stmt.clearBindings();
        // The key is bound like any other column, so an insert keeps the caller's time instead of
        // letting SQLite pick one.
        stmt.bindLong(1, entity.getTime());
        stmt.bindLong(2, entity.getAmount());
        stmt.bindLong(3, entity.getGoal());
        stmt.bindLong(4, entity.getCupCount());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinute());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkSummary entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column in the row.
        return cursor.getLong(offset + 0);
    }

    /** The constructor takes amount, goal, time, cupCount, hour, minute. */
    @Override
    public DrinkSummary readEntity(Cursor cursor, int offset) {
        // Column 0 (time) goes in as the third constructor argument: a row 5, 400, 2500, 2, 9, 15
        // becomes DrinkSummary(400, 2500, 5, 2, 9, 15).
        return new DrinkSummary( //
                cursor.getInt(offset + 1), // amount
                cursor.getInt(offset + 2), // goal
                cursor.getLong(offset + 0), // time
                cursor.getInt(offset + 3), // cupCount
                cursor.getInt(offset + 4), // hour
                cursor.getInt(offset + 5) // minute
        );
    }

    @Override
    public void readEntity(Cursor cursor, DrinkSummary entity, int offset) {
        // Uses the same offsets as the constructor path, here filling an existing entity.
        entity.setTime(cursor.getLong(offset + 0));
        entity.setAmount(cursor.getInt(offset + 1));
        entity.setGoal(cursor.getInt(offset + 2));
        entity.setCupCount(cursor.getInt(offset + 3));
        entity.setHour(cursor.getInt(offset + 4));
        entity.setMinute(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DrinkSummary entity, long rowId) {
        // The row id equals the TIME just bound, so writing it back leaves the time unchanged
        // while keeping the entity and the row in step.
        entity.setTime(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DrinkSummary entity) {
        // A null entity has no key; any other entity returns its time boxed as a Long.
        return entity != null ? entity.getTime() : null;
    }

    @Override
    public boolean hasKey(DrinkSummary entity) {
        // Throws rather than answers: time is a primitive long and has no unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
