// Stand-in for the ad SDK (com.xm.ark), with only the members that the launch screen calls. It
// answers from system properties: ark.channel, ark.nature, ark.idea (device activation) and
// ark.beyond (user limit).
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.ActivateLimitListener;
import com.xm.ark.privacyAgreement.PrivacyAgreementListener;

public final class AdCoreSdk {
    private static Application application;
    private static boolean debug;
    private static boolean agreedPrivacy;

    /** Answers activateDevice. */
    public interface ActivateCallback {
        void onResult(DeviceActivateBean bean);
    }

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }

    public static void setAgreedPrivacy(boolean agreed) {
        agreedPrivacy = agreed;
    }

    /** Disagree answers type 2 where privacy had been agreed before, else 1. */
    public static void showPrivacyAgreement(Activity activity, PrivacyAgreementListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("Please read and agree to the user agreement and the privacy policy.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    agreedPrivacy = true;
                    listener.onAgree();
                })
                .setNegativeButton("Disagree", (dialog, which) -> listener.onReject(agreedPrivacy ? 2 : 1))
                .show();
    }

    public static void activateDevice(int type, ActivateCallback callback) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.activityChannel = System.getProperty("ark.channel");
        bean.isNatureChannel = Boolean.getBoolean("ark.nature");
        bean.winningIdea = System.getProperty("ark.idea");
        callback.onResult(bean);
    }

    public static void checkUserLimit(Activity activity, ActivateLimitListener listener) {
        listener.onResult(Boolean.getBoolean("ark.beyond"));
    }
}
