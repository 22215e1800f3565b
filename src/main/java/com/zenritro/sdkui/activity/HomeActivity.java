package com.zenritro.sdkui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import app.res.AnimRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.ResourceLayouts;
import app.adapter.HomeListAdapter;
import app.ui.base.BaseRecyclerAdapter;
import app.util.ActivityStack;
import app.util.CleanHelper;
import app.util.ListFactory;
import app.util.NumberAnimator;
import app.util.StorageUtils;
import app.clean.ui.util.FormatUtils;
import app.clean.ui.util.StatusBarHelper;

import com.zenritro.sdkui.bean.SDCardInfo;
import com.zenritro.sdkui.widget.HomeColorProgressView;
import com.zenritro.sdkui.widget.MyTextView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Clean home screen: shows the storage usage and the list of clean types.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks   {

    private HomeListAdapter adapter;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private LayoutAnimationController layoutAnimation;
    private String[] permissions = {Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE};
    private HomeColorProgressView progressView;
    private int cleanType = 0;
    private String usedText, totalText;
    private MyTextView spaceText, percentageText;

    /**
     * Opens the start screen at once when all permissions are held. Otherwise it asks with request
     * code 123 and continues from onPermissionsGranted.
     */
    private void checkPermissions(String[] permissions)   {
        if (EasyPermissions.hasPermissions(this, permissions))   {
            startCleanActivity();
        } else    {
            EasyPermissions.requestPermissions(this, "请授予权限，否则影响部分使用功能!", 123, permissions);
        }
    }

    /**
     * Only rows 0 to 2 start a clean; other rows do nothing. cleanType is set before the check so
     * both the direct path and the permission callback pass the same value.
     */
    private void selectCleanType(int position) {
        if (position == 0)   {
            cleanType = position;
            checkPermissions(permissions);
        } else if (position == 1)   {
            cleanType = position;
            checkPermissions(permissions);
        } else if (position == 2)   {
            cleanType = position;
            checkPermissions(permissions);
        }
    }

    /**
     * Adds external storage to internal when external is present. The percentage is used over
     * total times 100; for example, 32 used of 64 gives 50. Both figures come from formatNumber,
     * so their units match.
     */
    private void refreshSpaceInfo() {
        SDCardInfo externalInfo = StorageUtils.getSdCardInfo();
        SDCardInfo internalInfo = StorageUtils.getSystemSpaceInfo(this);
        long availableFrees;
        long allSpaces;
        if (externalInfo != null)   {
            availableFrees = externalInfo.free + internalInfo.free;
            allSpaces = externalInfo.total + internalInfo.total;
        } else   {
            availableFrees = internalInfo.free;
            allSpaces = internalInfo.total;
        }

        float totalValue = Float.parseFloat(StorageUtils.formatSizeNumber(allSpaces));
        // The maximum is rounded up, while the total text uses the value truncated to an int.
        progressView.setMaxCount(CleanHelper.roundUpSize(totalValue));
        totalText = CleanHelper.formatStorageSize((int) totalValue);

        usedText = FormatUtils.formatSize(allSpaces - availableFrees);
        progressView.setScroce(StorageUtils.formatSizeNumber(allSpaces - availableFrees));
        progressView.setSdCardSize("已用:" + usedText + totalText);

        spaceText.setText(getResources().getString(ResourceIds.home_anim_space_text,
                usedText, totalText));

        double chushu =
                Double.parseDouble(StorageUtils.formatSizeNumber(allSpaces - availableFrees))
                        / totalValue;
        NumberAnimator.animateNumber(percentageText, chushu * 100);

    }

    private void setupAdapter() {
        adapter = new HomeListAdapter(this, ListFactory.getHomeItems(this));
        adapter.setItems(ListFactory.getHomeItems(this));
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(this);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this,
                AnimRes.layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(layoutAnimation);
        // Scheduled before the adapter is set so the first item layout plays the bottom-up
        // animation.
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(adapter);
    }

    private void bindViews() {
        StatusBarHelper.setupStatusBar(this, 0, null);
        backButton = (ImageView) findViewById(IdRes.clean_home_back);
        progressView = (HomeColorProgressView) findViewById(IdRes.home_anim);
        recyclerView = (RecyclerView) findViewById(IdRes.home_recyclerview);
        percentageText = (MyTextView) findViewById(IdRes.home_anim_percentage);
        spaceText = (MyTextView) findViewById(IdRes.home_anim_space);
        backButton.setOnClickListener(this);
    }

    private void startCleanActivity()   {
        Intent intent = new Intent(this, StartCleanActivity.class);
        // The key is spelled "clenaType"; the start screen must read the same spelling.
        intent.putExtra("clenaType", cleanType);
        startActivity(intent);
    }


    @Override
    public void onPermissionsDenied(int i, List<String> list)   {
        // Only a permanent denial leads to the settings dialog; a plain denial just stays on this
        // screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list))   {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle("提示！");
            builder.setRationale("请到设置授予权限，否则影响部分功能使用。");
            builder.build().show();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position)   {
        selectCleanType(position);
    }

    /**
     * EasyPermissions calls this with the granted subset, so the start screen opens even when only
     * some were granted.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list)   {
        startCleanActivity();
    }

    @Override
    public void onClick(View view)   {

        if (view.getId() == IdRes.clean_home_back)   {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)   {
        super.onCreate(bundle);
        setContentView(ResourceLayouts.activity_clean_home1);
        ActivityStack.push(this);
        bindViews();
        setupAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints)   {
        super.onRequestPermissionsResult(i, strings, ints);
        // Lets EasyPermissions route the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(i, strings, ints, this);
    }

    @Override
    protected void onResume()   {
        super.onResume();
        // Recomputed on every resume so the figures reflect a clean that has just finished.
        refreshSpaceInfo();
    }
}
