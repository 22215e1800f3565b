package com.zenritro.tour;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.res.IdRes;

import com.zenritro.cleandata.R;
import com.zenritro.cleandata.ui.activity.StartActivity;

/**
 * The app's start in its host, Robolectric: opens the manifest's launcher activity and goes where a user goes
 * (consent, home tabs, links, cache screen, about tab, a clean from scan to end screen and the QR dialog), printing
 * the texts on each screen and writing a screenshot of it to screens/NN-name.png. Not a test: scripts/start.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppTour {

    private static final File OUT = new File("screens");
    private int shot = 0;

    @Test
    public void tour() throws Exception {
        OUT.mkdirs();
        Activity splash = launch(new Intent(RuntimeEnvironment.getApplication(),
                StartActivity.class));
        show(splash, "splash");

        click(splash, R.id.user_protocol);
        Activity web = next(splash);
        show(web, "user-protocol");

        click(splash, R.id.btn_main);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        ((CheckBox) splash.findViewById(R.id.start_check)).setChecked(true);
        click(splash, R.id.btn_main);
        Activity home = next(splash);
        show(home, "home-tools");

        // The cache screen is the fourth row of the tools tab.
        clickRow(home, IdRes.home_recyclerview, 3);
        Activity cache = next(home);
        idle(Duration.ofSeconds(5));
        show(cache, "cache");

        TabLayout tabs = findFirst(home.getWindow().getDecorView(), TabLayout.class);
        tabs.getTabAt(1).select();
        idle(Duration.ofSeconds(1));
        show(home, "home-about");
        tabs.getTabAt(0).select();
        idle(Duration.ofSeconds(1));

        // A clean of type 2 (destroy) over a few files of the user's storage.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        Robolectric.setupContentProvider(PhoneBook.class, "call_log");
        File storage = Environment.getExternalStorageDirectory();
        write(new File(storage, "DCIM/photo.jpg"), 4096);
        write(new File(storage, "Movies/clip.mp4"), 8192);
        write(new File(storage, "Download/app.apk"), 2048);
        write(new File(storage, "Documents/notes.txt"), 1024);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.WRITE_CALL_LOG,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
                android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.READ_PHONE_STATE);
        clickRow(home, IdRes.home_recyclerview, 2);
        Activity scan = next(home);
        show(scan, "scan");
        Activity scanned = waitNext(scan, 30);
        show(scanned, "scan-result");

        click(scanned, IdRes.scan_start_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        showDialog(confirm, "scan-confirm");
        clickDialogButton(confirm, "确定");
        Activity cleaning = next(scanned);
        show(cleaning, "cleaning");
        Activity end = waitNext(cleaning, 60);
        show(end, "clean-end");

        // Type 2: the end screen's button shows the QR code of the report; its confirm starts the 8 s countdown,
        // then the accessibility service check.
        click(end, IdRes.complete_clean_btn_text);
        Dialog qr = waitDialog(confirm, 30);
        showDialog(qr, "qr-report");
        qr.findViewById(IdRes.tv_message_confirm).performClick();
        idle(Duration.ofSeconds(1));
        Dialog loading = waitDialog(qr, 5);
        showDialog(loading, "loading");
        idle(Duration.ofSeconds(9));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent settings = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("opened: " + (settings == null ? "nothing" : settings.getAction()));
        System.out.println("files left: photo.jpg " + new File(storage, "DCIM/photo.jpg").exists()
                + ", clip.mp4 " + new File(storage, "Movies/clip.mp4").exists());
    }

    /** The host has no contacts or call log: this stands in for both, with one entry each. */
    public static class PhoneBook extends ContentProvider {
        private int rows = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            for (int i = 0; i < rows; i++) cursor.addRow(new Object[] {i + 1});
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int deleted = rows;
            rows = 0;
            System.out.println("deleted " + deleted + " row(s) of " + uri);
            return deleted;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // --- driving the screens ---

    private Activity launch(Intent intent) {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass(intent), intent).setup();
        idle(Duration.ofMillis(500));
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen");
        }
        return launch(intent);
    }

    /** Lets the screen's background work and timers run until it opens the next screen. */
    private Activity waitNext(Activity from, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Intent intent = Shadows.shadowOf(from).peekNextStartedActivity();
            if (intent != null) {
                return next(from);
            }
            Thread.sleep(100);
            idle(Duration.ofSeconds(1));
        }
        throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen in " + seconds + " s");
    }

    /** Waits for a dialog newer than the given one to show. */
    private Dialog waitDialog(Dialog before, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(100);
            idle(Duration.ofMillis(100));
        }
        throw new IllegalStateException("no dialog in " + seconds + " s");
    }

    private void idle(Duration d) {
        ShadowLooper.idleMainLooper(d.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ofMillis(500));
    }

    private void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(Duration.ofMillis(500));
    }

    private void clickDialogButton(Dialog dialog, String text) {
        View button = findText(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new IllegalStateException("no button " + text);
        }
        button.performClick();
        idle(Duration.ofMillis(500));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    // --- printing and screenshots ---

    private void show(Activity activity, String name) throws Exception {
        snapshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), name);
    }

    private void showDialog(Dialog dialog, String name) throws Exception {
        snapshot(dialog.getWindow().getDecorView(), "dialog", name);
    }

    private void snapshot(View root, String title, String name) throws Exception {
        idle(Duration.ofMillis(300));
        System.out.println("== " + title + " (" + name + ")");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        settle(root);
        root.draw(new Canvas(bitmap));
        File file = new File(OUT, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    /** A drawing outside the window's frames gets no animation time: views are drawn as they end. */
    private static void settle(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setLayoutAnimation(null);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settle(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("   " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
