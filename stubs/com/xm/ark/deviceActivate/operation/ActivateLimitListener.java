// Stand-in for the ad SDK's user limit listener (see AdCoreSdk).
package com.xm.ark.deviceActivate.operation;

public interface ActivateLimitListener {
    void onResult(boolean isBeyond);

    void onFailure();
}
