package com.zenritro.sdkui.bean;

/**
 * 首页列表项: name, description and the row's background drawable.
 */
public class HomeListBean {

    private String name;
    private int icon;
    private String des;
    private int bg;

    public HomeListBean(String name, int icon, String des, int bg) {
        this.name = name;
        this.icon = icon;
        this.des = des;
        this.bg = bg;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public int getBg() {
        return bg;
    }
}
