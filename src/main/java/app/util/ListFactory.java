package app.util;

import android.content.Context;

import app.BackgroundRes;
import app.res.DrawableRes;
import app.res.ResourceIds;

import com.zenritro.sdkui.bean.CleanListBean;
import com.zenritro.sdkui.bean.HomeListBean;
import com.zenritro.sdkui.bean.ScanListBean;
import com.zenritro.sdkui.bean.Sentence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListFactory {

    public static List<Sentence> getSentences(){

        // Ids run from 0 to 34. The first eight are cleaning steps, and each of the three
        // overwrite rounds that follow has a heading plus the same eight categories.
        List<Sentence> mSentence = new ArrayList<>();
        mSentence.add(new Sentence(0,"图片清理中..."));
        mSentence.add(new Sentence(1,"视频清理中..."));
        mSentence.add(new Sentence(2,"微信文件清理中..."));
        mSentence.add(new Sentence(3,"QQ文件清理中..."));
        mSentence.add(new Sentence(4,"电话记录清理中..."));
        mSentence.add(new Sentence(5,"卸载残留清理中..."));
        mSentence.add(new Sentence(6,"安装包清理中..."));
        mSentence.add(new Sentence(7,"系统文件清理中..."));

        mSentence.add(new Sentence(8,"第一次复写..."));
        mSentence.add(new Sentence(9,"图片复写中..."));
        mSentence.add(new Sentence(10,"视频复写中..."));
        mSentence.add(new Sentence(11,"微信文件复写中..."));
        mSentence.add(new Sentence(12,"QQ文件复写中..."));
        mSentence.add(new Sentence(13,"电话记录复写中..."));
        mSentence.add(new Sentence(14,"卸载残留复写中..."));
        mSentence.add(new Sentence(15,"安装包复写中..."));
        mSentence.add(new Sentence(16,"系统文件复写中..."));


        mSentence.add(new Sentence(17,"第二次复写..."));
        mSentence.add(new Sentence(18,"图片复写中..."));
        mSentence.add(new Sentence(19,"视频复写中..."));
        mSentence.add(new Sentence(20,"微信文件复写中..."));
        mSentence.add(new Sentence(21,"QQ文件复写中..."));
        mSentence.add(new Sentence(22,"电话记录复写中..."));
        mSentence.add(new Sentence(23,"卸载残留复写中..."));
        mSentence.add(new Sentence(24,"安装包复写中..."));
        mSentence.add(new Sentence(25,"系统文件复写中..."));



        mSentence.add(new Sentence(26,"第三次复写..."));
        mSentence.add(new Sentence(27,"图片复写中..."));
        mSentence.add(new Sentence(28,"视频复写中..."));
        mSentence.add(new Sentence(29,"微信文件复写中..."));
        mSentence.add(new Sentence(30,"QQ文件复写中..."));
        mSentence.add(new Sentence(31,"电话记录复写中..."));
        mSentence.add(new Sentence(32,"卸载残留复写中..."));
        mSentence.add(new Sentence(33,"安装包复写中..."));
        mSentence.add(new Sentence(34,"系统文件复写中..."));
        return mSentence;
    }

    public static List<HomeListBean> getHomeItems(Context context){

        List<HomeListBean> mItems = new ArrayList<>();
        mItems.add(new HomeListBean(context.getResources().getString(ResourceIds.home_list_fast_name),0,context.getResources().getString(ResourceIds.home_list_fast_des), BackgroundRes.home_list_item_fast_bg));
        mItems.add(new HomeListBean(context.getResources().getString(ResourceIds.home_list_full_name),0,context.getResources().getString(ResourceIds.home_list_full_des), BackgroundRes.home_list_item_full_bg));
        mItems.add(new HomeListBean(context.getResources().getString(ResourceIds.home_list_complete_name),0,context.getResources().getString(ResourceIds.home_list_complete_des), BackgroundRes.home_list_item_complete_bg));

        return mItems;
    }

    /**
     * A key missing from the map gives a null size. Indexes 7 and 8 both show "系统文件" read from
     * "docSize".
     */
    public static List<ScanListBean> getScanItems(Map<String, String> map){

        List<ScanListBean> mList = new ArrayList<>();
        mList.add(new ScanListBean(DrawableRes.clean_pic,"图片",0,map.get("imgSize")));
        mList.add(new ScanListBean(DrawableRes.clean_video,"视频",1,map.get("videoSize")));
        mList.add(new ScanListBean(DrawableRes.wechat,"微信文件",2,map.get("wechatSize")));
        mList.add(new ScanListBean(DrawableRes.qq,"QQ文件",3,map.get("qqSize")));
        mList.add(new ScanListBean(DrawableRes.call,"电话记录",4,map.get("calllogSize")));
        mList.add(new ScanListBean(DrawableRes.canliu,"卸载残留",5,map.get("residualsSize")));
        mList.add(new ScanListBean(DrawableRes.install,"安装包",6,map.get("packageSize")));
        mList.add(new ScanListBean(DrawableRes.file,"系统文件",7,map.get("docSize")));
        mList.add(new ScanListBean(DrawableRes.file,"系统文件",8,map.get("docSize")));

        return mList;
    }

    public static List<CleanListBean> getCleanItems(){

        // The same eight categories as the scan list, ids 0 to 7. Each starts with state 1 and the
        // text "等待中".
        List<CleanListBean> mList = new ArrayList<>();

        mList.add(new CleanListBean(DrawableRes.clean_pic,"图片",0,1,"等待中"));
        mList.add(new CleanListBean(DrawableRes.clean_video,"视频",1,1,"等待中"));
        mList.add(new CleanListBean(DrawableRes.wechat,"微信文件",2,1,"等待中"));
        mList.add(new CleanListBean(DrawableRes.qq,"QQ文件",3,1,"等待中"));
        mList.add(new CleanListBean(DrawableRes.call,"电话记录",4,1,"等待中"));
        mList.add(new CleanListBean(DrawableRes.canliu,"卸载残留",5,1,"等待中"));
        mList.add(new CleanListBean(DrawableRes.install,"安装包",6,1,"等待中"));
        mList.add(new CleanListBean(DrawableRes.file,"系统文件",7,1,"等待中"));

        return mList;
    }

    /**
     * Like getHomeItems, except the first two descriptions are written here in full and a fourth
     * entry is added.
     */
    public static List<HomeListBean> getHomeItemsWithDesc(Context context) {
        List<HomeListBean> mItems = new ArrayList<>();

        mItems.add(new HomeListBean(context.getResources().getString(ResourceIds.home_list_fast_name),0,"精准筛选敏感信息，快速删除数据", BackgroundRes.home_list_item_fast_bg));
        mItems.add(new HomeListBean(context.getResources().getString(ResourceIds.home_list_full_name),0,"无死角删除覆盖，全力保障信息安全", BackgroundRes.home_list_item_full_bg));
        mItems.add(new HomeListBean(context.getResources().getString(ResourceIds.home_list_complete_name),0,context.getResources().getString(ResourceIds.home_list_complete_des), BackgroundRes.home_list_item_complete_bg));
        mItems.add(new HomeListBean(context.getResources().getString(ResourceIds.home_list_quicken_name),0,context.getResources().getString(ResourceIds.home_list_quicken_des), BackgroundRes.home_list_item_cache_bg));

        return mItems;
    }
}
