package com.zenritro.cleansdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;

import com.zenritro.cleandata.R;
import com.zenritro.sdkui.service.CtlAccessibilityService;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.CleanHelper;

/**
 * The engine over the native library on a small tree under the host's external storage: the scan
 * sizes, the quick and deep cleans, the running flag, the model check and the accessibility steps.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanManagerTest {
    private File root;
    private boolean succeeded;

    @Before
    public void makeTree() throws Exception {
        root = Environment.getExternalStorageDirectory();
        write("DCIM/a.jpg", 100);
        write("Movies/b.mp4", 200);
        write("Music/c.mp3", 300);
        write("Documents/d.pdf", 400);
        write("Download/e.apk", 500);
        write("other/f.bin", 600);
        write("tencent/MicroMsg/cache/w.dat", 70);
        write("tencent/MobileQQ/q.dat", 80);
    }

    private void write(String name, int size) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private CleanManager.CompletionListener listener() {
        return new CleanManager.CompletionListener() {
            @Override
            public void onSuccess() {
                succeeded = true;
            }

            @Override
            public void onFailure() {
            }
        };
    }

    private static long[] counts(CleanManager.TotalStats t) {
        return new long[] {t.totalSize, t.imageSize, t.videoSize, t.audioSize, t.docSize, t.apkSize,
                t.wechatSize, t.qqSize};
    }

    @Test
    public void scanSizesEachTypeAndKeepsTheFiles() {
        CleanManager.scanStorage();

        CleanManager.RunStats r = CleanManager.getRunStats();
        assertEquals(2250, r.totalSize);
        assertEquals(100, r.imageSize);
        assertEquals(200, r.videoSize);
        assertEquals(300, r.audioSize);
        assertEquals(400, r.docSize);
        assertEquals(500, r.apkSize);
        assertEquals(70, r.wechatSize);
        assertEquals(80, r.qqSize);
        assertTrue(new File(root, "DCIM/a.jpg").exists());
        assertTrue(new File(root, "tencent/MicroMsg/cache/w.dat").exists());
    }

    @Test
    public void quickCleanDeletesTheFilesAndCountsThem() {
        CleanManager.cleanWithCallback(activity(), listener());

        assertTrue(succeeded);
        // The two tencent files, then the six left in the rest of storage.
        assertArrayEquals(new long[] {8, 1, 1, 1, 1, 1, 1, 1}, counts(CleanManager.getTotalStats()));
        assertFalse(new File(root, "DCIM/a.jpg").exists());
        assertFalse(new File(root, "other/f.bin").exists());
        assertFalse(new File(root, "tencent/MicroMsg/cache/w.dat").exists());
        // A standard pass keeps the folders.
        assertTrue(new File(root, "tencent/MicroMsg/cache").isDirectory());
    }

    @Test
    public void deepCleanAlsoRemovesTheFoldersAndItsWipeFiles() {
        CleanManager.cleanWithMode(activity(), 2, listener());

        assertTrue(succeeded);
        assertArrayEquals(new long[] {8, 1, 1, 1, 1, 1, 1, 1}, counts(CleanManager.getTotalStats()));
        assertEquals(0, root.list().length);
    }

    @Test
    public void destroyCleanReportsProgressUpToAHundred() throws Exception {
        final List<Integer> percents = new CopyOnWriteArrayList<>();
        final CountDownLatch finished = new CountDownLatch(1);
        CleanManager.cleanWithProgress(activity(), new CleanManager.CleanListener() {
            @Override
            public void onComplete() {
                succeeded = true;
            }

            @Override
            public void onProgress(int percent) {
                percents.add(percent);
                if (percent == 100) finished.countDown();
            }

            @Override
            public void onError() {
            }
        });

        // The monitor thread sends the last percent once the clean has cleared the running flag.
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertTrue(succeeded);
        assertEquals(Integer.valueOf(100), percents.get(percents.size() - 1));
        assertFalse(new File(root, "Music/c.mp3").exists());
    }

    @Test
    public void aCleanWhileOneRunsTouchesNothing() throws Exception {
        Field running = worker.class.getDeclaredField("running");
        running.setAccessible(true);
        running.setBoolean(null, true);
        try {
            CleanManager.cleanWithCallback(activity(), listener());
        } finally {
            running.setBoolean(null, false);
        }

        assertTrue(succeeded);
        assertArrayEquals(new long[8], counts(CleanManager.getTotalStats()));
        assertTrue(new File(root, "DCIM/a.jpg").exists());
    }

    @Test
    public void onlyListedModelsAreSupported() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(CleanManager.isModelSupported(CleanHelper.readAssetText(context, "config.json")));
        assertFalse(CleanManager.isModelSupported("{\"other-model\": [\"x\"]}"));
        assertFalse(CleanManager.isModelSupported(""));
    }

    @Test
    public void engineClicksTheModelStepsThroughTheService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CtlAccessibilityService service = Robolectric.setupService(CtlAccessibilityService.class);
        Method connected = CtlAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        CleanManager.notifyResult(context, R.mipmap.ic_launcher, R.string.app_name);
        CleanManager.isModelSupported(CleanHelper.readAssetText(context, "config.json"));

        CleanManager.startEngine();
        Intent settings = shadowOf(service).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        AccessibilityNodeInfo reset = screen("恢复出厂设置");
        AccessibilityNodeInfo confirm = screen("重置手机");

        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK),
                shadowOf(reset).getPerformedActions());
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK),
                shadowOf(confirm).getPerformedActions());
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    // One window with a title and a clickable button, handed to the engine as an event's node.
    private static AccessibilityNodeInfo screen(String buttonText) {
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo title = AccessibilityNodeInfo.obtain();
        title.setText("设置");
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setText(buttonText);
        button.setClickable(true);
        shadowOf(window).addChild(title);
        shadowOf(window).addChild(button);
        CleanManager.processNodeInfo(window);
        return button;
    }
}
