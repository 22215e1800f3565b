package app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class CleanHelper {


    /**
     * 把大小归到对应的档位
     */
    public static float roundUpSize(float wastedMemory) {

        // Order matters because ranges share their edges: 128 is caught here and gives 256, 300
        // gives 512, and anything below 4 or above 1024 (for example 2) falls through to 128.
        if (wastedMemory <= 256 && wastedMemory >= 128) {
            return 256;
        } else if (wastedMemory <= 128 && wastedMemory >= 64) {
            return 128;
        } else if (wastedMemory <= 64 && wastedMemory >= 32) {
            return 64;
        } else if (wastedMemory <= 32 && wastedMemory >= 16) {
            return 32;
        } else if (wastedMemory <= 16 && wastedMemory >= 8) {
            return 16;
        } else if (wastedMemory <= 8 && wastedMemory >= 4) {
            return 8;
        } else if (wastedMemory <= 512 && wastedMemory >= 256) {
            return 512;
        } else if (wastedMemory <= 1024 && wastedMemory >= 512) {
            return 1024;
        } else {
            return 128;
        }
    }


    /**
     * 通话记录的条数
     */
    @SuppressLint("MissingPermission")
    public static Long getCallLogCount(Context ctx) {
        // Stays null when the query or the count fails, so callers must handle a null result.
        Long calllogCount = null;
        try {
            ContentResolver resolver = ctx.getContentResolver();
            Cursor callCursor = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null);
                calllogCount = (long) callCursor.getCount();
            callCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calllogCount;
    }


    /**
     * 根据内存大小加单位显示
     */
    public static String formatStorageSize(int totalSize) {
        // Same tiers and order as roundUpSize, with "GB" added: 128 gives "256GB", 300 gives
        // "512GB", and 3 gives "128GB".
        if (totalSize <= 256 && totalSize >= 128) {
            return 256 + "GB";
        } else if (totalSize <= 128 && totalSize >= 64) {
            return 128 + "GB";
        } else if (totalSize <= 64 && totalSize >= 32) {
            return 64 + "GB";
        } else if (totalSize <= 32 && totalSize >= 16) {
            return 32 + "GB";
        } else if (totalSize <= 16 && totalSize >= 8) {
            return 16 + "GB";
        } else if (totalSize <= 8 && totalSize >= 4) {
            return 8 + "GB";
        } else if (totalSize <= 512 && totalSize >= 256) {
            return 512 + "GB";
        } else if (totalSize <= 1024 && totalSize >= 512) {
            return 1024 + "GB";
        } else {
            return 128 + "GB";
        }
    }

    private static DecimalFormat decimalFormat;

    /**
     * One shared instance is returned and its pattern is replaced on each call, so a result from
     * an earlier call takes the new pattern too. FLOOR cuts rather than rounds: "0.0" turns 1.99
     * into "1.9".
     */
    public static DecimalFormat getDecimalFormat(String style) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat();
        }
        //使用FLOOR舍入,不做四舍五入
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        decimalFormat.applyPattern(style);
        return decimalFormat;
    }

    /**
     * 通过类名判断服务是否在运行
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        if (mContext == null) return false;
        boolean isRunning = false;
        ActivityManager am = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = am.getRunningServices(100);
        if (serviceList.size() < 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    public static String readAssetText(Context context, String fileName) {
        AssetManager am = null;
        StringBuilder text = new StringBuilder();

        try {
            am = context.getResources().getAssets();
            InputStream inputStream = am.open(fileName);
            BufferedReader reader = new  BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            // Lines are joined without line breaks. On any error the text read so far is returned,
            // possibly an empty string.
            while((line = reader.readLine()) != null ){
                text.append(line);
            }
            reader.close();
        } catch(Exception e) {
            Log.e("loadConfig",e.toString());
        }

        return text.toString();
    }

    public static void openAccessibilitySettings( final Context mService ) {

        if(mService != null){
            //打开无障碍功能设置界面
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // NEW_TASK is needed because the context passed in may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mService.startActivity(intent);
        }
    }

    /**
     * 删除通话记录
     */
    public void deleteCallLogs() {
        try{
            ContentResolver resolver = context.getContentResolver();
            // "_id > 0" matches every row, so all call log entries are removed; errors are only
            // printed.
            resolver.delete(CallLog.Calls.CONTENT_URI,"_id > 0",null);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除联系人
     */
    public void deleteContacts() {
        // The delete runs once for each contact row, and each time its where clause covers every
        // raw contact. The caller_is_syncadapter parameter is passed with the URI.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            try {
                /**
                 * 根据ContactsContract.RawContacts.CONTENT_URI删除联系人表的数据
                 */
                context.getContentResolver().delete(Uri.parse(ContactsContract.RawContacts.CONTENT_URI.toString() + "?caller_is_syncadapter = true"), "_id > 0", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    /**
     * Only the instance delete methods use this; the static helpers take their own context.
     */
    private Context context;

    public CleanHelper(Context ctx) {
        this.context = ctx;
    }
}
