package com.obraren.tool.statistics;

import android.util.Log;

/**
 * The app's statistics. Their upload is an outside service: each event goes to the log instead,
 * with the channel and the device id.
 */
public final class StatisticsManager {
    private static String activityChannel = "";
    private static String deviceId;

    public static void init(String id) {
        deviceId = id;
    }

    public static void setActivityChannel(String channel) {
        activityChannel = channel;
    }

    public static void track(String event, String value) {
        Log.i("Statistics", event + "=" + value + " channel=" + activityChannel + " device=" + deviceId);
    }
}
