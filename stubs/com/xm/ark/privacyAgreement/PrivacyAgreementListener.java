// Stand-in for the ad SDK's privacy agreement listener (see AdCoreSdk).
package com.xm.ark.privacyAgreement;

public interface PrivacyAgreementListener {
    void onAgree();

    void onReject(int type);
}
