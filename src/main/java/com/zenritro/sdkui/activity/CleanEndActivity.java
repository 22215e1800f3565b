/*
 * Shows the outcome of a clean run and, for the destroy-before-recycling mode, produces a QR code
 * for an uploaded report. All inputs come from a SerializableMap passed in the intent, read once
 * in initViews, after which showResult fills the header and the animated list. For mode "2", the
 * completion button starts QrCodeTask, whose dialog can trigger uploadReport. Each upload callback
 * stores a request code (and, on a parsed result, a report id), then starts a fresh QrCodeTask so
 * the dialog is shown again with the new state.
 */
package com.zenritro.sdkui.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.AnimRes;
import app.res.AppConstants;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.ResourceLayouts;
import app.adapter.ScanListAdapter;
import app.request.ApiClient;
import app.util.DeviceInfo;
import app.util.ListFactory;
import app.clean.ui.util.StatusBarHelper;
import app.sdk.ui.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.zenritro.sdkui.bean.CleanResultBean;
import com.zenritro.sdkui.bean.SerializableMap;
import com.zenritro.sdkui.widget.dialog.BaseDialog;
import com.zenritro.sdkui.widget.dialog.LoadingDialog;
import com.zenritro.sdkui.widget.dialog.QrDialogBuilder;
import com.zenritro.sdkui.widget.dialog.QrDialogListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CleanEndActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView completeBtnText;
    private TextView headName;
    private TextView headDes;
    private SerializableMap sizeMap;
    private ScanListAdapter resultAdapter;
    private RecyclerView recyclerView;
    private LayoutAnimationController layoutAnimation;
    /**
     * Id appended to the report address encoded in the QR code. It starts as the map's "id" value
     * and is replaced by the server id in onResult.
     */
    private String reportId = "";
    private QrCodeTask qrTask = null;
    /**
     * Status text shown as the QR dialog's content: "0" after a parsed server result, "1" after a
     * success or error callback.
     */
    private String requestCode = "";
    /**
     * Begin and end times are kept as strings from the map and forwarded unchanged in the upload.
     */
    private String endTime = "0";
    private String beginTime = "0";
    private TextView titleView;
    private String fileType;
    private ImageView homeBack;

    /**
     * Holds the activity through a WeakReference so the background encode does not keep a closed
     * activity alive. onDestroy also cancels it.
     */
    private static class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {
        private WeakReference<CleanEndActivity> activityRef;

        public QrCodeTask(CleanEndActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // If the activity has been collected, the task returns null, and onPostExecute then
            // also finds no activity and does nothing.
            CleanEndActivity activity = (CleanEndActivity) this.activityRef.get();
            if (activity == null) {
                return null;
            } else {
                String content = "https://reports.example/clear_report/index.html?id=" + activity.reportId;
                // Encodes the report address as a square bitmap whose side is 150 dp converted to
                // pixels for this device.
                return cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(content, cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(activity, 150.0F));
            }
        }

        @Override
        protected void onPostExecute(Bitmap res) {
            CleanEndActivity activity = (CleanEndActivity) this.activityRef.get();
            // A null bitmap with a live activity means encoding failed, so a toast is shown
            // instead of the dialog.
            if (activity != null) {
                if (res != null) {
                    activity.showQrCode(res);
                } else {
                    ToastUtil.show("生成维码失败,请重新尝试");
                }
            }

        }
    }

    /**
     * Builds a cancelable QR dialog whose content line is the current requestCode. Confirm opens a
     * loading dialog; the request action uploads the report, which in turn re-runs QrCodeTask.
     */
    private void showQrCode(final Bitmap bitmap) {

        QrDialogBuilder dialog = new QrDialogBuilder(this);
        dialog.setTitle(this.getString(ResourceIds.qrcode_title));
        dialog.setButton(getString(ResourceIds.qrcode_btn_text));
        QrDialogBuilder cancelableDialog = dialog.setCancelable(true);
        cancelableDialog.setCanceledOnTouchOutside(true);
        cancelableDialog.setContent(requestCode);
        cancelableDialog.setQrImage(bitmap);
        cancelableDialog.setListener(new QrDialogListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
            }

            @Override
            public void onConfirm(BaseDialog dialog) {
                showLoading();
            }

            @Override
            public void onRequest(BaseDialog dialog) {
                uploadReport(sizeMap.getMap());
            }

        });
        cancelableDialog.show();
    }

    /**
     * Copies per-category counts and sizes from the result map into the upload parameters, adds
     * device details, and posts them to AppConstants.API_URL. Keys absent from the map give null
     * parameters, since Map.get returns null for them.
     */
    private void uploadReport(Map<String, String> resultMap) {

        CleanResultBean resultBean = new CleanResultBean();
        resultBean.setMethod("api.client.clean.upload");
        CleanResultBean.ParamsBean params = new CleanResultBean.ParamsBean();
        params.setAndroid_id(DeviceInfo.getAndroidId(this));
        params.setImagenum(resultMap.get("ImageNum"));
        params.setImagesize(resultMap.get("imgSize"));
        params.setVideonum(resultMap.get("VideoNum"));
        params.setVideosize(resultMap.get("videoSize"));
        params.setCall_log(resultMap.get("calllogSize"));
        params.setWechatnum(resultMap.get("WeChatNum"));
        params.setWechatsize(resultMap.get("wechatSize"));
        params.setQqnum(resultMap.get("QqNum"));
        params.setQqsize(resultMap.get("qqSize"));
        params.setUninstallresidue(resultMap.get("residualsSize"));
        params.setPackagenum(resultMap.get("PackageNum"));
        params.setPackagesize(resultMap.get("packageSize"));
        params.setDocnum(resultMap.get("DocNum"));
        params.setDocsize(resultMap.get("docSize"));
        params.setBrand(DeviceInfo.getBrand());
        params.setModel(DeviceInfo.getModel());
        params.setImei(DeviceInfo.getImei(this));
        params.setImsi(DeviceInfo.getImsi(this));
        params.setSerial_no(DeviceInfo.getSerialNumber(this));
        // Audio, files, total space, phone and volume are always sent as empty strings.
        params.setAudionum("");
        params.setAudiosize("");
        params.setDevice_type("android");
        params.setBegin_time(this.beginTime);
        params.setEnd_time(this.endTime);
        params.setFilesnum("");
        params.setFilessize("");
        // Free space is filled with the total cleaned size from "allFileSize", the same value
        // shown in the header.
        params.setFree_space((String) sizeMap.getMap().get("allFileSize"));
        params.setMac(DeviceInfo.getMacAddress());
        params.setSystem_version(DeviceInfo.getOsRelease());
        params.setTotal_space("");
        params.setUserphone("");
        params.setVersion(String.valueOf(DeviceInfo.getSdkInt()));
        params.setVolume("");
        resultBean.setParams(params);

        // All three callbacks end the same way: they update requestCode and start a new
        // QrCodeTask, so the dialog reappears whatever the outcome.
        ApiClient.send(this, AppConstants.API_URL, resultBean, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(String data) {

                // Replacing qrTask drops the reference to any earlier task, so onDestroy can only
                // cancel the most recent one.
                CleanEndActivity.this.requestCode = "1";
                CleanEndActivity.this.qrTask = new CleanEndActivity.QrCodeTask(CleanEndActivity.this);
                CleanEndActivity.this.qrTask.execute(new Void[0]);
            }

            @Override
            public void onError(String code, String msg) {

                CleanEndActivity.this.requestCode = "1";
                CleanEndActivity.this.qrTask = new CleanEndActivity.QrCodeTask(CleanEndActivity.this);
                CleanEndActivity.this.qrTask.execute(new Void[0]);
            }

            @Override
            public void onResult(String code, String msg, boolean success) {

                // The first argument is parsed as JSON: its "data" field is itself a JSON string,
                // which is parsed again to read "id". Malformed text throws inside the callback
                // before the new task starts.
                String dataStr = JSON.parseObject(code).getString("data");
                CleanEndActivity.this.reportId = JSON.parseObject(dataStr).getString("id");
                CleanEndActivity.this.requestCode = "0";
                CleanEndActivity.this.qrTask = new QrCodeTask(CleanEndActivity.this);
                CleanEndActivity.this.qrTask.execute(new Void[0]);
            }
        });
    }

    private void showResult() {

        // fileType must be present in the map, because equals is called on it. The values "0", "1"
        // and "2" choose quick-clean, deep-clean or destroy wording; any other value leaves the
        // layout's default texts.
        if (fileType.equals("0")) {
            headName.setText((String) sizeMap.getMap().get("allFileSize") + "垃圾已清理");
            headDes.setText("您的手机很干净了");
            completeBtnText.setText("返回首页");
            titleView.setText("快捷清理");
        } else if (fileType.equals("1")) {
            headName.setText((String) sizeMap.getMap().get("allFileSize") + "垃圾已清理");
            headDes.setText("您的手机很干净了");
            completeBtnText.setText("返回首页");
            titleView.setText("深度清理");
        } else if (fileType.equals("2")) {
            headName.setText((String) sizeMap.getMap().get("allFileSize") + "数据已销毁");
            headDes.setText("已多次复写擦除可放心回收");
            completeBtnText.setText("确认回收");
            titleView.setText("回收前彻底销毁");
        }

        // The item list is built twice from the same map: once for the constructor and once more
        // for setItems.
        resultAdapter = new ScanListAdapter(this, ListFactory.getScanItems(sizeMap.getMap()),fileType);
        resultAdapter.setItems(ListFactory.getScanItems(sizeMap.getMap()));
        // The layout animation is scheduled before the adapter is attached, so the first batch of
        // rows animates in from the bottom.
        recyclerView.setLayoutAnimation(layoutAnimation);
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * 初始化view
     */
    private void initViews() {

        // The intent must carry "mFileSizemap"; every later field is read from it.
        sizeMap = (SerializableMap) getIntent().getExtras().get("mFileSizemap");
        StatusBarHelper.setupStatusBar(this, 0, null);
        recyclerView = (RecyclerView) this.findViewById(IdRes.clean_success_recyclerview);
        headName = (TextView) this.findViewById(IdRes.clean_success_head_name);
        headDes = (TextView) this.findViewById(IdRes.clean_success_head_des);
        completeBtnText = (TextView) this.findViewById(IdRes.complete_clean_btn_text);
        titleView = (TextView) this.findViewById(IdRes.title_name);
        homeBack = (ImageView) this.findViewById(IdRes.clean_home_back);
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, AnimRes.layout_animation_from_bottom);
        fileType = (String) sizeMap.getMap().get("fileType");
        beginTime = (String) sizeMap.getMap().get("mBeginTime");
        endTime = (String) sizeMap.getMap().get("mEndTime");
        reportId = (String) sizeMap.getMap().get("id");
        completeBtnText.setOnClickListener(this);
        homeBack.setOnClickListener(this);
        // The map key keeps its own spelling, "reQuestCode"; renaming it here without changing the
        // sender would leave requestCode null.
        requestCode = (String) sizeMap.getMap().get("reQuestCode");
    }

    private void showLoading() {

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setCancelable(false).show();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == IdRes.complete_clean_btn_text) {
            // Modes "0" and "1" simply close the screen. Every other mode, "2" included, generates
            // and shows the QR code instead.
            if (fileType.equals("0") || fileType.equals("1")) {
                finish();
            } else {
                this.qrTask = new QrCodeTask(this);
                this.qrTask.execute(new Void[0]);
            }
        } else if (view.getId() == IdRes.clean_home_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_clean_end);
        initViews();
        showResult();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancels the last QR task with interruption so its onPostExecute does not run after the
        // activity is gone.
        if (this.qrTask != null) {
            this.qrTask.cancel(true);
        }
    }
}
