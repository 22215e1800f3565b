/*
 * Shows device storage usage and a list of cleaning entries. BaseFragment runs initView before
 * initData, so the widgets are found before the adapter is built, and each resume recomputes
 * storage figures. Tapping one of the first three entries records a cleanType and opens the clean
 * screen only once the listed permissions are held, asking through EasyPermissions otherwise; the
 * fourth entry opens the cache screen without a permission check.
 */
package app.ui.tab;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import app.R;
import app.adapter.HomeListAdapter;
import app.ui.base.BaseFragment;
import app.ui.base.BaseRecyclerAdapter2;
import app.util.CleanHelper;
import app.util.ListFactory;
import app.util.NumberAnimator;
import app.util.StorageUtils;
import app.clean.ui.util.FormatUtils;

import com.zenritro.sdkui.activity.CleanCacheActivity;
import com.zenritro.sdkui.activity.StartCleanActivity;
import com.zenritro.sdkui.bean.SDCardInfo;
import com.zenritro.sdkui.widget.HomeColorProgressView;
import com.zenritro.sdkui.widget.MyTextView;
import com.zenritro.sdkui.widget.ScanNestedScrollView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 深度清理扫描界面
 */
public class CleanTabFragment extends BaseFragment implements BaseRecyclerAdapter2.OnItemClickListener, EasyPermissions.PermissionCallbacks {

    /***活动*/
    private HomeListAdapter adapter;
    private RecyclerView recyclerView;
    private LayoutAnimationController layoutAnimation;
    /***核心部位*/

    private HomeColorProgressView progressView;
    private ScanNestedScrollView scrollView;
    private MyTextView percentageText;                         //显示占有率
    private MyTextView spaceText;                              //显示已用/总量
    /***变量处*/

    private String totalSpaceText;
    private String usedSpaceText;

    /**
     * Kept in a field because the clean screen may start later from onPermissionsGranted, which
     * needs to know which entry was tapped.
     */
    private int cleanType = 0;

    private String[] permissions = new String[]{
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * 创建实例
     */
    public static CleanTabFragment newInstance() {
        return new CleanTabFragment();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        handleItemClick(position);
    }

    private void handleItemClick(int position) {
        // Positions 0 to 2 share the permission path and differ only in cleanType; position 3
        // needs no permissions here, and any other position does nothing.
        if (position == 0) {
            cleanType = 0;
            checkAndRequestPermissions(permissions);
        } else if (position == 1) {
            cleanType = 1;
            checkAndRequestPermissions(permissions);
        } else if (position == 2) {
            cleanType = 2;
            checkAndRequestPermissions(permissions);
        } else if (position == 3) {
            cleanType = 3;
            startActivity(new Intent(hostActivity, CleanCacheActivity.class));
        }
    }

    private void checkAndRequestPermissions(String[] permissions) {
        // If every listed permission is already granted the clean screen opens at once; otherwise
        // the result arrives through onRequestPermissionsResult and the EasyPermissions callbacks
        // below.
        if (EasyPermissions.hasPermissions(hostActivity, permissions)) {
            startCleanActivity();
        } else {
            //没有获取到权限，请求
            EasyPermissions.requestPermissions(this, "请授予权限，否则影响部分使用功能!",
                    123, permissions);
        }
    }

    private void startCleanActivity() {
        Intent intent = new Intent(hostActivity, StartCleanActivity.class);
        // The extra is stored under this exact key string, so the receiving activity must read the
        // identical key.
        intent.putExtra("clenaType", cleanType);// 准备要传的数据
        startActivity(intent);// 传递intent对象

    }

    private void refreshStorageInfo() {

        //SD卡存储信息
        SDCardInfo sdCardInfo = StorageUtils.getSdCardInfo();
        //系统存储信息
        SDCardInfo systemSpaceInfo = StorageUtils.getSystemSpaceInfo(hostActivity);
        long total;
        long availiable;
        // With an SD card present, free and total space are summed over the SD card and system
        // storage; without one only system storage counts. For example, an SD total of 32 and a
        // system total of 16 give a total of 48.
        if (sdCardInfo != null) {
            availiable = sdCardInfo.free + systemSpaceInfo.free;
            total = sdCardInfo.total + systemSpaceInfo.total;
        } else {
            availiable = systemSpaceInfo.free;
            total = systemSpaceInfo.total;
        }

        // The total comes from its formatted number string; the progress maximum is rounded up by
        // CleanHelper, while the label uses the value truncated to an int.
        float totalfloat = Float.parseFloat(StorageUtils.formatSizeNumber(total)); //总量
        progressView.setMaxCount(CleanHelper.roundUpSize(totalfloat));
        totalSpaceText = CleanHelper.formatStorageSize((int) totalfloat);

        // Used space is total minus free, so it covers both storages when the SD card is counted.
        long userdLong = total - availiable;
        usedSpaceText = FormatUtils.formatSize(userdLong);
        progressView.setScroce(StorageUtils.formatSizeNumber(userdLong));

        progressView.setSdCardSize("已用:" + usedSpaceText + totalSpaceText);

        spaceText.setText(getResources().getString(R.string.home_anim_space_text, usedSpaceText, totalSpaceText));
        //占有率
        double userdfloat = Double.parseDouble(StorageUtils.formatSizeNumber(userdLong));
        // The ratio is built from the two formatted numbers: if they read 12 and 48, jindu is 0.25
        // and the text animates toward 25.
        double jindu = (userdfloat / totalfloat);                           //进度等于已用值/总值
        NumberAnimator.animateNumber(percentageText, jindu * 100); //占比
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshStorageInfo();
        // Returns the scroll view to the top each time the tab resumes.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限被永久拒绝时，提示到设置中授权
        if (EasyPermissions.somePermissionPermanentlyDenied(CleanTabFragment.this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(CleanTabFragment.this);
            builder.setTitle("提示！");
            builder.setRationale("请到设置授予权限，否则影响部分功能使用。");
            builder.build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code is not checked, so any grant reported to this fragment starts the clean
        // screen with the last cleanType.
        startCleanActivity();
    }


    @Override
    public void initData(View view) {
        super.initData(view);
        adapter = new HomeListAdapter(hostActivity, ListFactory.getHomeItemsWithDesc(hostActivity));
        adapter.setItems(ListFactory.getHomeItemsWithDesc(hostActivity));
        // Stable ids have to be set before setAdapter, since RecyclerView.Adapter rejects
        // setHasStableIds once it has observers.
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(CleanTabFragment.this);
        // The layout animation is loaded and scheduled before the adapter is set, so the rows come
        // in with the bottom entry animation on first layout.
        layoutAnimation = AnimationUtils.loadLayoutAnimation(hostActivity, R.anim.layout_animation_from_bottom);    //加载布局动画
        recyclerView.setLayoutAnimation(layoutAnimation);
        recyclerView.scheduleLayoutAnimation();               //布局动画被触发
        recyclerView.setAdapter(adapter);                    //设置填充
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        progressView = (HomeColorProgressView) view.findViewById(R.id.home_anim);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_recyclerview);
        percentageText = (MyTextView) view.findViewById(R.id.home_anim_percentage);
        spaceText = (MyTextView) view.findViewById(R.id.home_anim_space);
        scrollView = (ScanNestedScrollView) view.findViewById(R.id.scroll_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_self;
    }


    /***
     * EasyPermissions 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CleanTabFragment.this);
    }

}
