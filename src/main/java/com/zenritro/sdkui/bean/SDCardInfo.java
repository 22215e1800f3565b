package com.zenritro.sdkui.bean;

/**
 * Size of one storage volume, in bytes.
 */
public class SDCardInfo {
    /** 总量 */
    public long total;
    /** 可用量 */
    public long free;
}
