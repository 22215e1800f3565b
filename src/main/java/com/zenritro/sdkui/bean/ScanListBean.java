package com.zenritro.sdkui.bean;

/**
 * 扫描结果项: icon, type name, its place in the list and the size found, as text.
 */
public class ScanListBean {

    private int icon;
    private String filetype;
    private int postion;
    private String fileSize;

    public ScanListBean(int icon, String filetype, int postion, String fileSize) {
        this.icon = icon;
        this.filetype = filetype;
        this.postion = postion;
        this.fileSize = fileSize;
    }

    public int getIcon() {
        return icon;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getFileSize() {
        return fileSize;
    }
}
