package com.zenritro.sdkui.bean;

/**
 * 扫描列表项: icon, type name, its place in the list, state (1 waiting, 2 scanning, 3 done) and
 * the state's text.
 */
public class CleanListBean {

    private int icon;
    private String filetype;
    private int postion;
    private int status;
    private String textstatu;

    public CleanListBean(int icon, String filetype, int postion, int status, String textstatu) {
        this.icon = icon;
        this.filetype = filetype;
        this.postion = postion;
        this.status = status;
        this.textstatu = textstatu;
    }

    public int getIcon() {
        return icon;
    }

    public String getFiletype() {
        return filetype;
    }

    public int getPostion() {
        return postion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTextstatu(String textstatu) {
        this.textstatu = textstatu;
    }
}
