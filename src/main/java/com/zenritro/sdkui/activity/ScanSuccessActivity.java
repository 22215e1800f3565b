/*
 * Shows the result of a storage scan and asks for confirmation before cleaning starts. onCreate
 * sets the layout, then initViews reads the SerializableMap passed under "mFileSizemap" and its
 * "fileType" entry. bindData then fills the header, title and list from that map, so it must run
 * second because it reads both fields. The start button opens a confirm dialog, and confirming
 * hands the same map to CleaningActivity under the same key before closing this screen.
 */
package com.zenritro.sdkui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceIds;
import app.res.ResourceLayouts;
import app.adapter.ScanFileAdapter;
import app.util.ListFactory;
import app.clean.ui.util.StatusBarHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.zenritro.sdkui.bean.SerializableMap;
import com.zenritro.sdkui.widget.MyTextView;
import com.zenritro.sdkui.widget.dialog.BaseDialog;
import com.zenritro.sdkui.widget.dialog.ConfirmDialogBuilder;
import com.zenritro.sdkui.widget.dialog.ConfirmDialogListener;

public class ScanSuccessActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private MyTextView endUnitText;
    private MyTextView endSizeText;
    private RelativeLayout startButton;
    private TextView actionButtonText;
    private TextView titleText;
    private ImageView backButton;
    private ScanFileAdapter adapter;
    private LottieAnimationView endAnimation;
    private LayoutAnimationController layoutAnimation;
    /**
     * Set in initViews from the launching intent. Its "allFileSizeNum", "allFileSizeUnit" and
     * "fileType" entries drive bindData, and the whole map feeds the list and the next screen.
     */
    private SerializableMap fileSizeMap;
    private TextView headTitle;
    private TextView headDescription;
    /**
     * Expected to be "0", "1" or "2". It must be present in the map, because bindData and onClick
     * call equals on it directly.
     */
    private String fileType;
    
    private void showConfirmDialog(String message) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setConfirmText(getString(ResourceIds.common_confirm));
        builder.setCancelText(getString(ResourceIds.common_cancel));
        builder.setListener(new ConfirmDialogListener() {
            // Cancel leaves this screen as it is and starts nothing.
            @Override
            public void onCancel(BaseDialog dialog) {
            }

            @Override
            public void onConfirm(BaseDialog dialog) {
                // The map is wrapped in a fresh SerializableMap so CleaningActivity receives it
                // under the same "mFileSizemap" key this screen read from. finish() then drops
                // this screen from the back stack.
                Intent startClean = new Intent(ScanSuccessActivity.this, CleaningActivity.class);
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(fileSizeMap.getMap());
                Bundle bundle = new Bundle();
                bundle.putSerializable("mFileSizemap", serializableMap);
                startClean.putExtras(bundle);
                startActivity(startClean);
                finish();
            }
        });
        builder.show();
    }

    private void bindData() {
        // The size arrives as two parts already split in StartCleanActivity: for a formatted size
        // such as "12.5MB" they hold "12.5" and "MB".
        endSizeText.setText(fileSizeMap.getMap().get("allFileSizeNum"));
        endUnitText.setText(fileSizeMap.getMap().get("allFileSizeUnit"));

        // Only the values "0", "1" and "2" change the texts, and any other fileType keeps the
        // layout's own texts. "2" switches the wording from cleaning to destroying.
        if (fileType.equals("0")) {
            headTitle.setText("待清理");
            headDescription.setText("清理后数据将无法找回");
            titleText.setText("快捷清理");
            actionButtonText.setText("开始清理");
        } else if (fileType.equals("1")) {
            headTitle.setText("待清理");
            headDescription.setText("清理后数据将无法找回");
            titleText.setText("深度清理");
            actionButtonText.setText("开始清理");
        } else if (fileType.equals("2")) {
            headTitle.setText("待销毁");
            headDescription.setText("销毁后数据将无法找回");
            titleText.setText("回收前彻底销毁");
            actionButtonText.setText("开始销毁");
        }

        // The item list is built from the map, then built and set again through setItems. Stable
        // ids let the RecyclerView keep row identity across changes.
        adapter = new ScanFileAdapter(this, ListFactory.getScanItems(fileSizeMap.getMap()));
        adapter.setItems(ListFactory.getScanItems(fileSizeMap.getMap()));
        adapter.setHasStableIds(true);

        recyclerView.setLayoutAnimation(layoutAnimation);
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        StatusBarHelper.setupStatusBar(this, 0, null);
        this.recyclerView = (RecyclerView) findViewById(IdRes.scan_success_recyclerview);
        this.endSizeText = (MyTextView) findViewById(IdRes.scan_anim_end_size);
        this.endUnitText = (MyTextView) findViewById(IdRes.scan_anim_end_unit);
        this.startButton = (RelativeLayout) findViewById(IdRes.scan_start_btn);
        this.headTitle = (TextView) findViewById(IdRes.scan_success_head_title);
        this.headDescription = (TextView) findViewById(IdRes.scan_success_head_des);
        this.endAnimation = (LottieAnimationView) findViewById(IdRes.scan_end_lottie);
        this.titleText = (TextView) findViewById(IdRes.title_name);
        this.backButton = (ImageView) findViewById(IdRes.clean_home_back);
        this.actionButtonText = (TextView) findViewById(IdRes.complete_clean_btn_text);
        this.startButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        endAnimation.playAnimation();

        // getExtras() must not be null and must hold a SerializableMap under "mFileSizemap", which
        // is how StartCleanActivity sends it.
        fileSizeMap = (SerializableMap) getIntent().getExtras().get("mFileSizemap");
        fileType = fileSizeMap.getMap().get("fileType");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.clean_home_back) {
            finish();
        } else if (id == IdRes.scan_start_btn) {
            // Only fileType "2" picks the destruction warning; every other value gets the cleaning
            // warning.
            showConfirmDialog(fileType.equals("2") ? "数据销毁后将无法恢复，请谨慎操作。" : "数据清理后将无法找回，请谨慎操作。");
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_scan_success);
        initViews();
        bindData();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stops the Lottie animation that initViews started.
        endAnimation.cancelAnimation();
    }
}
