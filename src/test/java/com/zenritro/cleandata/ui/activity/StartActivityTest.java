package com.zenritro.cleandata.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.res.AppConstants;
import app.clean.ui.IntentKeys;
import app.util.SpUtil;

import com.zenritro.cleandata.R;
import com.zenritro.cleansdk.CleanManager;
import com.zenritro.sdkui.activity.CleanHomeActivity;
import com.zenritro.sdkui.activity.HomeActivity;
import com.zenritro.sdkui.activity.WebViewActivity;

/** Jobs 1 and 2: the splash's consent rule, its links, and the choice of home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void consentBoxGatesTheFirstLaunch() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();

        splash.findViewById(R.id.btn_main).performClick();
        assertEquals(splash.getString(R.string.start_check_protocol_toast),
                ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SpUtil.getBoolean("isFirst"));

        ((CheckBox) splash.findViewById(R.id.start_check)).setChecked(true);
        splash.findViewById(R.id.btn_main).performClick();
        assertTrue(SpUtil.getBoolean("isFirst"));
        assertEquals(CleanHomeActivity.class.getName(),
                startedClass(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchHidesConsentAndOpensHomeAfterTwoSeconds() {
        SpUtil.putBoolean2("isFirst", true);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.protocol_rel).getVisibility());

        ShadowLooper.idleMainLooper(1900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(CleanHomeActivity.class.getName(),
                startedClass(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheLocalPage() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        splash.findViewById(R.id.user_protocol).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), startedClass(web));
        assertEquals(AppConstants.PROTOCOL_URL, web.getStringExtra(IntentKeys.URL));
        assertEquals("用户协议", web.getStringExtra(IntentKeys.TITLE));

        splash.findViewById(R.id.user_privacy).performClick();
        assertEquals("隐私协议", shadowOf(splash).getNextStartedActivity()
                .getStringExtra(IntentKeys.TITLE));
    }

    @Test
    public void homeIsChosenByAppNameAndZeroIdsAreRejected() {
        Application app = RuntimeEnvironment.getApplication();
        CleanManager.openHome(app, R.mipmap.ic_launcher, R.string.app_name);
        assertEquals(CleanHomeActivity.class.getName(),
                startedClass(shadowOf(app).getNextStartedActivity()));

        // Any other name opens the single-screen home.
        CleanManager.openHome(app, R.mipmap.ic_launcher, R.string.me_about_text);
        assertEquals(HomeActivity.class.getName(),
                startedClass(shadowOf(app).getNextStartedActivity()));

        CleanManager.openHome(app, 0, R.string.app_name);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
