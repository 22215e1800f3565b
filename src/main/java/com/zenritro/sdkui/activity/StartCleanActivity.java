/*
 * Drives the scanning screen and turns the scan result into the map that ScanSuccessActivity
 * shows. Three sources post to CleanHandler on the main thread. The timer sends 2 every 5 s to
 * advance a highlighted row, and updateStatusText sends 1 to refresh the status text and a growing
 * size counter. The worker thread sends 0 once CleanManager.scanStorage returns, which builds
 * sizeInfo from CleanManager.getRunStats() and opens the result screen, after a 40 s delay while
 * tickCount is at most 9. onDestroy cancels the timer, clears queued messages and nulls worker,
 * which stops any pending screen switch.
 */
package com.zenritro.sdkui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.AnimRes;
import app.res.ResourceLayouts;
import app.adapter.CleanListAdapter;
import app.util.CleanHelper;
import app.clean.ui.util.FormatUtils;
import app.util.ListFactory;
import app.clean.ui.util.StatusBarHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.zenritro.cleansdk.CleanManager;
import com.zenritro.sdkui.bean.CleanListBean;
import com.zenritro.sdkui.bean.SerializableMap;
import com.zenritro.sdkui.widget.MyTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Scanning screen. A timer advances the list rows every 5 s while CleanManager.scanStorage runs on a
 * worker thread. Both report to the main thread through CleanHandler, and the screen moves on to
 * ScanSuccessActivity once the clean has finished.
 */
public class StartCleanActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LayoutAnimationController layoutAnimation;
    private LottieAnimationView scanAnimation;
    private ImageView rotateImage;
    private CleanListAdapter adapter;
    private Timer timer;
    private TextView fileTypeText;
    private MyTextView percentageText;
    private MyTextView spaceText;
    private TextView titleText;
    private ImageView backButton;
    private List<CleanListBean> cleanList = new ArrayList();
    private String currentStatus;
    /**
     * Running total shown during the scan. It grows by a random 10000 to 1000998 on each
     * updateSizeCounter call.
     */
    private int sizeCounter = 0;
    private TimerTask timerTask;
    private LottieAnimationView pointAnimation;
    private Thread worker;
    private StartCleanActivity.CleanHandler handler;
    /**
     * Starts at 1 and is raised on the timer thread before each message 2. onScanTick maps it to
     * row indexes, and the value 9 ends the row walk.
     */
    private int tickCount;
    private long residualSize;
    private int cleanType;

    /**
     * Filled by populateSizesAndFinish and passed on to ScanSuccessActivity, which reads
     * "allFileSizeNum", "allFileSizeUnit" and "fileType" from it.
     */
    Map<String, String> sizeInfo = new HashMap<>();

    /**
     * Stages 0 to 7 match the rows that onScanTick and populateSizesAndFinish complete. Each call
     * sends message 1, so updateSizeCounter shows the text and bumps the counter.
     */
    private void updateStatusText(int stage) {
        if (stage == 0) {
            currentStatus = "正在扫描视频...";
        } else if (stage == 1) {
            currentStatus = "正在扫描微信文件...";
        } else if (stage == 2) {
            currentStatus = "正在扫描QQ文件...";
        } else if (stage == 3) {
            currentStatus = "正在扫描电话记录...";
        }  else if (stage == 4) {
            currentStatus = "正在扫描卸载残留...";
        }  else if (stage == 5) {
            currentStatus = "正在扫描安装包...";
        }  else if (stage == 6) {
            currentStatus = "正在扫描系统文件...";
        }  else if (stage == 7) {
            currentStatus = "等待清理";
        }  else{
            // For an out-of-range stage the status text stays as it was, but the counter still
            // advances.
            handler.sendEmptyMessage(1);
            return;
        }
        handler.sendEmptyMessage(1);
    }

    private void startCleanThread() {
        // scanStorage blocks, so it runs off the main thread. Message 0 then brings the result back
        // to the main thread.
        worker = new Thread(() -> {
            CleanManager.scanStorage();
            handler.sendEmptyMessage(0);
        });
        worker.start();
    }

    private void setTitleText() {
        if (cleanType == 0) {
            titleText.setText("快捷清理");
        } else if (cleanType == 1) {
            titleText.setText("深度清理");
        } else if (cleanType == 2) {
            titleText.setText("回收前彻底销毁");
        }
    }

    private void initViews() {
        StatusBarHelper.setupStatusBar(this, 0, null);
        // Reads "clenaType" with a default of 0. The values 0, 1 and 2 pick the title in
        // setTitleText and travel on as "fileType".
        if (getIntent() == null)
            cleanType = 0;
        else
            cleanType = getIntent().getIntExtra("clenaType", 0);

        // Created here on the main thread, so this handler and every message that the timer and
        // worker send to it run on the main looper.
        handler = new StartCleanActivity.CleanHandler(this);
        scanAnimation = (LottieAnimationView) findViewById(IdRes.scan_anim);
        rotateImage = (ImageView) findViewById(IdRes.scan_anim_re);
        recyclerView = (RecyclerView) findViewById(IdRes.scan_recyclerview);
        fileTypeText = (TextView) findViewById(IdRes.scan_file_type);
        percentageText = (MyTextView) findViewById(IdRes.home_anim_percentage);
        spaceText = (MyTextView) findViewById(IdRes.home_anim_space);
        titleText = (TextView) findViewById(IdRes.title_name);
        backButton = (ImageView) findViewById(IdRes.clean_home_back);
        pointAnimation = (LottieAnimationView) findViewById(IdRes.scan_anim_point);
        backButton.setOnClickListener(this);
        scanAnimation.setVisibility(View.VISIBLE);
        pointAnimation.setVisibility(View.VISIBLE);
        startRotateAnimation();
        scanAnimation.playAnimation();
        pointAnimation.playAnimation();

        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, AnimRes.layout_animation_from_bottom);
        cleanList = ListFactory.getCleanItems();
        adapter = new CleanListAdapter(this, cleanList);
        adapter.setHasStableIds(true);

        recyclerView.setLayoutAnimation(layoutAnimation);
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(layoutAnimation);
        adapter.setItems(cleanList);
        // The first tick fires after 5 s and then every 5 s. Ticks raising tickCount to 2 through
        // 8 advance rows 0→1 up to 6→7, so the walk ends about 35 s in. The tick at tickCount 9
        // (40 s) cancels the timer.
        timer = new Timer();
        tickCount = 1;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                tickCount++;
                StartCleanActivity.this.handler.sendEmptyMessage(2);
            }
        };
        timer.schedule(timerTask, 5000, 5000);
        // Row 0 gets a scanning state up front, the same change onScanTick makes to each next row,
        // so one row is active before the first tick.
        adapter.setItem(0, new CleanListBean(DrawableRes.clean_pic, "图片", 0, 2, "扫描中"));
        startCleanThread();
    }

    /**
     * Example: tickCount 2 gives lastIndex 0 and nextIndex 1, so row 0 gets status 3 and row 1
     * gets status 2 with the scanning label. Indexes reach 7 at tickCount 8, so the list from
     * ListFactory.getCleanItems must have at least eight rows.
     */
    private void onScanTick() {
        // At tickCount 9 the walk is over: both timer and task are cancelled and no row changes.
        if (tickCount == 9) {
            timer.cancel();
            timerTask.cancel();
            return;
        }

        int lastIndex = tickCount - 2;
        int nextIndex = tickCount - 1;
        updateStatusText(lastIndex);
        cleanList.get(nextIndex).setTextstatu("扫描中");
        cleanList.get(lastIndex).setStatus(3);
        cleanList.get(nextIndex).setStatus(2);
        adapter.notifyItemChanged(lastIndex);
        adapter.notifyItemChanged(nextIndex);
        recyclerView.smoothScrollToPosition(nextIndex);
    }

    private void startRotateAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this, AnimRes.cleaning_rotation_anim);
        anim.setRepeatMode(Animation.RESTART);
        anim.setInterpolator(new LinearInterpolator());
        rotateImage.startAnimation(anim);
    }

    /**
     * Runs on the main thread once scanStorage returns. It builds the size map, then opens the
     * result screen either now or after a delay.
     */
    private void populateSizesAndFinish() {
        // nextInt(999) gives 0..998, % 990 folds 990..998 down to 0..8, and +10 yields 10..999;
        // for example 995 → 5 → 15. The value is both added to the total and shown as the
        // residuals entry with a "KB" suffix.
        Random seedRandom = new Random();
        residualSize = (seedRandom.nextInt(999) % 990 + 10);

        long totalCleanedSize = CleanManager.getRunStats().totalSize + residualSize;
        String totalFormatted = FormatUtils.formatSize(totalCleanedSize);
        // The formatted total is split before its last two characters into number and unit, e.g.
        // "12.5MB" → "12.5" and "MB". This needs formatSize to return at least two characters
        // ending in a two-letter unit.
        String totalUnit = totalFormatted.substring(0, totalFormatted.length() - 2);
        String totalSuffix = totalFormatted.substring(totalFormatted.length() - 2);

        sizeInfo.put("imgSize", FormatUtils.formatSize(CleanManager.getRunStats().imageSize));
        sizeInfo.put("videoSize", FormatUtils.formatSize(CleanManager.getRunStats().videoSize));
        sizeInfo.put("wechatSize", FormatUtils.formatSize(CleanManager.getRunStats().wechatSize));
        sizeInfo.put("qqSize", FormatUtils.formatSize(CleanManager.getRunStats().qqSize));
        sizeInfo.put("calllogSize", CleanHelper.getCallLogCount(this) + "条");
        sizeInfo.put("residualsSize", residualSize + "KB");
        sizeInfo.put("packageSize", FormatUtils.formatSize(CleanManager.getRunStats().apkSize));
        sizeInfo.put("docSize", FormatUtils.formatSize(CleanManager.getRunStats().docSize));
        sizeInfo.put("allFileSizeNum", totalUnit);
        sizeInfo.put("allFileSizeUnit", totalSuffix);
        sizeInfo.put("allFileSize", totalFormatted);
        sizeInfo.put("fileType", String.valueOf(cleanType));
        // While tickCount is at most 9, the result screen waits 40 000 ms (1000 * 10 * 4) counted
        // from when the scan finished; otherwise it opens at once. Both paths give the last row
        // status 3 and send a final status update before switching.
        if (tickCount <= 9) {
            handler.postDelayed(() -> {
                // onDestroy nulls worker, so a destroyed screen does not open ScanSuccessActivity
                // even if this task still runs.
                if (worker != null) {
                    cleanList.get(cleanList.size() - 1).setStatus(3);
                    // With eight rows this is stage 7, the waiting-to-clean text; with another
                    // list size the text stays unchanged.
                    updateStatusText(cleanList.size() - 1);
                    adapter.notifyItemChanged(cleanList.size() - 1);
                    Intent intent = new Intent(StartCleanActivity.this, ScanSuccessActivity.class);
                    SerializableMap serializableMap = new SerializableMap();
                    serializableMap.setMap(sizeInfo);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mFileSizemap", serializableMap);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    StartCleanActivity.this.finish();
                }
            }, 1000 * 10 * 4);
        } else if (worker != null) {
            cleanList.get(cleanList.size() - 1).setStatus(3);
            updateStatusText(cleanList.size() - 1);
            adapter.notifyItemChanged(cleanList.size() - 1);
            Intent intent = new Intent(this, ScanSuccessActivity.class);
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(sizeInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mFileSizemap", serializableMap);
            intent.putExtras(bundle);
            startActivity(intent);
            StartCleanActivity.this.finish();
        }
    }

    private void updateSizeCounter() {
        Random seedRandom = new Random();
        // nextInt(999999) gives 0..999998, % 990999 folds the top 9000 values to 0..8999, and
        // +10000 gives 10000..1000998 per call; for example 995000 → 4001 → 14001. The total is
        // then formatted and split like the final size.
        sizeCounter = (seedRandom.nextInt(999999) % 990999 + 10000) + sizeCounter;
        fileTypeText.setText(currentStatus);
        String formattedSize = FormatUtils.formatSize(sizeCounter);
        String numberPart = formattedSize.substring(0, formattedSize.length() - 2);
        String unitPart = formattedSize.substring(formattedSize.length() - 2);
        percentageText.setText(numberPart);
        spaceText.setText(unitPart);
    }

    public void onClick(View v) {
        if (v.getId() == IdRes.clean_home_back) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_start_clean);
        initViews();
        setTitleText();
    }

    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops pending ticks, status updates and the delayed
        // switch. worker = null blocks the switch if message 0 still arrives afterwards.
        timer.cancel();
        timerTask.cancel();
        scanAnimation.cancelAnimation();
        pointAnimation.cancelAnimation();
        handler.removeCallbacksAndMessages(null);
        worker.interrupt();
        worker = null;
    }

    /**
     * Holds the activity only weakly, so queued or delayed messages do not keep a finished screen
     * alive; once it is collected, messages are ignored. what 0, 1 and 2 mean scan done, status
     * refresh and timer tick.
     */
    private static class CleanHandler extends Handler {
        private final WeakReference<StartCleanActivity> activityRef;

        public CleanHandler(StartCleanActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StartCleanActivity activity = (StartCleanActivity) this.activityRef.get();
            if (activity != null) {
                if (msg.what == 0) {
                    activity.populateSizesAndFinish();
                } else if (msg.what == 2) {
                    activity.onScanTick();
                } else if (msg.what == 1) {
                    activity.updateSizeCounter();
                }
            }
        }
    }
}
