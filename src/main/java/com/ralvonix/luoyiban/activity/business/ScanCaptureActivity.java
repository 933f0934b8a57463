/*
 * Scans QR codes through the zxing CaptureActivity base, configured in onCreate for QR-only
 * decoding. Each non-empty result opens a BusinessDialog asking for an amount. Confirming sends
 * the amount text and the scanned string to BusinessProtocol for card verification, and the JSON
 * reply is handled on the main thread. Success dismisses the dialog and finishes with "OK"; a 401
 * clears the stored business info and goes to business login; other codes toast the message. Any
 * dialog dismissal hides the keyboard and restarts preview and decoding. Both back paths finish
 * with "cancel" in the data_return extra.
 */
package com.ralvonix.luoyiban.activity.business;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.camera.FrontLightMode;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.VerificationBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.BusinessProtocol;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.dialog.BusinessDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ScanCaptureActivity extends CaptureActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private BusinessDialog businessDialog;
    private BusinessProtocol businessProtocol;
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setPadding, which uses the bound toolbar.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPadding(this, toolbar);

        initView();
        initData();

        // No beep, vibration on a hit, QR formats only, automatic torch. Inverted codes (light on
        // dark) are also decoded.
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .frontLightMode(FrontLightMode.AUTO)
                .supportLuminanceInvert(true)
        ;

    }

    private void initView() {
        context = this;
    }

    private void initData() {
        businessProtocol = new BusinessProtocol();
    }

    @Override
    public boolean onResultCallback(String result) {
        Log.d("Scanresult", result);
        // Null or empty results open no dialog, yet true is still returned for them.
        if (result != null && !result.equals("")) {
            showPriceDialog(result);
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_capture;
    }

    /**
     * A new dialog is built for every scan, and its child views are looked up from the dialog
     * rather than the activity.
     */
    private void showPriceDialog(String result) {
        businessDialog = new BusinessDialog(this);
        FrameLayout layout = businessDialog.findViewById(R.id.layout_close);
        EditText et_price = businessDialog.findViewById(R.id.et_business_price);

        // The keyboard allows digits and a decimal point. The text is sent as typed, without being
        // parsed into a number.
        et_price.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);

        Button button = businessDialog.findViewById(R.id.bt_business_sure);
        businessDialog.show();
        // The dialog is sized after show(). Width is 90% of the display, so a 1080-pixel-wide
        // screen gives 972. It is centred and then offset by y = -150 pixels.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = businessDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9); //宽度为屏幕的0.9
        lp.y = -150;
        businessDialog.getWindow().setAttributes(lp);
        businessDialog.getWindow().setGravity(Gravity.CENTER);

        // The close area dismisses the dialog and resumes scanning so the next code can be read.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessDialog.dismiss();
                getCaptureHelper().restartPreviewAndDecode();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String priceText = et_price.getText().toString().trim();

                getCardVerification(priceText, result);
            }
        });
        // Runs on every dismissal, including the one after a successful verification, so scanning
        // resumes whenever the dialog goes away.
        businessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtils.hideInput(ScanCaptureActivity.this);
                getCaptureHelper().restartPreviewAndDecode();
            }
        });
    }

    /**
     * The amount is trimmed by the caller. An empty string only shows a toast and sends no
     * request.
     */
    private void getCardVerification(String priceText, String result) {
        if (TextUtils.isEmpty(priceText)) {
            UIUtils.showToast("请输入金额");
            return;
        }
        // Results are observed on the main thread so the callback can show toasts and dismiss the
        // dialog.
        businessProtocol.getBusinessCardVerification(priceText, result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("verificationBeanData", "" + s);
                        VerificationBean verificationBean = JsonParser.fromJson(s, VerificationBean.class);
                        // Success needs both code 200 and msg exactly "success"; a 200 with any
                        // other msg falls to the last branch and toasts that msg.
                        if (verificationBean.getCode() == 200 && verificationBean.getMsg().equals("success")) {
                            UIUtils.showToast(verificationBean.getData().getMsg());

                            businessDialog.dismiss();

                            back("OK");
                        } else if (verificationBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearBusinessInfo();
                            ToolUtils.noTokenBusinessLogin(ScanCaptureActivity.this);

                        } else {
                            UIUtils.showToast(verificationBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("verificationDataError", "" + throwable);
                        // Network or parse failures are passed to JsonParser.fromError with this
                        // activity as context.
                        JsonParser.fromError(throwable, ScanCaptureActivity.this);
                    }
                });
    }

    @OnClick(R.id.ivLeft)
    void onBack() {
        back("cancel");
    }


    @Override
    public void onBackPressed() {
        back("cancel");
    }

    /**
     * RESULT_OK is set for both "OK" and "cancel", so the caller tells them apart only by the
     * data_return extra. overridePendingTransition comes after finish so the custom exit animation
     * applies to this close.
     */
    private void back(String data) {
        Intent intent = new Intent();
        intent.putExtra("data_return", data);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.scale_big_in, R.anim.tran_right_out);
    }
}
