/*
 * Collects the launch flow's steps: one-off init calls for the network, statistics, modules and ad
 * SDK, and requests to the launch server made through NetworkManager. Each request's JSON answer
 * goes through convert, which pulls out the wanted value before the caller's callback sees it;
 * failures pass through unchanged. Requests fail with code -1 until initAfterAgreement has started
 * the network.
 */
package com.obraren.tool.launch;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.Router;
import com.obraren.tool.statistics.StatisticsManager;
import com.xm.ark.adcore.core.AdCoreSdk;

import java.util.function.Function;

import unnamed.DeviceInfo;

/**
 * The launch flow's requests to the launch server and the app's init steps.
 */
public final class LaunchHelper {
    private static final LaunchHelper INSTANCE = new LaunchHelper();

    public static LaunchHelper getInstance() {
        return INSTANCE;
    }

    /** Privacy is agreed: requests may go out from now on. */
    public static void initAfterAgreement() {
        NetworkManager.getInstance().start();
    }

    public static void initOnFirstLaunch() {
        StatisticsManager.track("first_launch", "init");
    }

    public static void initModules() {
        Router.getInstance().getUserService().init();
        Router.getInstance().getSettingService().init();
        Router.getInstance().getMessageService().init();
    }

    public void requestAgreementState(IResponse<Boolean> response) {
        // A missing agreed field reads as false, since getBooleanValue defaults it.
        NetworkManager.getInstance().get("agreement-state", convert(response, data -> data.getBooleanValue("agreed")));
    }

    public void fetchRemoteConfig(Context context, boolean refresh, String accountId, boolean auditMode,
            IResponse<Object> response) {
        // For account a b and no audit mode, the path is
        // remote-config?accountId=a%20b&auditMode=false.
        String path = "remote-config?accountId=" + Uri.encode(accountId) + "&auditMode=" + auditMode;
        NetworkManager.getInstance().get(path, convert(response, data -> {
            // The bucket is stored before the caller hears of success, so BucketManager already
            // holds it inside onSuccess; a missing bucketId reads as 0.
            BucketManager.getInstance().update(data.getIntValue("bucketId"), data.getString("group"));
            return data;
        }));
    }

    public void requestServerSettings(IResponse<JSONObject> response) {
        // Hands the JSON object over as it comes, with no conversion.
        NetworkManager.getInstance().get("server-settings", response);
    }

    public void requestLaunchConfig(Context context, IResponse<Boolean> response) {
        NetworkManager.getInstance().get("launch-config", convert(response, data -> data.getBooleanValue("enabled")));
    }

    public void initSdk(Application application) {
        AdCoreSdk.init(application, false);
    }

    public void initThirdParty(Context context) {
        // Until this runs, statistics events carry a null device id.
        StatisticsManager.init(DeviceInfo.getDeviceId(context));
    }

    private static <T> IResponse<JSONObject> convert(IResponse<T> response, Function<JSONObject, T> answer) {
        return new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The mapping runs on the main thread, where NetworkManager delivers success.
                response.onSuccess(answer.apply(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                response.onFailure(code, msg);
            }
        };
    }
}
