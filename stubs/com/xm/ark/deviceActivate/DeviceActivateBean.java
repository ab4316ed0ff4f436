// Stand-in for the ad SDK's device activation result (see AdCoreSdk).
package com.xm.ark.deviceActivate;

public class DeviceActivateBean {
    public String activityChannel;
    public boolean isNatureChannel;
    public String winningIdea;
}
