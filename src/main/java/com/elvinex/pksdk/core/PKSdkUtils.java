/*
 * Small static helpers for the SDK flows. A date-time string and an unpadded date code go into
 * request envelopes, and a random alphanumeric generator produces nonces and order numbers. A
 * device serial is cached under PKSerialNo in the same PKSDKDATA preferences that hold the init
 * key, and a connectivity check runs before each flow.
 */
package com.elvinex.pksdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PKSdkUtils {

    /**
     * One SecureRandom serves every call, picking both the character class and the character.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /***
     * 获取当前时间
     * 格式：yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getTimestamp() {
        Date currentTime = new Date(System.currentTimeMillis());
        // A new formatter on each call, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    //生成随机字数组
    public static String randomString(int randomLength) {
        // randomLength must be positive; with 0, the first i % randomLength throws
        // ArithmeticException.
        char[] randomChars = new char[randomLength];
        int i = 0;
        // n records which classes have been drawn, not which remain in the array. After a full
        // pass, i wraps to 0 and earlier characters are overwritten until every class has been
        // drawn at least once.
        int[] n = new int[]{0, 0, 0};
        // 大写、小写、数字三类都出现过，且写满一轮后才结束
        while (n[0] == 0 || n[1] == 0 || n[2] == 0 || i < randomLength) {
            // The wrap matters only after the first pass. For example, with length 12 and no digit
            // drawn yet, i goes from 12 back to 0 and overwrites index 0.
            i = i % randomLength;
            int iTemp = RANDOM.nextInt(3);
            if (iTemp == 0)
                randomChars[i] = (char) (RANDOM.nextInt(26) + 'A');
            else if (iTemp == 1)
                randomChars[i] = (char) (RANDOM.nextInt(26) + 'a');
            else
                randomChars[i] = (char) (RANDOM.nextInt(10) + '0');
            n[iTemp] = 1;
            i++;
        }
        return new String(randomChars);
    }

    /**
     * 获取设备ID
     *
     * @param context
     * @return
     */
    public static String getSerialNo(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("PKSDKDATA",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // A cached value wins, so later calls return the same serial.
        String serialNo = sharedPreferences.getString("PKSerialNo", "");
        if (serialNo.length() > 0) {
            return serialNo;
        }
        String deviceId = Settings.System.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID is replaced by 16 random letters and digits, which are then cached
        // like a real ID.
        if (TextUtils.isEmpty(deviceId)) {
            // 拿不到设备ID,自定义
            deviceId = randomString(16);
        }
        editor.putString("PKSerialNo", deviceId);
        // commit writes synchronously, so the value is stored before it is returned.
        editor.commit();
        return deviceId;
    }

    //年、月、日依次拼接（月和日不补零）
    public static String getDateCode() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1. For example, month 3 and day 7 add "37", and
        // month 11 and day 2 add "112".
        return "" + c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) + 1)
                + c.get(Calendar.DAY_OF_MONTH);
    }


    //判断当前网络
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // True only when there is an active network and it reports available; with none active it
        // returns false.
        if (info != null && info.isAvailable()) {
            return true;
        }
        return false;
    }
}
