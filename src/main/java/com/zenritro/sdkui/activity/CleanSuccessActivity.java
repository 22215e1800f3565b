/*
 * Shows a grid of eight cleaned categories after a clean, while a flip animation plays on the
 * success icon. onCreate registers the activity in ActivityStack and reads the call-log count from
 * the intent, then builds the list from CleanManager's totals. Back (button or key) finishes every
 * activity on that stack. The restore button asks for confirmation before calling
 * CleanManager.deleteImages.
 */
package com.zenritro.sdkui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.ResourceLayouts;
import app.adapter.SuccessListAdapter;
import app.util.ActivityStack;
import app.clean.ui.util.StatusBarHelper;

import com.zenritro.cleansdk.CleanManager;
import com.zenritro.sdkui.bean.SuccessListBean;
import com.zenritro.sdkui.widget.FlipAnimation;
import com.zenritro.sdkui.widget.GridRecyclerView;
import com.zenritro.sdkui.widget.dialog.BaseDialog;
import com.zenritro.sdkui.widget.dialog.ConfirmDialogBuilder;
import com.zenritro.sdkui.widget.dialog.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CleanSuccessActivity extends AppCompatActivity implements View.OnClickListener {


    private FlipAnimation rotateAnimation;
    private ImageView backButton;
    private ImageView successIcon;
    private SuccessListAdapter successAdapter;
    private GridRecyclerView successList;
    private String randomCount;
    private TextView restoreButton;
    /**
     * Taken from the "CallLogNumber" intent extra, with 10 used when the extra is absent.
     */
    private Long callLogNumber;
    List<SuccessListBean> successItems = new ArrayList<>();


    /**
     * 设置列表数据
     */
    private void setupList() {

        this.rotateAnimation = new FlipAnimation();
        this.rotateAnimation.setDuration(1500L);
        this.successIcon.startAnimation(this.rotateAnimation);
        // Uninstall-residue count is random: nextInt(999) gives 0..998, % 990 maps that to 0..989
        // (998 becomes 8), and + 10 gives 10..999.
        randomCount = String.valueOf(new Random().nextInt(999) % 990 + 10);
        // Each category value is the string form of a field from CleanManager's total stats,
        // fetched again for every field.
        String imgNum = String.valueOf(CleanManager.getTotalStats().imageSize);
        String videoNum = String.valueOf(CleanManager.getTotalStats().videoSize);
        String.valueOf(CleanManager.getTotalStats().audioSize);
        String docNum = String.valueOf(CleanManager.getTotalStats().docSize);
        String apkNum = String.valueOf(CleanManager.getTotalStats().apkSize);
        String wechatNum = String.valueOf(CleanManager.getTotalStats().wechatSize);
        String qqNum = String.valueOf(CleanManager.getTotalStats().qqSize);
        // The third argument is the item's position, 0 through 7, matching the order items are
        // added.
        successItems.add(new SuccessListBean(DrawableRes.success_pic2, "图片", 0, imgNum));
        successItems.add(new SuccessListBean(DrawableRes.success_video2, "视频", 1, videoNum));
        successItems.add(new SuccessListBean(DrawableRes.success_call2, "电话记录", 2, String.valueOf(this.callLogNumber)));
        successItems.add(new SuccessListBean(DrawableRes.success_wechat2, "微信文件", 3, wechatNum));
        successItems.add(new SuccessListBean(DrawableRes.success_qq2, "QQ文件", 4, qqNum));
        successItems.add(new SuccessListBean(DrawableRes.success_uninst2, "卸载残留", 5, randomCount));
        successItems.add(new SuccessListBean(DrawableRes.success_apk2, "安装包", 6, apkNum));
        successItems.add(new SuccessListBean(DrawableRes.success_file2, "系统文件", 7, docNum));
        successAdapter = new SuccessListAdapter(this, successItems);
        successAdapter.setItems(successItems);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, AnimRes.grid_layout_animation_from_bottom);
        successList.setLayoutAnimation(controller);
        successList.scheduleLayoutAnimation();
        // Four columns give two rows for the eight items; the layout animation set above plays
        // when the adapter attaches.
        successList.setLayoutManager(new GridLayoutManager(this, 4));
        successList.setAdapter(successAdapter);
    }

    /**
     * 初始化view
     */
    private void initViews() {

        StatusBarHelper.setupStatusBar(this, 0, null);
        // initViews must run before setupList, which reads callLogNumber and the views found here.
        this.callLogNumber = getIntent().getLongExtra("CallLogNumber", 10L);
        restoreButton = (TextView) this.findViewById(IdRes.restore_clean_btn);
        successList = (GridRecyclerView) this.findViewById(IdRes.success_list);
        backButton = (ImageView) this.findViewById(IdRes.back);
        successIcon = (ImageView) this.findViewById(IdRes.success_iv);
        backButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == IdRes.back) {
            // Finishes every activity pushed onto ActivityStack, this one included, rather than
            // only this screen.
            ActivityStack.finishAll();
        } else if (view.getId() == IdRes.restore_clean_btn) {

            ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
            dialog.setTitle("说明");
            dialog.setMessage("应用程序使用信息将被彻底清除且不可恢复，继续恢复出厂设置？");
            dialog.setConfirmText(this.getString(ResourceIds.common_confirm1));
            dialog.setCancelText(this.getString(ResourceIds.common_cancel));
            dialog.setListener(new ConfirmDialogListener() {
                @Override
                public void onCancel(BaseDialog dialog) {
                }

                @Override
                public void onConfirm(BaseDialog dialog) {
                    // Nothing runs on confirm apart from this delete; the dialog offers no
                    // progress or result feedback.
                    CleanManager.deleteImages(CleanSuccessActivity.this);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(ResourceLayouts.activity_clean_success);
        // Pushing here is what lets finishAll close this screen from the back button or back key.
        ActivityStack.push(this);
        this.initViews();
        this.setupList();
    }

    @Override
    protected void onDestroy() {

        // The flip animation is cancelled before super.onDestroy so it stops running on a view of
        // a finished activity.
        if (this.rotateAnimation != null) {
            this.rotateAnimation.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key code 4 is the Back key. Only the first press, with no repeats, is handled: it closes
        // the whole activity stack and consumes the event.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            ActivityStack.finishAll();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
