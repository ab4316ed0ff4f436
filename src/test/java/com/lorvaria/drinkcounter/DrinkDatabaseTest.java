/*
 * Checks both drink DAOs and the day summary against a Robolectric SQLite file named drink.db,
 * opened through the same dev open helper the application uses. Each test builds drinks in the
 * constructor order cups, volume, time, sugar, type, size, count and summaries in the order
 * amount, goal, time, cupCount, hour, minute, then reads them back through fresh sessions from one
 * master.
 */
package com.lorvaria.drinkcounter;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.lorvaria.drinkcounter.bean.DrinkBean;
import com.lorvaria.drinkcounter.bean.DrinkBeanDao;
import com.lorvaria.drinkcounter.bean.DrinkDaoMaster;
import com.lorvaria.drinkcounter.bean.DrinkDaoSession;
import com.lorvaria.drinkcounter.bean.DrinkSummary;
import com.lorvaria.drinkcounter.utils.DrinkUtils;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrinkDatabaseTest {
    /** The database that the app opened at its start. */
    private final Database db = new DrinkDaoMaster.DrinkDevOpenHelper(RuntimeEnvironment.getApplication(), "drink.db")
            .getWritableDb();
    private final DrinkDaoMaster master = new DrinkDaoMaster(db);

    /**
     * Counts the two drink tables in sqlite_master, so 2 means both exist.
     */
    private int tables() {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE name IN (?, ?)",
                new String[] {"DRINK_BEAN", "DRINK_SUMMARY"})) {
            return cursor.getCount();
        }
    }

    private void record(DrinkBean... drinks) {
        // All the given drinks go in within one transaction.
        master.newSession().getDrinkBeanDao().insertInTx(drinks);
    }

    @Test
    public void newDatabaseHasBothTablesAndSessionsWork() {
        assertEquals(2, tables());
        record(new DrinkBean(1, 250, 5, 0, 1.0F, 250, 1));
        // With ifNotExists true, creating the tables again leaves the table and its one row in
        // place, so the count stays 1.
        DrinkDaoMaster.createAllTables(db, true);
        assertEquals(1, master.newSession().getDrinkBeanDao().count());
        assertEquals(0, master.newSession().getDrinkSummaryDao().count());
    }

    @Test
    public void upgradeDropsAndRecreatesTables() {
        record(new DrinkBean(1, 250, 5, 0, 1.0F, 250, 1));
        master.newSession().getDrinkSummaryDao().insert(new DrinkSummary(250, 2000, 5, 1, 0, 0));
        // After onUpgrade both tables exist again but hold no rows, so the upgrade drops the data.
        new DrinkDaoMaster.DrinkDevOpenHelper(RuntimeEnvironment.getApplication(), "drink.db").onUpgrade(db, 1, 2);
        assertEquals(2, tables());
        assertEquals(0, master.newSession().getDrinkBeanDao().count());
        assertEquals(0, master.newSession().getDrinkSummaryDao().count());
    }

    @Test
    public void drinksAreReadBackByDay() {
        // The second drink is on day 6, so the day-5 query returns only the first, and its 0.87F
        // type comes back from the REAL column unchanged.
        record(new DrinkBean(2, 300, 5, 10, 0.87F, 150, 3), new DrinkBean(1, 200, 6, 0, 0.9F, 200, 1));
        List<DrinkBean> day = master.newSession().getDrinkBeanDao().queryBuilder()
                .where(DrinkBeanDao.Properties.Time.eq(5)).list();
        assertEquals(1, day.size());
        DrinkBean milk = day.get(0);
        assertEquals("2 300 5 10 150 3 0.87", milk.getCups() + " " + milk.getVolume() + " " + milk.getTime() + " "
                + milk.getSugar() + " " + milk.getSize() + " " + milk.getCount() + " " + milk.getType());
    }

    @Test
    public void daySummaryIsReplacedAndLoadedByDay() {
        DrinkDaoSession session = master.newSession();
        session.getDrinkSummaryDao().insert(new DrinkSummary(100, 1800, 5, 1, 8, 30));
        // Both summaries have time 5, so insertOrReplace overwrites the first row and one row
        // remains.
        session.getDrinkSummaryDao().insertOrReplace(new DrinkSummary(400, 2500, 5, 2, 9, 15));
        DrinkSummary summary = master.newSession().getDrinkSummaryDao().load(5L);
        assertEquals(1, session.getDrinkSummaryDao().count());
        assertEquals("400 2500 5 2 9 15", summary.getAmount() + " " + summary.getGoal() + " " + summary.getTime()
                + " " + summary.getCupCount() + " " + summary.getHour() + " " + summary.getMinute());
    }

    @Test
    public void typeNames() {
        // 0.871F gets a name while 0.8700001F, a float slightly above 0.87F, does not, so a nearby
        // value doesn't take a known type's name; 0.5F gets none either.
        float[] types = {1.0F, 0.87F, 0.9F, 0.76F, 0.81F, 0.92F, 0.91F, 0.871F, 0.5F, 0.8700001F};
        StringBuilder names = new StringBuilder();
        for (float type : types) {
            names.append(new DrinkBean(1, 1, 1, 0, type, 1, 1).getTypeName()).append('|');
        }
        assertEquals("\u6c34|\u725b\u5976|\u679c\u6c41|\u8c46\u6d46|\u5496\u5561|\u8336|\u53ef\u4e50|\u5976\u8336|||",
                names.toString());
    }

    @Test
    public void daySummaryIsMadeFromRecordedDrinks() {
        record(new DrinkBean(2, 300, 5, 0, 1.0F, 150, 1), new DrinkBean(1, 250, 5, 0, 0.81F, 250, 1),
                new DrinkBean(4, 900, 6, 0, 1.0F, 250, 1));
        master.newSession().getDrinkSummaryDao().insert(new DrinkSummary(0, 1500, 5, 0, 0, 0));
        // The day-5 drinks give an amount of 300 + 250 = 550 and cups of 2 + 1 = 3, and the day-6
        // drink is left out; the goal of 1500 comes from the stored summary, whose own zero amount
        // and cup count are not used.
        DrinkSummary day = DrinkSummary.create(5);
        assertEquals("550 1500 5 3 0 0", day.getAmount() + " " + day.getGoal() + " " + day.getTime() + " "
                + day.getCupCount() + " " + day.getHour() + " " + day.getMinute());
        // Day 6 has no stored summary, so the goal falls back to DEFAULT_GOAL.
        assertEquals(DrinkUtils.DEFAULT_GOAL, DrinkSummary.create(6).getGoal());
    }
}
