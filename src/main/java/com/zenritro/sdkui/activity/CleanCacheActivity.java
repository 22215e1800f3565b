/*
 * Runs a one-screen cache cleanup with a two-minute cooldown. onCreate lays out the views, stamps
 * the current time and calls checkCache. If more than two minutes have passed since the time
 * stored under CACHE_TIME, it reads the cache size and plays three animations. When each animation
 * ends, its listener hides the animated view, swaps the layouts and calls showCleanSuccess, which
 * writes the new time back. Within the cooldown it skips the animation and shows the success
 * layout with the optimal-state text instead.
 */
package com.zenritro.sdkui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.AnimRes;
import app.res.IdRes;
import app.res.ResourceLayouts;
import sdk.clean.app.util.CacheUtil;
import app.util.SpUtil;
import app.clean.ui.util.StatusBarHelper;

import com.zenritro.sdkui.widget.RightMarkView;

import java.util.Random;

public class CleanCacheActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the current time in initViews before checkCache runs. It is both the "now" used for
     * the cooldown check and the value saved under CACHE_TIME on success.
     */
    private long lastCleanTime = 0L;
    private ImageView homeBack;
    RelativeLayout cleanButton;
    private RelativeLayout cleanLayout;
    LinearLayout successLayout;
    RightMarkView successMarkView;
    /**
     * Size text shown in the success message. It is only set on the animated path; on the cooldown
     * path the optimal-state text replaces the message.
     */
    private String cacheSize;
    private RelativeLayout rootLayout;
    TextView successText;

    /**
     * Ties an animation to its view. The view is shown while the animation runs, and the activity
     * switches to the result screen when it ends.
     */
    public class ViewAnimationListener implements Animation.AnimationListener {
        private View animatedView;

        public ViewAnimationListener(View animatedView) {
            this.animatedView = animatedView;
        }

        @Override
        public void onAnimationStart(Animation animation) {

            if (animatedView != null) {
                animatedView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // Three of these listeners are attached in playCleanAnimation. Each finished animation
            // hides its own view and calls showCleanSuccess, so the layout swap and the CACHE_TIME
            // write repeat once per animation.
            if (animatedView != null) {
                animatedView.setVisibility(View.GONE);
                rootLayout.setVisibility(View.INVISIBLE);
                cleanLayout.setVisibility(View.VISIBLE);
                showCleanSuccess();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the back icon and the clean button close the activity; the button only becomes
        // visible once a result is shown.
        if (id == IdRes.clean_home_back || id == IdRes.start_cache_clean_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_clean_cache);

        initViews();
        checkCache();
    }

    private void checkCache() {
        try {
            Random random = new Random();
            // Elapsed milliseconds since the last stored clean. With a stored time 3 minutes ago,
            // timeGap is 180000, which exceeds the 120000 (two-minute) limit, so the animated
            // clean runs.
            long timeGap = this.lastCleanTime - SpUtil.getLong("CACHE_TIME");
            if (timeGap > 120000L) {
                String size = CacheUtil.getCacheSize(this);
                // A reported "0KB" is replaced by a random size: nextInt(99) gives 0..98, % 90
                // maps that to 0..89 (98 becomes 8), and + 10 yields 10..99, for example "57KB".
                this.cacheSize = (size.equals("0KB")? random.nextInt(99) % 90 + 10 + "KB" : CacheUtil.getCacheSize(this));
                playCleanAnimation();
            } else {
                // Within the cooldown, the result screen is shown at once. showOptimalState runs
                // last, so its text overwrites the size message written by showCleanSuccess.
                rootLayout.setVisibility(View.INVISIBLE);
                cleanLayout.setVisibility(View.VISIBLE);
                showCleanSuccess();
                showOptimalState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {

        StatusBarHelper.setupStatusBar(this, 0, null);
        this.lastCleanTime = System.currentTimeMillis();
        cleanButton = (RelativeLayout)this.findViewById(IdRes.start_cache_clean_btn);
        RelativeLayout cleanRel = (RelativeLayout)this.findViewById(IdRes.clean_rel);
        successMarkView = (RightMarkView)this.findViewById(IdRes.clean_success_view);
        successText = (TextView)this.findViewById(IdRes.cache_success_text);
        successLayout = (LinearLayout)findViewById(IdRes.cache_clean_success_lin);
        cleanLayout = (RelativeLayout)findViewById(IdRes.clean_rel);
        LinearLayout finishLayout = (LinearLayout)this.findViewById(IdRes.cache_bg);
        rootLayout = (RelativeLayout)this.findViewById(IdRes.root);
        homeBack = (ImageView)this.findViewById(IdRes.clean_home_back);
        TextView titleText = (TextView)this.findViewById(IdRes.title_name);
        cleanButton.setOnClickListener(this);
        homeBack.setOnClickListener(this);
    }

    /**
     * The 300 ms delay lets the freshly inflated layout appear before the rocket, cloud and
     * launcher animations start together, each with its own ViewAnimationListener.
     */
    private void playCleanAnimation() {

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                View rocketView = CleanCacheActivity.this.findViewById(IdRes.rocket);
                Animation rocketAni = AnimationUtils.loadAnimation(CleanCacheActivity.this.getApplicationContext(), AnimRes.rocket);
                rocketAni.setAnimationListener(new ViewAnimationListener(rocketView));
                rocketView.startAnimation(rocketAni);
                View cloudView = CleanCacheActivity.this.findViewById(IdRes.cloud);
                Animation cloudAni = AnimationUtils.loadAnimation(CleanCacheActivity.this.getApplicationContext(), AnimRes.cloud);
                cloudAni.setAnimationListener(new ViewAnimationListener(cloudView));
                cloudView.startAnimation(cloudAni);
                View lanucherView = CleanCacheActivity.this.findViewById(IdRes.launcher);
                Animation lanucherAni = AnimationUtils.loadAnimation(CleanCacheActivity.this.getApplicationContext(), AnimRes.launcher);
                lanucherAni.setAnimationListener(new ViewAnimationListener(lanucherView));
                lanucherView.startAnimation(lanucherAni);
            }
        }, 300L);
    }

    private void showCleanSuccess() {

        // The timestamp is stored before the null check, so the cooldown restarts even if the
        // success views are missing.
        SpUtil.putLong2("CACHE_TIME", this.lastCleanTime);
        // Guards against a missing success layout. The other success views are found together in
        // initViews and are used without their own checks.
        if (CleanCacheActivity.this.successLayout == null) {
            return;
        }
        successLayout.setVisibility(View.VISIBLE);
        successMarkView.setVisibility(View.VISIBLE);
        successMarkView.drawMark();
        cleanButton.setVisibility(View.VISIBLE);
        successText.setText("已清理缓存" + this.cacheSize);
    }

    /**
     * Same reveal as showCleanSuccess, but with a fixed message and no write to CACHE_TIME.
     */
    private void showOptimalState() {

        if (CleanCacheActivity.this.successLayout == null) {
            return;
        }
        successLayout.setVisibility(View.VISIBLE);
        successMarkView.setVisibility(View.VISIBLE);
        successMarkView.drawMark();
        cleanButton.setVisibility(View.VISIBLE);
        successText.setText("已达到最佳状态");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
