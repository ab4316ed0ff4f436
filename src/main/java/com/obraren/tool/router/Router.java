/*
 * Keeps one instance of each app service in a process-wide singleton. It holds three plain modules
 * whose init only marks them initialized, a report service that logs through StatisticsManager,
 * and a guide service that LaunchApplication registers at start. The guide service is also handed
 * out as the launch observer, so both getters return the same object, which is null until
 * setGuideService runs.
 */
package com.obraren.tool.router;

import android.app.Activity;

import com.obraren.tool.statistics.StatisticsManager;

import unnamed.GuideService;

/**
 * Hands out the app's modules and services.
 */
public final class Router {
    private static final Router INSTANCE = new Router();
    private final Module userService = new Module();
    private final Module settingService = new Module();
    private final Module messageService = new Module();
    private final ReportService reportService = new ReportService();
    private GuideService guideService;

    public static Router getInstance() {
        return INSTANCE;
    }

    public Module getUserService() {
        return userService;
    }

    public Module getSettingService() {
        return settingService;
    }

    public Module getMessageService() {
        return messageService;
    }

    public ReportService getReportService() {
        return reportService;
    }

    public GuideService getGuideService() {
        return guideService;
    }

    public void setGuideService(GuideService service) {
        guideService = service;
    }

    /** The guide service watches the launch page. */
    public LaunchObserver getLaunchObserver() {
        return guideService;
    }

    public interface LaunchObserver {
        void onLaunchActivityCreate(Activity activity);
    }

    public static final class Module {
        /**
         * A module starts enabled and uninitialized; nothing here ties the two flags together.
         */
        private boolean enabled = true;
        private boolean initialized;

        public void init() {
            initialized = true;
        }

        public boolean isInitialized() {
            return initialized;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class ReportService {
        public void reportBucket(int bucketId, String group) {
            // Bucket 3 in group b logs the event bucket with the value 3/b.
            StatisticsManager.track("bucket", bucketId + "/" + group);
        }

        public void reportLaunch() {
            // Logs launch=ready along with the channel and the device id.
            StatisticsManager.track("launch", "ready");
        }
    }
}
