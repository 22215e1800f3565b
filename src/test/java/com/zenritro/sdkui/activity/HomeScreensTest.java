package com.zenritro.sdkui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.zenritro.cleansdk.CleanManager;

import app.res.AppConstants;
import app.clean.ui.IntentKeys;
import app.res.IdRes;
import app.util.SpUtil;

/** Jobs 3, 7, 8, 9, 11 and 12: the home tabs, success grid, cache screen, test screen, about tab and web page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View tab(CleanHomeActivity home, int index) {
        return ((TabLayout) home.findViewById(IdRes.main_tab)).getTabAt(index).getCustomView();
    }

    private static void pressBack(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void homeTabsShowStorageFromTheHostAndOpenTheCacheScreen() {
        CleanHomeActivity home = Robolectric.buildActivity(CleanHomeActivity.class).setup().get();
        assertEquals(2, ((ViewPager) home.findViewById(IdRes.main_viewpager)).getAdapter().getCount());
        assertEquals("工具", text(tab(home, 0), IdRes.tab_tex));
        assertEquals("我的", text(tab(home, 1), IdRes.tab_tex));

        // The ring's figures come from the host's storage (the volume of the app's files; the
        // host has no removable card). Other programs write meanwhile, so allow one point.
        ShadowLooper.idleMainLooper(2, SECONDS);
        File volume = home.getFilesDir();
        double percent = 100.0 * (volume.getTotalSpace() - volume.getUsableSpace())
                / volume.getTotalSpace();
        View tools = home.findViewById(IdRes.home_anim).getRootView();
        assertEquals(percent, Double.parseDouble(text(tools, IdRes.home_anim_percentage)), 1.0);
        String space = text(tools, IdRes.home_anim_space);
        assertTrue(space, space.matches("已用 [0-9.]+[KMGT]B / 共 [0-9]+GB"));

        RecyclerView rows = (RecyclerView) home.findViewById(IdRes.home_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(CleanCacheActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the home, clicks a clean row and answers Android's permission request (granting or not). */
    private static CleanHomeActivity answerRowRequest(int position, boolean grant) {
        CleanHomeActivity home = Robolectric.buildActivity(CleanHomeActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) home.findViewById(IdRes.home_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        int[] answers = new int[request.requestedPermissions.length];
        Arrays.fill(answers, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(home.getApplication()).grantPermissions(request.requestedPermissions);
        }
        shadowOf(home).clearNextStartedActivities();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        return home;
    }

    /** Job 3: a clean row asks for the permissions; denied for good -> settings dialog, granted -> scan. */
    @Test
    public void cleanRowsAskForPermissionsBeforeTheScan() {
        // Denied, and Android offers no rationale: the dialog sends the user to the app's settings.
        CleanHomeActivity denied = answerRowRequest(1, false);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请到设置授予权限，否则影响部分功能使用。", shadowOf(settings).getMessage().toString());
        assertEquals(null, shadowOf(denied).getNextStartedActivity());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(denied).getNextStartedActivity().getAction());

        // Granted: the scan screen opens for the chosen type.
        Intent scan = shadowOf(answerRowRequest(2, true)).getNextStartedActivity();
        assertEquals(StartCleanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(2, scan.getIntExtra("clenaType", -1));
    }

    @Test
    public void aboutTabShowsVersionAndOffersMailApps() {
        CleanHomeActivity home = Robolectric.buildActivity(CleanHomeActivity.class).setup().get();
        tab(home, 1).performClick();
        ShadowLooper.idleMainLooper();
        TextView version = (TextView) home.findViewById(IdRes.mine_versionname);
        assertEquals("示例隐私清理  v1.0", version.getText().toString());

        home.findViewById(IdRes.mine_mail).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void cacheScreenCleansOnceInTwoMinutes() {
        long before = System.currentTimeMillis();
        CleanCacheActivity first = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(IdRes.root).getVisibility());
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertEquals(View.VISIBLE, first.findViewById(IdRes.clean_rel).getVisibility());
        String cleaned = text(first.findViewById(IdRes.clean_rel), IdRes.cache_success_text);
        assertTrue(cleaned, cleaned.startsWith("已清理缓存") && cleaned.endsWith("B"));
        assertTrue(SpUtil.getLong("CACHE_TIME") >= before);

        // Within two minutes of that clean the result shows at once.
        CleanCacheActivity second = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        assertEquals(View.INVISIBLE, second.findViewById(IdRes.root).getVisibility());
        assertEquals("已达到最佳状态", text(second.getWindow().getDecorView(), IdRes.cache_success_text));

        // A clean stored more than two minutes ago lets the animated clean run again.
        SpUtil.putLong2("CACHE_TIME", System.currentTimeMillis() - 121000L);
        CleanCacheActivity third = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        assertEquals(View.VISIBLE, third.findViewById(IdRes.root).getVisibility());
        third.findViewById(IdRes.clean_home_back).performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void successGridShowsEightTilesAndBackClosesTheFlow() {
        HomeActivity flowStart = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CleanSuccessActivity success = Robolectric.buildActivity(CleanSuccessActivity.class,
                new Intent().putExtra("CallLogNumber", 3L)).setup().get();
        RecyclerView grid = (RecyclerView) success.findViewById(IdRes.success_list);
        assertEquals(8, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1200);
        View callTile = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("电话记录", text(callTile, IdRes.clean_list_item_type));
        assertEquals("3", text(callTile, IdRes.clean_list_item_number));

        // Restore asks first; confirming deletes the phone's images from the media store.
        CleanFlowTest.PhoneData.deleted.clear();
        Robolectric.setupContentProvider(CleanFlowTest.PhoneData.class, "media");
        success.findViewById(IdRes.restore_clean_btn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(IdRes.tv_message_confirm).performClick();
        assertEquals(Arrays.asList("media /external/images/media/1 null"), CleanFlowTest.PhoneData.deleted);

        pressBack(success);
        assertTrue(success.isFinishing());
        assertTrue(flowStart.isFinishing());
    }

    @Test
    public void testScreenScansStorageOnItsOwnLooper() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/t.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[123]);
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class).setup();
        for (int i = 0; i < 200 && CleanManager.getRunStats().imageSize != 123; i++) {
            Thread.sleep(50);
        }
        assertEquals(123, CleanManager.getRunStats().imageSize);
        assertTrue(photo.exists());
        screen.destroy();
    }

    @Test
    public void webPageBackWalksHistoryBeforeClosing() {
        Intent intent = new Intent().putExtra(IntentKeys.URL, AppConstants.PROTOCOL_URL)
                .putExtra(IntentKeys.TITLE, "隐私协议");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("隐私协议", text(page.getWindow().getDecorView(), IdRes.title_name));
        WebView web = (WebView) page.findViewById(IdRes.webview);
        assertEquals(AppConstants.PROTOCOL_URL, shadowOf(web).getLastLoadedUrl());

        // Two pages in the history: back goes to the first, then closes the screen.
        shadowOf(web).pushEntryToHistory(AppConstants.PROTOCOL_URL);
        shadowOf(web).pushEntryToHistory(AppConstants.PROTOCOL_URL + "#next");
        pressBack(page);
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        pressBack(page);
        assertTrue(page.isFinishing());
    }
}
