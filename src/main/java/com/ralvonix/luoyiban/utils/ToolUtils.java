/*
 * Gathers independent helpers for screens: phone-number checks, status-bar height, network
 * availability, Glide image loading, resolving a content Uri to a File, sending the user to a
 * login screen, a dialog that opens the dialer, and flattening credit rows into beans. The methods
 * share no state. Each one works only from its arguments and the Context or Activity passed in.
 * The login and dial helpers start activities, so they need a live Activity.
 */
package com.ralvonix.luoyiban.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.business.BusinessLoginActivity;
import com.ralvonix.luoyiban.model.CreditBean;
import com.ralvonix.luoyiban.model.CreditInfoBean;
import com.ralvonix.luoyiban.widget.animation.ZoomInEnter;
import com.ralvonix.luoyiban.widget.animation.ZoomOutExit;
import com.ralvonix.luoyiban.widget.dialog.NormalDialog;
import com.ralvonix.luoyiban.widget.dialog.OnBtnClickL;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ToolUtils {
    public static boolean isMobile(String mobile) {
        if(TextUtils.isEmpty(mobile)) {
            return false;
        }
        // matches() must cover the whole string: exactly 11 digits, a leading 1 followed by 3, 5,
        // 7 or 8. "13800000000" passes, while "12800000000", or any number with spaces or a
        // country prefix, fails.
        String reg = "[1][3578]\\d{9}";
        return mobile.matches(reg);
    }

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name; if it is absent the id
        // is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int height = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(height);
    }


    /**
     * True only when there is an active network and it reports itself available; it does not test
     * whether any server can be reached.
     */
    public static boolean hasNet(final Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }

        return false;
    }

    public static void loadPic(Context context, String url, ImageView view){
        // Glide loads asynchronously and ties the request to the lifecycle of context.
        Glide.with(context).load(url).into(view);
    }

    /**
     * 根据uri获取File
     *
     * @param uri: uri
     * @return File
     */
    public static File uri2File(Uri uri, Activity context) {
        File file = null;

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = context.managedQuery(uri, proj, null, null, null);
        String img_path;
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        file = new File(img_path);
        return file;
    }

    /**
     * 未登录跳转登陆页面
     * @param context
     */
    public static void noTokenLogin(Activity context){
        context.startActivity(new Intent(context, LoginActivity.class));
        context.finish();
    }

    /**
     * Same as noTokenLogin, but for the business login flow.
     */
    public static void noTokenBusinessLogin(Activity context){
        BusinessLoginActivity.goBusinessLoginActivity(context);
        context.finish();
    }

    // 拨打电话
    public static void callTel(Activity context){
        NormalDialog callTelDialog = new NormalDialog(context);
        callTelDialog.content("拨打客户热线")
                .style(1)
                .titleTextSize(18)
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();

        callTelDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        callTelDialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent phoneIntent = new Intent("android.intent.action.DIAL");
                        // ACTION_DIAL only fills in the dialer, so the user still has to press
                        // call and no call permission is needed.
                        phoneIntent.setData(Uri.parse("tel:" + "12345"));
                        context.startActivity(phoneIntent);
                        callTelDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Builds one CreditInfoBean per inner list, where each inner list holds the field entries of
     * one record. Entries whose field code equals one of seven fixed codes set the matching bean
     * property, and other codes are ignored. If a code repeats within a record, the later value
     * wins, and an empty record still adds an empty bean.
     */
    public static ArrayList<CreditInfoBean> manageCreditData(List<List<CreditBean.DataBean.RowsBean>> rows){
        ArrayList<CreditInfoBean> list = new ArrayList<>();
        for (int i=0;i<rows.size();i++){
            CreditInfoBean cc = new CreditInfoBean();
            // Logs each raw record at debug level before it is mapped.
            Log.d("data>>>", "row" + rows.get(i)+"");
            for (int j=0;j<rows.get(i).size();j++){

                if (rows.get(i).get(j).getFieldCode()
                    .equals("XK_XDR_MC")) {
                    cc.setCompanyName(rows.get(i).get(j)
                        .getFieldValue());
                } else if (rows.get(i).get(j)
                    .getFieldCode().equals("XK_XDR_GSZC")) {
                    cc.setRegNo(rows.get(i).get(j)
                        .getFieldValue());
                } else if (rows.get(i).get(j)
                    .getFieldCode().equals("XK_XDR_ZZJG")) {
                    cc.setOrgInstCode(rows.get(i)
                        .get(j).getFieldValue());
                } else if (rows.get(i).get(j)
                    .getFieldCode().equals("XK_XDR_SHXYM")) {
                    cc.setUnifiedCode(rows.get(i)
                        .get(j).getFieldValue());
                } else if (rows.get(i).get(j)
                    .getFieldCode().equals("XK_WSH")) {
                    cc.setFileCode(rows.get(i)
                        .get(j).getFieldValue());
                } else if (rows.get(i).get(j)
                    .getFieldCode().equals("XK_FRDB")) {
                    cc.setNat_name(rows.get(i).get(j)
                        .getFieldValue());
                } else if (rows.get(i).get(j)
                    .getFieldCode().equals("CURRENCY_CAPITAL")) {
                    cc.setCurrency_capital(rows.get(i).get(j)
                        .getFieldValue());
                }
            }
            list.add(cc);
        }
        return list;
    }
}
