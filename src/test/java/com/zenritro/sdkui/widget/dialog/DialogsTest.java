package com.zenritro.sdkui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zenritro.sdkui.service.CtlAccessibilityService;

import app.res.IdRes;
import app.util.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppCompatActivity activity;
    private BaseDialog confirmed;
    private BaseDialog cancelled;

    @Before
    public void setUp() throws Exception {
        forgetLastShow();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The home screen's way in (CleanManager.openHome) keeps the app for ToastUtil.
        AppInfo.init(activity.getApplicationContext());
    }

    /**
     * The 500 ms duplicate check is static and the host's clock starts again in every test, so a
     * show left over from one test would drop the next test's show of the same builder type.
     */
    @After
    public void forgetLastShow() throws Exception {
        Field lastTag = CustomDialogFragment.class.getDeclaredField("lastTag");
        lastTag.setAccessible(true);
        lastTag.set(null, null);
    }

    @Test
    public void emptyMessageIsRejectedBeforeShowing() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("");
        try {
            builder.show();
            fail("an empty message must be rejected");
        } catch (IllegalArgumentException expected) {
            assertEquals("Dialog message not null", expected.getMessage());
        }
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void confirmAndCancelReachTheListenerAndDismiss() {
        BaseDialog dialog = showConfirm();
        dialog.findViewById(IdRes.tv_message_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, confirmed);
        assertFalse(dialog.isShowing());

        // The same builder type shown again within 500 ms would be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog = showConfirm();
        dialog.findViewById(IdRes.tv_message_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, cancelled);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingCountdownEndChecksTheAccessibilityService() throws Exception {
        BaseDialog dialog = new LoadingDialog(activity).setCancelable(false).show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(dialog.isShowing());
        assertEquals("7 秒", ((TextView) dialog.findViewById(IdRes.dialoa_time_text)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(dialog.isShowing());
        // The service is not running on the host, so the user is sent to the settings.
        assertEquals("请先打开无障碍服务", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        // With the service on, the host's model passes config.json and the engine opens the settings.
        CtlAccessibilityService service = Robolectric.setupService(CtlAccessibilityService.class);
        Method connected = CtlAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, CtlAccessibilityService.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        new LoadingDialog(activity).setCancelable(false).show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(service).getNextStartedActivity().getAction());
    }

    private BaseDialog showConfirm() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("数据清理后将无法找回，请谨慎操作。");
        builder.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                confirmed = dialog;
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                cancelled = dialog;
            }
        });
        BaseDialog dialog = builder.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
