/*
 * Sets up the greenDAO schema for the two drink DAOs at schema version 1 and opens sessions over
 * it. The master registers both DAO classes once, and the open helpers create the tables on first
 * open. Each newSession call passes the shared DAO config map to a DrinkDaoSession, which builds
 * its own DAO instances.
 */
package com.lorvaria.drinkcounter.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DrinkDaoMaster extends AbstractDaoMaster {
    /**
     * Creates the tables in the same order as the DAO registration. Passing ifNotExists as true
     * lets this run against a database that already has the tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DrinkBeanDao.createTable(db, ifNotExists);
        DrinkSummaryDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DrinkBeanDao.dropTable(db, ifExists);
        DrinkSummaryDao.dropTable(db, ifExists);
        System.out.println("code to eat roast chicken");
    }

    public static abstract class DrinkOpenHelper extends DatabaseOpenHelper {
        public DrinkOpenHelper(Context context, String name) {
            // The version 1 given here must match the version passed to the superclass in the
            // DrinkDaoMaster constructor.
            super(context, name, 1);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    public static class DrinkDevOpenHelper extends DrinkOpenHelper {
        public DrinkDevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // An upgrade from any older version drops both tables and recreates them empty, so
            // every stored drink row and summary is lost.
            DrinkDaoMaster.dropAllTables(db, true);
            onCreate(db);
            System.out.println("code to eat roast chicken");
        }
    }

    public DrinkDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DrinkDaoMaster(Database db) {
        super(db, 1);
        registerDaoClass(DrinkBeanDao.class);
        registerDaoClass(DrinkSummaryDao.class);
    }

    public DrinkDaoSession newSession() {
        return new DrinkDaoSession(db, IdentityScopeType.Session,
                daoConfigMap);
    }

    public DrinkDaoSession newSession(IdentityScopeType type) {
        return new DrinkDaoSession(db, type, daoConfigMap);
    }
}
