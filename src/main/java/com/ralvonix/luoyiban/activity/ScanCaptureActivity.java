/*
 * Shows a QR scanner screen built on the zxing CaptureActivity, set to QR formats only, with
 * vibration, no beep, automatic flash and support for inverted codes. A non-empty scan result is
 * posted to EventBus as a WebScanEvent and the screen then closes. The toolbar back icon and the
 * system back key both close the screen with the same scale-in, slide-right animation.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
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
import com.ralvonix.luoyiban.event.WebScanEvent;
import com.ralvonix.luoyiban.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class ScanCaptureActivity extends CaptureActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context context;

    /**
     * Starts the screen with a plain intent and no extras; the scan result comes back only through
     * EventBus, not as an activity result.
     */
    public static void goScanCaptureActivity(Context context) {
        context.startActivity(new Intent(context, ScanCaptureActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_capture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar must be bound here, before setPadding uses it.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPadding(this, toolbar);
        initView();
        initData();
        getCaptureHelper().playBeep(false)
                .vibrate(true)
                //扫码模式
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                //自动闪光灯
                .frontLightMode(FrontLightMode.AUTO)
                //支持扫描反色二维码
                .supportLuminanceInvert(true);
    }

    private void initView() {
        context = this;
    }

    private void initData() {

    }


    /**
     * 扫描结果
     */
    @Override
    public boolean onResultCallback(String result) {
        Log.d("result", result);
        // A null or empty result is ignored and the screen stays open; true is returned for every
        // result either way.
        if (result != null && !result.equals("")) {
            EventBus.getDefault().post(new WebScanEvent(result));
            finish();
        }
        return true;
    }

    @OnClick(R.id.ivLeft)
    void onBack() {
        back();
    }

    private void back() {
        finish();
        overridePendingTransition(R.anim.scale_big_in, R.anim.tran_right_out);
    }

    @Override
    public void onBackPressed() {
        back();
    }

}
