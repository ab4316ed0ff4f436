package com.starbaba.launch;

import android.os.Bundle;
import android.widget.TextView;

import com.obraren.tool.launch.AbstractStartActivity;

/**
 * The launch page. No main page exists yet: when the launch is ready, the page finishes.
 */
public class LaunchActivity extends AbstractStartActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPrivacyAgreement();
    }

    @Override
    protected void showUserGuide() {
        TextView guide = new TextView(this);
        guide.setText(R.string.user_guide);
        setContentView(guide);
    }

    @Override
    protected void onLaunchReady(boolean hasUseProtocol) {
        finish();
    }
}
