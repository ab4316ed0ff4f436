/*
 * Keeps the launch flow's flags and strings in the private SharedPreferences file launch, which
 * init opens and every accessor needs first. Writes go through apply, so a new value can be read
 * at once while the disk write happens later. Readers fall back to an empty account id, and to
 * false for any flag that was never written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch flow's stored state. The account id and the audit mode are written by other parts of
 * the app.
 */
public final class LaunchPreferences {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
    }

    /**
     * Package-private so that PermissionRecord can keep its own keys in the same file.
     */
    static SharedPreferences get() {
        return preferences;
    }

    public static String getAccountId() {
        return preferences.getString("account_id", "");
    }

    public static boolean isAuditMode() {
        return preferences.getBoolean("audit_mode", false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        putBoolean("privacy_agreed", agreed);
    }

    /**
     * Writing the channel here doesn't change the channel that statistics events carry, which
     * StatisticsManager keeps in its own field.
     */
    public static void setActivityChannel(String channel) {
        preferences.edit().putString("activity_channel", channel).apply();
    }

    public static void setNatureChannel(boolean natureChannel) {
        putBoolean("nature_channel", natureChannel);
    }

    public static void setWinningIdea(String winningIdea) {
        preferences.edit().putString("winning_idea", winningIdea).apply();
    }

    public static void setServerSwitch(boolean serverSwitch) {
        putBoolean("server_switch", serverSwitch);
    }

    public static boolean getServerSwitch() {
        return preferences.getBoolean("server_switch", false);
    }

    /** The launch config's protocol flag, read back with isProtocolUsed(). */
    public static void setLaunchConfigEnabled(boolean enabled) {
        putBoolean("protocol_used", enabled);
    }

    public static boolean isProtocolUsed() {
        return preferences.getBoolean("protocol_used", false);
    }

    public static boolean isLaunchInitialized() {
        return preferences.getBoolean("launch_initialized", false);
    }

    public static void setLaunchInitialized(boolean initialized) {
        putBoolean("launch_initialized", initialized);
    }

    /**
     * Every boolean write goes through this one helper and so through apply.
     */
    private static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
