/*
 * QR scanner screen built on a capture activity: onCreate sets up the capture helper to read only
 * QR codes, and onResultCallback routes each decoded text. Text ending in "T=smart" opens in
 * WebActivity with that suffix removed, and the user token is appended only when the address has
 * the same scheme, host and port as the app's web base. All-digit text that fits an int opens a
 * shop by id, and any other text opens the business list by that text. The back arrow and the
 * system back key both finish with a custom exit animation.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.camera.FrontLightMode;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.shopping.CompanyShoppingActivity;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;

public class UserScanCaptureActivity extends CaptureActivity{
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts the scanner from any Context with no extras.
     */
    public static void goScanCaptureActivity(Context context) {
        Intent intent = new Intent(context, UserScanCaptureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPadding(this, toolbar);

        initView();
        initData();

        // Beep off, vibration on, QR formats only, automatic front light.
        getCaptureHelper().playBeep(false).vibrate(true).decodeFormats(DecodeFormatManager.QR_CODE_FORMATS).frontLightMode(FrontLightMode.AUTO).supportLuminanceInvert(true);// 是否支持暗色调反转扫描
    }

    private void initView() {
        context = this;
    }

    private void initData() {

    }

    @Override
    public boolean onResultCallback(String result) {
        Log.d("result", result);
        // An empty or null decode returns without finishing, so the scanner stays open.
        if (result == null || result.equals(""))
            return true;

        if (result.endsWith("T=smart")) {
            // Drops the 7 characters of "T=smart". A result ending in "?T=smart" keeps its "?", so
            // the appended "token=…" becomes the query.
            String lastUrl = result.substring(0, result.length() - 7);
            // The token is added only for the app's own web origin; other addresses open
            // unchanged.
            if (isAppWebUrl(lastUrl)) {
                WebActivity.goWebActivity(this, lastUrl + "token=" + SPUtils.getString("user_token"));
            } else {
                WebActivity.goWebActivity(this, lastUrl);
            }
        } else if (result.matches("\\d+")) {
            // A number is a shop's id.
            int shopId;
            try {
                // Digit strings above 2147483647, such as an 11-digit code, throw here and fall to
                // the business list.
                shopId = Integer.parseInt(result);
            } catch (NumberFormatException e) {
                // Too long for a shop's id, so it is taken as a companyCode like any other text.
                BusinessListActivity.goBusinessListActivity(this, result);
                finish();
                return true;
            }
            CompanyShoppingActivity.goCompanyShoppingActivity(this, shopId);
        } else {
            // Any other text is a merchant's companyCode (its shop QR): its coupons.
            BusinessListActivity.goBusinessListActivity(this, result);
        }

        // Each handled result closes the scanner after starting the next screen.
        finish();
        return true;
    }

    /**
     * Compares scheme and host (ignoring case) and port with the web base; Uri.getPort gives -1
     * when no port is written, so an explicit default port does not match an omitted one.
     */
    private static boolean isAppWebUrl(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(HttpUrl.getWebUrl());
        return target.getScheme() != null && target.getHost() != null
                && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    @OnClick(R.id.ll_back)
    void onBack() {
        back();
    }

    /**
     * overridePendingTransition follows finish so the custom animation replaces the default exit
     * one.
     */
    private void back() {
        finish();
        overridePendingTransition(R.anim.scale_big_in, R.anim.tran_right_out);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Layout the capture activity uses for this screen; it must contain the toolbar and ll_back
     * views bound here.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_capture;
    }


}
