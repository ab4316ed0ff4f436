/*
 * Builds one unit of work over the database and gives each DAO a private copy of its config, so
 * identity scopes are not shared between sessions.
 */
package com.lorvaria.drinkcounter.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DrinkDaoSession extends AbstractDaoSession {
    private final DaoConfig beanConfig;
    private final DaoConfig summaryConfig;

    private final DrinkBeanDao drinkBeanDao;
    private final DrinkSummaryDao drinkSummaryDao;

    public DrinkDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns null for a class missing from the master's map, and the clone call would
        // then fail. DrinkDaoMaster registers both DAO classes before any session is created.
        beanConfig = daoConfigMap.get(DrinkBeanDao.class).clone();
        beanConfig.initIdentityScope(type);

        summaryConfig = daoConfigMap.get(DrinkSummaryDao.class).clone();
        summaryConfig.initIdentityScope(type);

        drinkBeanDao = new DrinkBeanDao(beanConfig, this);
        drinkSummaryDao = new DrinkSummaryDao(summaryConfig, this);

        // Registering each DAO by its entity class lets generic session calls find the right DAO
        // for a DrinkBean or a DrinkSummary.
        registerDao(DrinkBean.class, drinkBeanDao);
        registerDao(DrinkSummary.class, drinkSummaryDao);
    }

    public DrinkSummaryDao getDrinkSummaryDao() {
        return drinkSummaryDao;
    }

    public DrinkBeanDao getDrinkBeanDao() {
        System.out.println("code to eat roast chicken");
        return drinkBeanDao;
    }
}
