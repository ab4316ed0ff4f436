package unnamed;

/**
 * Remembers which permissions the launch flow has asked for, so that each is asked once.
 */
public final class PermissionRecord {
    public static boolean shouldRequest(String permission) {
        return !LaunchPreferences.get().getBoolean("requested_" + permission, false);
    }

    public static void markRequested(String permission) {
        LaunchPreferences.get().edit().putBoolean("requested_" + permission, true).apply();
    }
}
