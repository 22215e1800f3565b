/*
 * Shows a full-screen splash with an agreement checkbox and links to the agreement pages. Once the
 * user ticks the box and presses start, it stores the flag and hands off to CleanManager.openHome,
 * then finishes with a fade. On later launches, when SpUtil reports isFirst as true, the agreement
 * row is hidden and the same hand-off runs after a two-second delay. initViews has to follow
 * setContentView, since every view lookup depends on the inflated layout.
 */
package com.zenritro.cleandata.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.res.AppConstants;
import app.util.SpUtil;

import com.zenritro.cleandata.R;
import com.zenritro.cleansdk.CleanManager;
import com.zenritro.sdkui.activity.WebViewActivity;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView privacyText;
    private TextView protocolText;
    private Button startButton;
    private RelativeLayout protocolLayout;
    private CheckBox agreeCheckBox;
    private ImageView logoView;

    /**
     * Only a ticked checkbox lets the user through, and the flag is written before leaving so that
     * the next launch can take the delayed path in initViews. Otherwise a long toast asks the user
     * to accept first.
     */
    private void enterHome() {
        if (agreeCheckBox.isChecked()) {
            SpUtil.putBoolean2("isFirst", true);
            CleanManager.openHome(this, R.mipmap.ic_launcher, R.string.app_name);
            // This runs after openHome has started the next activity, so the fade applies to that
            // transition.
            overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.start_check_protocol_toast),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void initViews() {
        privacyText = (TextView) findViewById(R.id.user_privacy);
        protocolText = (TextView) findViewById(R.id.user_protocol);
        startButton = (Button) findViewById(R.id.btn_main);
        protocolLayout = (RelativeLayout) findViewById(R.id.protocol_rel);
        privacyText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.start_check);
        logoView = (ImageView) findViewById(R.id.start_logo);
        // Example: on a repeat launch the agreement row is gone and, 2000 ms later, the home
        // screen opens and this activity closes without any tap.
        if (SpUtil.getBoolean("isFirst")) {
            protocolLayout.setVisibility(View.GONE);
            new Handler().postDelayed(() -> {
                CleanManager.openHome(
                        StartActivity.this,
                        R.mipmap.ic_launcher,
                        R.string.app_name
                );
                overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                finish();
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // Both agreement links open AppConstants.PROTOCOL_URL; only the page title passed to
        // WebViewActivity differs.
        if (v.getId() == R.id.user_protocol) {
            WebViewActivity.start(this, AppConstants.PROTOCOL_URL, "用户协议");
        } else if (v.getId() == R.id.user_privacy) {
            WebViewActivity.start(this, AppConstants.PROTOCOL_URL, "隐私协议");
        } else if (v.getId() == R.id.btn_main) {
            enterHome();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, as when it is delivered again to a task
        // that is already running, it closes at once so that a second splash does not stack up.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The window feature must be requested before setContentView, or the window rejects it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The splash image is set again on every resume, not only on creation.
        logoView.setImageResource(R.mipmap.splash);
    }
}
