/*
 * Sets up the process-wide helpers before any activity runs: the preferences, the network's
 * main-thread handler, the drink database in drink.db and the guide service. Each later user reads
 * its helper from a static field set here, so these calls must come before any launch step.
 */
package com.starbaba.launch;

import android.app.Application;

import com.lorvaria.drinkcounter.bean.DrinkDaoMaster;
import com.lorvaria.drinkcounter.utils.DrinkUtils;
import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.router.Router;

import unnamed.GuideService;
import unnamed.LaunchPreferences;

/**
 * The process start: hands the context to what needs it and registers the guide.
 */
public class LaunchApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LaunchPreferences.init(this);
        NetworkManager.getInstance().init(this);
        DrinkUtils.init(new DrinkDaoMaster(new DrinkDaoMaster.DrinkDevOpenHelper(this, "drink.db").getWritableDb()));
        Router.getInstance().setGuideService(new GuideService());
    }
}
