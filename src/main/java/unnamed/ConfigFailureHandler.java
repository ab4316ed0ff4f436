package unnamed;

import com.obraren.tool.statistics.StatisticsManager;

/**
 * Reports a remote config that could not be fetched.
 */
public final class ConfigFailureHandler {
    private static final ConfigFailureHandler INSTANCE = new ConfigFailureHandler();

    public static ConfigFailureHandler getInstance() {
        return INSTANCE;
    }

    public void onConfigFailed() {
        StatisticsManager.track("remote_config", "failed");
    }
}
