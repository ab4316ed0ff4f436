/*
 * Runs the app's launch sequence as a chain of callbacks: privacy consent, an agreement-state
 * check, an optional IMEI permission prompt on API 28 or lower, device activation with channel
 * recording and a user-limit check, delayed SDK setup with remote config, server settings, launch
 * config, and finally the hand-off to the main screen. Each step starts the next from its
 * asynchronous callback, mostly on both success and failure, so the callbacks fix the order rather
 * than the call sites. The steps share state only through LaunchPreferences and the LaunchHelper
 * singleton. Subclasses supply showUserGuide and onLaunchReady, which receives the stored protocol
 * flag.
 */
package com.obraren.tool.launch;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.starbaba.launch.R;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.ActivateLimitListener;
import com.xm.ark.privacyAgreement.PrivacyAgreementListener;
import com.obraren.step_obraren.ConfigResolver;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.Router;
import com.obraren.tool.statistics.StatisticsManager;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

import unnamed.ConfigFailureHandler;
import unnamed.DeviceInfo;
import unnamed.GuideService;
import unnamed.LaunchLogger;
import unnamed.LaunchPreferences;
import unnamed.PermissionRecord;

/**
 * 基础启动页面，提供启动流程模版逻辑
 */
public abstract class AbstractStartActivity extends AppCompatActivity {

    /**
     * 启动流程处理完成，可以进入主页面了
     * @param hasUseProtocol 启动配置中的协议标记
     */
    protected abstract void onLaunchReady(boolean hasUseProtocol);

    /**
     * 展示用户引导
     */
    protected abstract void showUserGuide();


    /**
     * 检查隐私协议：没有帐号时弹出隐私协议，否则直接进入后续流程
     */
    protected void checkPrivacyAgreement() {

        LaunchLogger.log(ConfigResolver.resolve(""), ConfigResolver.resolve(""));

        // TextUtils.isEmpty treats both null and empty as no account, so the dialog is shown. An
        // existing account skips the dialog and takes the same path as an agreement, without the
        // AdCoreSdk.init call.
        if (TextUtils.isEmpty(LaunchPreferences.getAccountId())) {
            LaunchLogger.log(ConfigResolver.resolve(""),
                    ConfigResolver.resolve(""));
            AdCoreSdk.showPrivacyAgreement(this, new PrivacyAgreementListener() {
                @Override
                public void onAgree(){
                    // The ad SDK is initialised here only after the user agrees; the account
                    // branch below never calls this.
                    AdCoreSdk.init(getApplication(), false);

                    LaunchLogger.log(ConfigResolver.resolve(""),
                            ConfigResolver.resolve(""));
                    LaunchPreferences.setPrivacyAgreed(true);

                    LaunchHelper.initAfterAgreement();
                    LaunchLogger.log(ConfigResolver.resolve(""),
                            ConfigResolver.resolve(""));
                    // checkAgreementState only starts an asynchronous request, so showUserGuide
                    // below runs before that chain finishes. In audit mode the guide is skipped,
                    // but the chain still runs.
                    checkAgreementState();
                    if (! LaunchPreferences.isAuditMode()) {
                        LaunchLogger.log(ConfigResolver.resolve("") ,
                                ConfigResolver.resolve(""));
                        showUserGuide();
                    }
                }

                @Override
                public void onReject(int type) {

                    //type为2时清除渠道和协议同意状态
                    if(type == 2){
                        // Only reject type 2 resets the stored channel and consent flag, in both
                        // preferences and statistics so they stay in step. Any other type only
                        // logs. In neither case does the launch chain continue from here.
                        LaunchPreferences.setActivityChannel("");
                        LaunchPreferences.setPrivacyAgreed(false);
                        StatisticsManager.setActivityChannel("");
                    }

                    LaunchLogger.log(ConfigResolver.resolve("") ,
                            "" + type);
                }
            });
        } else {

            // An existing account is treated as consent already given, so the post-agreement init
            // runs and the stored flag is refreshed without showing the dialog.
            LaunchHelper.initAfterAgreement();

            //更新隐私协议的同意状态
            LaunchPreferences.setPrivacyAgreed(true);

            LaunchLogger.log(ConfigResolver.resolve("") ,
                    ConfigResolver.resolve(""));
            checkAgreementState();
            if (! LaunchPreferences.isAuditMode()) {
                LaunchLogger.log(ConfigResolver.resolve("") ,
                        ConfigResolver.resolve(""));
                showUserGuide();
            }
        }
    }

    /**
     * 需要时在设备激活前请求IMEI权限
     */
    protected void requestImeiPermission() {
        // The prompt is offered only when the record says this permission is still due and the
        // device runs API 28 (Android 9) or lower. Otherwise the flag is written as false and
        // activation starts straight away.
        if (PermissionRecord.shouldRequest(ConfigResolver.resolve(""))
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

            LaunchLogger.log(ConfigResolver.resolve("") ,
                    ConfigResolver.resolve(""));

            // The flag is cleared before the guide opens, so it stays false if the guide never
            // reports a result.
            LaunchLogger.putFlag(ConfigResolver.resolve(""), false);

            PermissionGuideActivity.start(this,
                    getResources().getString(R.string.imei_permission_tips),
                    new PermissionGuideActivity.PermissionCallback() {
                        @Override
                        public void onResult(boolean hasAgreement, List<String> succeedPermissionList, List<String> failedPermissionList) {
                            LaunchLogger.log(ConfigResolver.resolve("") ,
                                    ConfigResolver.resolve("") + hasAgreement);
                            // The request is marked as done whatever the user chose, and
                            // activation proceeds whether the permission was granted or refused.
                            LaunchLogger.putFlag(ConfigResolver.resolve(""), hasAgreement);
                            PermissionRecord.markRequested(ConfigResolver.resolve(""));
                            requestDeviceActivation();
                            System.out.println("");
                        }
                    }, ConfigResolver.resolve(""));
        } else {

            //进行后续操作
            LaunchLogger.log(ConfigResolver.resolve("") ,
                    ConfigResolver.resolve(""));

            LaunchLogger.putFlag(ConfigResolver.resolve(""), false);

            requestDeviceActivation();
        }
    }

    /**
     * 设备激活
     */
    protected void requestDeviceActivation() {

        LaunchLogger.log(ConfigResolver.resolve("") ,
                ConfigResolver.resolve(""));

        // The callback hands the result to handleActivateBean, which decides whether the
        // user-limit check and SDK setup run.
        AdCoreSdk.activateDevice(1, activateBean -> handleActivateBean(activateBean));
    }

    /**
     * 处理激活结果，记录渠道信息
     */
    private void handleActivateBean(DeviceActivateBean activateBean) {
        // Without a bean or a channel, the user-limit check, the delayed SDK init and the remote
        // config are all skipped, and the chain jumps straight to server settings.
        if (activateBean == null
                || TextUtils.isEmpty(activateBean.activityChannel)) {
            LaunchLogger.log(ConfigResolver.resolve("") ,
                    ConfigResolver.resolve(""));

            fetchServerSettings();
            return;
        }

        String channel = activateBean.activityChannel;
        LaunchLogger.log(ConfigResolver.resolve("") ,
                ConfigResolver.resolve("") + channel
                        + ConfigResolver.resolve("") + DeviceInfo.getDeviceId(getApplicationContext())
                        + ConfigResolver.resolve("") + activateBean.isNatureChannel);
        // The channel goes to both preferences and the statistics module, matching the reset done
        // in onReject.
        LaunchPreferences.setActivityChannel(channel);
        StatisticsManager.setActivityChannel(channel);
        LaunchPreferences.setNatureChannel(activateBean.isNatureChannel);
        LaunchPreferences.setWinningIdea(activateBean.winningIdea);

        LaunchLogger.log(ConfigResolver.resolve("") ,
                ConfigResolver.resolve(""));


        AdCoreSdk.checkUserLimit(this, new ActivateLimitListener() {
            @Override
            public void onResult(boolean isBeyond) {
                LaunchLogger.log(ConfigResolver.resolve("") + isBeyond ,
                        ConfigResolver.resolve("") + isBeyond);

                // When the limit is exceeded nothing further runs, so the launch chain stops and
                // onLaunchReady is never reached on this path.
                if (! isBeyond) {
                    //未超出限制时，正常走启动流程
                    initAppAndProceed();
                }
                System.out.println("");
            }

            @Override
            public void onFailure() {

                LaunchLogger.log(ConfigResolver.resolve("") ,
                        ConfigResolver.resolve(""));

                // A failed limit check is treated like being within the limit, so startup still
                // continues.
                initAppAndProceed();
                System.out.println("");
            }
        });
    }

    /**
     * 获取服务端设置，完成后获取启动配置
     */
    protected void fetchServerSettings() {

        LaunchHelper.getInstance().requestServerSettings(new IResponse<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                // The switch is overwritten only when the key is present. Otherwise the stored
                // value stays as it was, and the log shows whichever value is current.
                if (data != null
                        && data.containsKey(ConfigResolver.resolve(""))) {
                    LaunchPreferences.setServerSwitch(data.getBoolean(ConfigResolver.resolve("")));
                }
                LaunchLogger.log(ConfigResolver.resolve("") ,
                        ConfigResolver.resolve("") + LaunchPreferences.getServerSwitch());

                // Success and failure both continue to the launch config, so a failed settings
                // request does not block startup.
                loadLaunchConfig();
                System.out.println("");
            }

            @Override
            public void onFailure(String code, String msg) {
                LaunchLogger.log(ConfigResolver.resolve("") ,
                        ConfigResolver.resolve(""));

                loadLaunchConfig();
                System.out.println("");
            }
        });
    }

    /**
     * 激活结束后进入App初始化操作
     */
    private void initAppAndProceed() {

        // In audit mode the SDK init is skipped entirely. Otherwise it runs 1000 ms later through
        // ThreadUtils, while fetchRemoteConfig below starts at once, so the config request does
        // not wait for the SDK.
        if(! LaunchPreferences.isAuditMode()){
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {

                    LaunchLogger.log(ConfigResolver.resolve("") ,
                            ConfigResolver.resolve(""));

                    LaunchHelper.getInstance().initSdk(getApplication());
                }
            }, 1000);
        }

        fetchRemoteConfig();
    }

    /**
     * 从服务器获取配置
     */
    private void fetchRemoteConfig() {

        // If LaunchHelper has no instance, neither the request nor the third-party init happens
        // and the chain stops here.
        if(LaunchHelper.getInstance() != null){
            LaunchHelper.getInstance().fetchRemoteConfig(getApplicationContext(),
                    false, LaunchPreferences.getAccountId(), LaunchPreferences.isAuditMode(), new IResponse<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            fetchServerSettings();
                            System.out.println("");
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            // Failure still moves on to server settings; ConfigFailureHandler is
                            // notified after that call.
                            fetchServerSettings();
                            ConfigFailureHandler.getInstance().onConfigFailed();
                            System.out.println("");
                        }
                    });

            // Third-party init starts right after the request is issued, not after its callback.
            LaunchHelper.getInstance().initThirdParty(getApplicationContext());
        }
    }

    /**
     * 获取启动配置，获取到后执行后续的逻辑
     */
    protected void loadLaunchConfig() {

        LaunchLogger.log(ConfigResolver.resolve("") ,
                ConfigResolver.resolve(""));

        // With no LaunchHelper instance the request is never made, so proceedToMain and
        // onLaunchReady are never reached.
        if (LaunchHelper.getInstance() != null) {
            LaunchHelper.getInstance().requestLaunchConfig(getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean enabled) {

                    LaunchLogger.log(ConfigResolver.resolve("") ,
                            ConfigResolver.resolve("") + enabled);
                    // The result is stored as received. On failure below, the stored value is left
                    // unchanged and startup proceeds anyway.
                    LaunchPreferences.setLaunchConfigEnabled(enabled);
                    proceedToMain();
                    System.out.println("");
                }

                @Override
                public void onFailure(String code, String msg) {

                    LaunchLogger.log(ConfigResolver.resolve("") ,
                            ConfigResolver.resolve(""));

                    //请求失败的情况下，也继续启动流程
                    proceedToMain();
                }
            });
        }
    }

    /**
     * 启动页面剩下的逻辑
     */
    protected void proceedToMain() {
        // With the protocol flag set, the user, settings and message services are disabled and the
        // guide and module init are skipped. onLaunchReady then receives the flag read again,
        // which is true at this point.
        if (LaunchPreferences.isProtocolUsed()) {

            AdCoreSdk.setAgreedPrivacy(true);

            Router.getInstance().getUserService().setEnabled(false);
            Router.getInstance().getSettingService().setEnabled(false);
            Router.getInstance().getMessageService().setEnabled(false);

            LaunchLogger.log(ConfigResolver.resolve("") ,
                    ConfigResolver.resolve(""));

            StatisticsManager.track(ConfigResolver.resolve("") ,
                    ConfigResolver.resolve(""));
            // Audit mode adds a second tracking event on top of the first.
            if(LaunchPreferences.isAuditMode()){
                StatisticsManager.track(ConfigResolver.resolve("") ,
                        ConfigResolver.resolve(""));
            }

            onLaunchReady(LaunchPreferences.isProtocolUsed());
        } else {
            // Modules are initialised only when the user service is not yet initialised and the
            // app is not in audit mode.
            if (! Router.getInstance().getUserService().isInitialized()
                    && ! LaunchPreferences.isAuditMode()) {
                LaunchHelper.initModules();
            }

            GuideService guideService = Router.getInstance().getGuideService();
            if (guideService != null) {
                // When the guide reports back, onGuideResult runs finishGuide, so onLaunchReady is
                // called whether or not the user accepted. Without a guide service it is called at
                // once.
                guideService.showGuide(accepted -> onGuideResult(accepted));
            } else {
                onLaunchReady(LaunchPreferences.isProtocolUsed());
            }

            // These reports run right after showGuide returns, regardless of when the guide's
            // callback fires.
            Router.getInstance().getReportService().reportBucket(
                    BucketManager.getBucketId(),
                    BucketManager.getInstance().getGroup());

            Router.getInstance().getReportService().reportLaunch();
        }
    }

    /**
     * 处理引导结果
     */
    private void handleGuideResult(Boolean accepted) {
        // Only an accepted guide reaches the service's accept handler, and nothing happens if the
        // service is null by then. A refusal is only tracked.
        if (accepted) {
            GuideService guideService = Router.getInstance().getGuideService();
            if (guideService != null) {
                guideService.onGuideAccepted(this);
            }
        } else {
            StatisticsManager.track(ConfigResolver.resolve(""),
                    ConfigResolver.resolve(""));
        }
    }

    /**
     * The guide result is handled before readiness is signalled, so the accept handler acts on
     * this activity before onLaunchReady.
     */
    private kotlin.Unit finishGuide(Boolean accepted) {
        handleGuideResult(accepted);
        onLaunchReady(LaunchPreferences.isProtocolUsed());
        return null;
    }

    /**
     * This is the entry point passed to showGuide from proceedToMain; it only delegates to
     * finishGuide.
     */
    public kotlin.Unit onGuideResult(Boolean accepted) {
        finishGuide(accepted);
        return null;
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void checkAgreementState() {

        // Only a confirmed agreement leads to the IMEI permission step. A false answer or a failed
        // request goes straight to device activation, so no prompt is shown without a known
        // agreement.
        LaunchHelper.getInstance().requestAgreementState(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean userAgreed) {
                if (userAgreed) {

                    //已经同意
                    LaunchLogger.log(ConfigResolver.resolve("") ,
                            ConfigResolver.resolve(""));

                    requestImeiPermission();
                } else {

                    //未同意
                    LaunchLogger.log(ConfigResolver.resolve("") ,
                            ConfigResolver.resolve(""));

                    requestDeviceActivation();
                }
                System.out.println("");
            }

            @Override
            public void onFailure(String code, String msg) {

                LaunchLogger.log(ConfigResolver.resolve("") ,
                        ConfigResolver.resolve(""));

                requestDeviceActivation();

                System.out.println("");
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launch observer, when one is registered, is notified before the one-time
        // first-launch init.
        if (Router.getInstance().getLaunchObserver() != null) {
            Router.getInstance().getLaunchObserver().onLaunchActivityCreate(this);
        }

        //首次启动时的初始化，只执行一次
        if (!LaunchPreferences.isLaunchInitialized()) {
            LaunchLogger.log(ConfigResolver.resolve("") ,
                    ConfigResolver.resolve(""));

            LaunchHelper.initOnFirstLaunch();

            // The flag is set only after initOnFirstLaunch returns, so if that call throws, the
            // init runs again on the next creation.
            LaunchPreferences.setLaunchInitialized(true);
        }
    }
}
