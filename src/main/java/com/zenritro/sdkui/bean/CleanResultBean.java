package com.zenritro.sdkui.bean;

/**
 * 清理结果上传: the method name and the device's clean figures. fastjson writes the request
 * through the getters, so each field has one beside its setter.
 */
public class CleanResultBean extends BaseReq {

    private String method;
    private ParamsBean params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private String android_id;
        private String imagenum;
        private String imagesize;
        private String videonum;
        private String videosize;
        private String call_log;
        private String wechatnum;
        private String wechatsize;
        private String qqnum;
        private String qqsize;
        private String uninstallresidue;
        private String packagenum;
        private String packagesize;
        private String docnum;
        private String docsize;
        private String brand;
        private String model;
        private String imei;
        private String imsi;
        private String serial_no;
        private String audionum;
        private String audiosize;
        private String device_type;
        private String begin_time;
        private String end_time;
        private String filesnum;
        private String filessize;
        private String free_space;
        private String mac;
        private String system_version;
        private String total_space;
        private String userphone;
        private String version;
        private String volume;

        public String getAndroid_id() {
            return android_id;
        }

        public void setAndroid_id(String android_id) {
            this.android_id = android_id;
        }

        public String getImagenum() {
            return imagenum;
        }

        public void setImagenum(String imagenum) {
            this.imagenum = imagenum;
        }

        public String getImagesize() {
            return imagesize;
        }

        public void setImagesize(String imagesize) {
            this.imagesize = imagesize;
        }

        public String getVideonum() {
            return videonum;
        }

        public void setVideonum(String videonum) {
            this.videonum = videonum;
        }

        public String getVideosize() {
            return videosize;
        }

        public void setVideosize(String videosize) {
            this.videosize = videosize;
        }

        public String getCall_log() {
            return call_log;
        }

        public void setCall_log(String call_log) {
            this.call_log = call_log;
        }

        public String getWechatnum() {
            return wechatnum;
        }

        public void setWechatnum(String wechatnum) {
            this.wechatnum = wechatnum;
        }

        public String getWechatsize() {
            return wechatsize;
        }

        public void setWechatsize(String wechatsize) {
            this.wechatsize = wechatsize;
        }

        public String getQqnum() {
            return qqnum;
        }

        public void setQqnum(String qqnum) {
            this.qqnum = qqnum;
        }

        public String getQqsize() {
            return qqsize;
        }

        public void setQqsize(String qqsize) {
            this.qqsize = qqsize;
        }

        public String getUninstallresidue() {
            return uninstallresidue;
        }

        public void setUninstallresidue(String uninstallresidue) {
            this.uninstallresidue = uninstallresidue;
        }

        public String getPackagenum() {
            return packagenum;
        }

        public void setPackagenum(String packagenum) {
            this.packagenum = packagenum;
        }

        public String getPackagesize() {
            return packagesize;
        }

        public void setPackagesize(String packagesize) {
            this.packagesize = packagesize;
        }

        public String getDocnum() {
            return docnum;
        }

        public void setDocnum(String docnum) {
            this.docnum = docnum;
        }

        public String getDocsize() {
            return docsize;
        }

        public void setDocsize(String docsize) {
            this.docsize = docsize;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public String getAudionum() {
            return audionum;
        }

        public void setAudionum(String audionum) {
            this.audionum = audionum;
        }

        public String getAudiosize() {
            return audiosize;
        }

        public void setAudiosize(String audiosize) {
            this.audiosize = audiosize;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getFilesnum() {
            return filesnum;
        }

        public void setFilesnum(String filesnum) {
            this.filesnum = filesnum;
        }

        public String getFilessize() {
            return filessize;
        }

        public void setFilessize(String filessize) {
            this.filessize = filessize;
        }

        public String getFree_space() {
            return free_space;
        }

        public void setFree_space(String free_space) {
            this.free_space = free_space;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getSystem_version() {
            return system_version;
        }

        public void setSystem_version(String system_version) {
            this.system_version = system_version;
        }

        public String getTotal_space() {
            return total_space;
        }

        public void setTotal_space(String total_space) {
            this.total_space = total_space;
        }

        public String getUserphone() {
            return userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
