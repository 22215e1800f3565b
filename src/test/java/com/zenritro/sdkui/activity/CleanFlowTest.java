package com.zenritro.sdkui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenritro.sdkui.bean.SerializableMap;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.request.ReportServer;
import app.res.AppConstants;
import app.res.IdRes;

/**
 * Scan, clean and end screens as the app joins them: scan rows and result map, the confirm step,
 * the upload (answered by a server on 127.0.0.1 that the test starts) and the QR report dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanFlowTest {
    private ReportServer server;

    /** The phone's contacts, call log and media: one row each; deletes are noted as "uri where". */
    public static class PhoneData extends ContentProvider {
        static final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
            cursor.addRow(new Object[] {1, "/sdcard/DCIM/a.jpg"});
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            deleted.add(uri.getAuthority() + " " + uri.getPath() + " " + selection);
            return 1;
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

    /** A photo, a video and a document on the host's external storage. */
    private static final String[] TREE = {"DCIM/a.jpg", "Movies/b.mp4", "Documents/d.pdf"};

    @Before
    public void phoneData() throws Exception {
        for (String name : TREE) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[100]);
        }
        PhoneData.deleted.clear();
        Robolectric.setupContentProvider(PhoneData.class, "com.android.contacts");
        Robolectric.setupContentProvider(PhoneData.class, "call_log");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Answers every upload with the given id. */
    private void startServer(String id) throws Exception {
        server = new ReportServer("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"id\":\"" + id + "\"}}");
        AppConstants.API_URL = server.url();
    }

    /** Runs the main looper (and its clock) while worker threads finish, until the activity starts another. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no next screen");
    }

    /** The counts a clean hands to the end page; each file of the tree must be gone. */
    private static String cleanedCounts(Map<String, String> map) {
        for (String name : TREE) {
            assertFalse(name, new File(Environment.getExternalStorageDirectory(), name).exists());
        }
        return map.get("ImageNum") + map.get("VideoNum") + map.get("DocNum");
    }

    private static Map<String, String> mapOf(Intent intent) {
        return ((SerializableMap) intent.getExtras().get("mFileSizemap")).getMap();
    }

    private static Intent withMap(Class<?> screen, Map<String, String> map) {
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        return new Intent().setClassName("com.zenritro.cleandata", screen.getName())
                .putExtra("mFileSizemap", serializableMap);
    }

    private static Map<String, String> scannedMap(String fileType) {
        Map<String, String> map = new HashMap<>();
        map.put("fileType", fileType);
        map.put("imgSize", "2.00KB");
        map.put("videoSize", "0B");
        map.put("allFileSizeNum", "1.5");
        map.put("allFileSizeUnit", "MB");
        map.put("allFileSize", "1.5MB");
        return map;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scanTicksRowsThenResultsAskToConfirmAndOpenTheClean() throws Exception {
        ActivityController<StartCleanActivity> scanScreen = Robolectric.buildActivity(
                StartCleanActivity.class, new Intent().putExtra("clenaType", 1)).setup();
        StartCleanActivity scan = scanScreen.get();
        assertEquals("深度清理", text(scan, IdRes.title_name));

        // The timer's first tick (5 s of real time) marks row 0 done and row 1 scanning.
        RecyclerView rows = scan.findViewById(IdRes.scan_recyclerview);
        app.adapter.CleanListAdapter adapter = (app.adapter.CleanListAdapter) rows.getAdapter();
        assertEquals(2, adapter.getItem(0).getStatus());
        for (int i = 0; i < 100 && adapter.getItem(0).getStatus() != 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, adapter.getItem(0).getStatus());
        assertEquals(2, adapter.getItem(1).getStatus());
        assertEquals("正在扫描视频...", text(scan, IdRes.scan_file_type));

        // The scan ends on its thread; the move to the results waits 40 s of the main clock.
        Intent results = waitForNext(scan);
        assertEquals(ScanSuccessActivity.class.getName(), results.getComponent().getClassName());
        Map<String, String> map = mapOf(results);
        assertEquals("1", map.get("fileType"));
        assertEquals(map.get("allFileSize"), map.get("allFileSizeNum") + map.get("allFileSizeUnit"));
        assertTrue(map.get("residualsSize").endsWith("KB"));
        assertTrue(scan.isFinishing());
        scanScreen.destroy();

        ScanSuccessActivity success = Robolectric.buildActivity(ScanSuccessActivity.class, results)
                .setup().get();
        assertEquals(map.get("allFileSizeNum"), text(success, IdRes.scan_anim_end_size));
        assertEquals(map.get("allFileSizeUnit"), text(success, IdRes.scan_anim_end_unit));
        assertEquals("深度清理", text(success, IdRes.title_name));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sizes = success.findViewById(IdRes.scan_success_recyclerview);
        assertEquals(9, sizes.getAdapter().getItemCount());
        TextView imageRow = sizes.findViewHolderForAdapterPosition(0).itemView
                .findViewById(IdRes.scan_list_size);
        assertEquals(map.get("imgSize"), imageRow.getText().toString());

        success.findViewById(IdRes.scan_start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("数据清理后将无法找回，请谨慎操作。",
                ((TextView) confirm.findViewById(IdRes.tv_message_message)).getText().toString());
        confirm.findViewById(IdRes.tv_message_confirm).performClick();
        Intent cleaning = shadowOf(success).getNextStartedActivity();
        assertEquals(CleaningActivity.class.getName(), cleaning.getComponent().getClassName());
        assertEquals(map, mapOf(cleaning));
        assertTrue(success.isFinishing());
    }

    @Test
    public void cleanUploadsTheResultAndTheEndPageGetsTheReturnedId() throws Exception {
        startServer("7788");
        CleaningActivity cleaning = Robolectric.buildActivity(CleaningActivity.class,
                withMap(CleaningActivity.class, scannedMap("0"))).setup().get();
        assertEquals("快捷清理", text(cleaning, IdRes.title_name));

        Intent end = waitForNext(cleaning);
        assertEquals(CleanEndActivity.class.getName(), end.getComponent().getClassName());
        Map<String, String> map = mapOf(end);
        assertEquals("0", map.get("reQuestCode"));
        assertEquals("7788", map.get("id"));
        assertEquals("111", cleanedCounts(map));
        assertTrue(server.received().contains("api.client.clean.upload"));
        assertTrue(server.received().contains("2.00KB"));
        assertEquals(2, PhoneData.deleted.size());
        assertTrue(PhoneData.deleted.contains("com.android.contacts /raw_contacts _id > 0"));
        assertTrue(PhoneData.deleted.contains("call_log /calls _id > 0"));

        CleanEndActivity endPage = Robolectric.buildActivity(CleanEndActivity.class, end).setup().get();
        assertEquals("1.5MB垃圾已清理", text(endPage, IdRes.clean_success_head_name));
        assertEquals("返回首页", text(endPage, IdRes.complete_clean_btn_text));
    }

    @Test
    public void destroyCleanWithTheServerDownOpensTheEndPageWithCodeOne() throws Exception {
        startServer("1");
        server.stop();
        server = null;
        CleaningActivity cleaning = Robolectric.buildActivity(CleaningActivity.class,
                withMap(CleaningActivity.class, scannedMap("2"))).setup().get();

        // The destroy clean reports its progress in three stages before the end page opens.
        Map<String, String> map = mapOf(waitForNext(cleaning));
        assertEquals("销毁进度(3/3)", text(cleaning, IdRes.clean_progressbar_text));
        assertEquals("1", map.get("reQuestCode"));
        assertEquals(null, map.get("id"));
        assertEquals("111", cleanedCounts(map));
    }

    @Test
    public void deepCleanFromTheScreenEmptiesTheTree() throws Exception {
        startServer("9");
        CleaningActivity cleaning = Robolectric.buildActivity(CleaningActivity.class,
                withMap(CleaningActivity.class, scannedMap("1"))).setup().get();
        Intent end = waitForNext(cleaning);
        assertEquals("111", cleanedCounts(mapOf(end)));
        CleanEndActivity endPage = Robolectric.buildActivity(CleanEndActivity.class, end).setup().get();
        assertEquals("深度清理", text(endPage, IdRes.title_name));
    }

    /** Waits for a QR dialog other than the given one and returns it. */
    private static Dialog nextQrDialog(Dialog previous) throws InterruptedException {
        Dialog qr = previous;
        for (int i = 0; i < 200 && qr == previous; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            qr = ShadowDialog.getLatestDialog();
        }
        assertNotSame(previous, qr);
        return qr;
    }

    private static String decodeQr(Dialog qr) throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(IdRes.qrcode_iv)).getDrawable())
                .getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Type 2's end button shows the QR dialog; after a failed upload it offers a retry, which shows the new id's code. */
    @Test
    public void destroyEndRetriesTheUploadAndShowsAQrCodeOfTheReportLink() throws Exception {
        Map<String, String> map = scannedMap("2");
        map.put("reQuestCode", "1");
        CleanEndActivity endPage = Robolectric.buildActivity(CleanEndActivity.class,
                withMap(CleanEndActivity.class, map)).setup().get();
        assertEquals("1.5MB数据已销毁", text(endPage, IdRes.clean_success_head_name));

        endPage.findViewById(IdRes.complete_clean_btn_text).performClick();
        Dialog failed = nextQrDialog(null);
        assertEquals(View.VISIBLE, failed.findViewById(IdRes.request).getVisibility());
        assertEquals(View.INVISIBLE, failed.findViewById(IdRes.qrcode_iv).getVisibility());

        startServer("43");
        // A second show within 500 ms of the first is dropped; a user taps later than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        failed.findViewById(IdRes.request).performClick();
        Dialog qr = nextQrDialog(failed);
        assertEquals(View.VISIBLE, qr.findViewById(IdRes.qrcode_iv).getVisibility());
        assertEquals("https://reports.example/clear_report/index.html?id=43", decodeQr(qr));
    }
}
