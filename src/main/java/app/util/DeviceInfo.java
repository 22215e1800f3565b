package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Return the ANDROID_ID.
     *
     * @return the ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        // The value is logged at error level before it is returned.
        String id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("ANDROID_ID", id);
        return  id;

    }




    public static String getModel() {
        return Build.MODEL;
    }


    @SuppressLint("MissingPermission")
    @SuppressWarnings("ConstantConditions")
    public static String getImsi(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When this is empty, ANDROID_ID is returned in its place, so the result is not always an
        // IMSI.
        String imsi = telephonyManager.getSubscriberId();
        if (TextUtils.isEmpty(imsi)){
            imsi = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imsi;

    }


    @SuppressLint("MissingPermission")
    @SuppressWarnings("ConstantConditions")
    public static String getImei(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When this is empty, ANDROID_ID is returned in its place.
        String deviceID = telephonyManager.getDeviceId();
        if (TextUtils.isEmpty(deviceID)){
            deviceID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceID;

    }



    /**
     * Returns the first non-loopback address without a colon, meaning the first IPv4 address, or
     * null when there is none.
     */
    private static InetAddress getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();// 得到每一个网络接口
                Enumeration<InetAddress> inet = nif.getInetAddresses();// 遍历每一个接口绑定的所有ip

                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    // 跳过回环地址和IPv6地址
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1) {
                        return ip;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String getMacAddress() {
        String macSerial = null;
        try {
            NetworkInterface nwi = NetworkInterface.getByInetAddress(getLocalIpAddress());
            byte[] by = nwi.getHardwareAddress();
            StringBuilder sb =  new StringBuilder() ;
            for(int i = 0; i< by.length;i++){
                if(i!=0) sb.append(':');
                // Each byte is written as two uppercase hex digits joined by colons; 0x0A becomes
                // "0A". Any failure, such as no address being found, returns null.
                String s = Integer.toHexString(by[i] & 0xFF);
                sb.append(s.length()==1 ? 0 + s : s);
            }
            macSerial = sb.toString().toUpperCase();
        }
        catch (Exception e) {
        }
        return macSerial;
    }
    @SuppressLint({ "NewApi", "MissingPermission" })
    public static String getSerialNumber(Context context) {

        String serial = "";
        try {
            // From API 29 on, ANDROID_ID is used when Build.SERIAL is empty or "unknown". Older
            // levels read the serial directly, and below 24 it is read through reflection. An
            // exception leaves the result as "".
            if (Build.VERSION.SDK_INT >= 29) {
                if (!TextUtils.isEmpty(Build.SERIAL) && !Build.SERIAL.equals("unknown")) {
                    serial = Build.SERIAL;
                }else {
                    serial = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } else if (Build.VERSION.SDK_INT >= 28) {
                serial = Build.getSerial();
            } else if (Build.VERSION.SDK_INT >= 24) {
                serial = Build.SERIAL;
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("e", "读取设备序列号异常：" + e.toString());
        }
        return serial;
    }




    public static int getSdkInt(){
        return Build.VERSION.SDK_INT;
    }


    public static String getVersionName(Context context) {
        // Returns "" when the package info cannot be read.
        String verName = "";
        try {
            PackageInfo pl = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = pl.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static String getOsRelease(){
        return Build.VERSION.RELEASE;

    }
}
