/*
 * Hosts the app's two-tab home: a clean-tools fragment and a user fragment in a ViewPager linked
 * to a TabLayout. initViews creates the adapter and fills the fragment and title lists, and
 * initData attaches them. initData therefore relies on initViews having run first. Each tab then
 * gets a custom icon-and-text view.
 */
package com.zenritro.sdkui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.IdRes;
import sdk.clean.app.ImageRes;
import app.res.ResourceLayouts;
import app.ui.base.BaseActivity;
import app.ui.tab.CleanTabFragment;
import app.ui.tab.MineTabFragment;
import app.clean.ui.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CleanHomeActivity extends BaseActivity {

    private TabPagerAdapter pagerAdapter;
    /**
     * Indexed in step with tabTitles in initData, so it needs at least as many entries as there
     * are titles.
     */
    private int[] tabIcons = new int[]{ImageRes.tab_home_select, ImageRes.tab_me_select};
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return ResourceLayouts.activity_clean_main;
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return CleanHomeActivity.this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) CleanHomeActivity.this.tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) CleanHomeActivity.this.fragments.get(position);
        }
    }


    @Override
    protected void initViews() {

        StatusBarHelper.setupStatusBar(this, 0, null);
        viewPager = (ViewPager) this.findViewById(IdRes.main_viewpager);
        tabLayout = (TabLayout) this.findViewById(IdRes.main_tab);
        pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
        fragments.add(CleanTabFragment.newInstance());
        fragments.add(MineTabFragment.newInstance());
        tabTitles.add("工具");
        tabTitles.add("我的");
    }

    @Override
    protected void initData() {

        viewPager.setAdapter(this.pagerAdapter);
        // With the limit equal to the page count (2), neither fragment is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(this.fragments.size());
        viewPager.setCurrentItem(0);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below only returns a
        // tab after this call.
        tabLayout.setupWithViewPager(this.viewPager);

        // Replaces each default tab with an inflated view showing that tab's title and icon; both
        // lists must match the adapter's page count.
        for (int i = 0; i < tabTitles.size(); ++i) {
            final View tabView = LayoutInflater.from(this).inflate(ResourceLayouts.tablayout_iv, null);
            final ImageView tabIV = (ImageView) tabView.findViewById(IdRes.tab_iv);
            TextView tabText = (TextView) tabView.findViewById(IdRes.tab_tex);
            tabText.setText(tabTitles.get(i));
            tabIV.setImageResource(tabIcons[i]);
            this.tabLayout.getTabAt(i).setCustomView(tabView);
        }
    }
}
