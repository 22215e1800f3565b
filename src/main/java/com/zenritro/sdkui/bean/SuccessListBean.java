package com.zenritro.sdkui.bean;

/**
 * 清理完成格子: icon, type name, its place in the grid and the count cleaned, as text.
 */
public class SuccessListBean {

    private int icon;
    private String filetype;
    private int postion;
    private String number;

    public SuccessListBean(int icon, String filetype, int postion, String number) {
        this.icon = icon;
        this.filetype = filetype;
        this.postion = postion;
        this.number = number;
    }

    public int getIcon() {
        return icon;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getNumber() {
        return number;
    }
}
