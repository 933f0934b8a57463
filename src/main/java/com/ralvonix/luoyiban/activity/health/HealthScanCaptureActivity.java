/*
 * Scans QR codes through a CaptureActivity subclass and turns a matching result into a launch of
 * HealthResultActivity. onCreate binds the views, makes the status bar immersive and configures
 * the capture helper. initView shows the address stored under "health_address". onResultCallback
 * handles each decoded string and always ends the scan, and back() finishes with a custom exit
 * animation.
 */
package com.ralvonix.luoyiban.activity.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.camera.FrontLightMode;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.UIUtils;

/**
 * QR scanner that extracts the value after "qrCode=" of a result containing "qrCode=" and
 * opens HealthResultActivity with health_tag 1.
 */
public class HealthScanCaptureActivity extends CaptureActivity{
    /**
     * Set in initView and used to build the result Intent, so onResultCallback relies on initView
     * having run in onCreate.
     */
    private Context context;
    private static final String TAG = HealthScanCaptureActivity.class.getSimpleName();
    @BindView(R.id.toolbar_title)
    Toolbar toolbar;
    @BindView(R.id.tv_health_address)
    TextView tv_address;
    public static void goHealthScanCaptureActivity(Context context) {
        Intent intent = new Intent(context, HealthScanCaptureActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_health_scan_capture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the layout from getLayoutId is already in place
        // when ButterKnife looks up views.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        // Padding pushes the toolbar below the status bar after the immersive call lets content
        // draw behind it.
        StatusBarUtil.setPadding(this, toolbar);
        initView();
        initData();
        // QR formats only, vibrate without a beep, automatic front light, and inverted-luminance
        // codes accepted too.
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .frontLightMode(FrontLightMode.AUTO)
                .supportLuminanceInvert(true);
    }

    private void initView() {
        context = this;
        // Shows whatever SPUtils holds under "health_address" at creation time; it is not
        // refreshed later.
        tv_address.setText(SPUtils.getString("health_address"));
    }
    /**
     * 回调结果
     *
     * @param result
     */
    @Override
    public boolean onResultCallback(String result) {
        // Null or empty results are ignored, but the method still returns true, so scanning stops
        // anyway.
        if (result != null && !result.equals("")) {
            if (result.contains("qrCode=")){
                // 没有 '#' 时截取到末尾
                int start = result.indexOf("qrCode=") + "qrCode=".length();
                // The '#' search starts after "qrCode=", so a '#' earlier in the string does not
                // cut the value.
                int end = result.indexOf("#", start);
                if (end < 0) {
                    end = result.length();
                }
                // Takes the value after "qrCode=" up to the next '#'; for "a?qrCode=123#x" this
                // gives "123".
                String healthCode = result.substring(start, end);
                Log.d(TAG, "健康码====" + healthCode);
                Intent intent = new Intent(context, HealthResultActivity.class);
                intent.putExtra("health_tag", 1);
                intent.putExtra("health_code", healthCode);
                startActivity(intent);
                // Finishing after the launch means back from the result screen skips the scanner.
                back();
            }else {
                // A result without "qrCode=" is shown in a toast, and scanning still ends because
                // true is returned.
                UIUtils.showToast(result);
            }
        }
        return true; //false继续识别，true结束识别
    }

    @OnClick(R.id.ivLeft)
     void onBack() {
        back();
    }

    private void back() {
        finish();
        // Runs after finish, so every exit (toolbar arrow, back key, successful scan) uses the
        // same pair of animations.
        overridePendingTransition(R.anim.scale_big_in,R.anim.tran_right_out);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void initData() {

    }
}
