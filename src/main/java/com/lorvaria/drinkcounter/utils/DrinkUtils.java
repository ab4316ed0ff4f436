/*
 * Computes a day's drink totals from the database handed to init. Amounts and cup counts sum the
 * DRINK_BEAN rows whose TIME equals the day, and the goal comes from that day's DRINK_SUMMARY row.
 * init must run before any getter, since each getter opens a new session on the stored master.
 */
package com.lorvaria.drinkcounter.utils;

import com.lorvaria.drinkcounter.bean.DrinkBean;
import com.lorvaria.drinkcounter.bean.DrinkBeanDao;
import com.lorvaria.drinkcounter.bean.DrinkDaoMaster;
import com.lorvaria.drinkcounter.bean.DrinkSummary;

import java.util.List;

/**
 * A day's totals, read from the drink database that the app opens at its start.
 */
public final class DrinkUtils {
    /** The goal of a day that has no stored summary. */
    public static final int DEFAULT_GOAL = 2000;
    private static DrinkDaoMaster daoMaster;

    public static void init(DrinkDaoMaster master) {
        daoMaster = master;
    }

    public static int getAmount(int day) {
        int amount = 0;
        // With drinks of 300 and 250 on day 5 and 900 on day 6, getAmount(5) is 550; a day with no
        // drinks gives 0.
        for (DrinkBean drink : drinksOf(day)) {
            amount += drink.getVolume();
        }
        return amount;
    }

    public static int getCupCount(int day) {
        int cups = 0;
        for (DrinkBean drink : drinksOf(day)) {
            cups += drink.getCups();
        }
        return cups;
    }

    public static int getGoal(int day) {
        DrinkSummary summary = daoMaster.newSession().getDrinkSummaryDao().load((long) day);
        return summary != null ? summary.getGoal() : DEFAULT_GOAL;
    }

    private static List<DrinkBean> drinksOf(int day) {
        return daoMaster.newSession().getDrinkBeanDao().queryBuilder()
                .where(DrinkBeanDao.Properties.Time.eq(day)).list();
    }
}
