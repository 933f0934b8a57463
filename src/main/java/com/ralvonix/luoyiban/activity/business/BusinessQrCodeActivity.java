/*
 * Shows the merchant's own QR code with no network call. initView reads the stored company name
 * and code from SPUtils. When both are empty it shows the no-token toast, clears the stored
 * business info and hands off to the business login flow. Otherwise it shows the name and the code
 * text, and renders the code as a 600-pixel QR bitmap off the main thread.
 */
package com.ralvonix.luoyiban.activity.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.king.zxing.util.CodeUtils;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

public class BusinessQrCodeActivity extends BaseTitleBarActivity {

    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;

    private String companyName;
    private String qrcode;

    public static void goBusinessQrCodeActivity(Context context) {
        Intent intent = new Intent(context, BusinessQrCodeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        // The load service is switched to its success state straight away because nothing here is
        // fetched.
        mBaseLoadService.showSuccess();
        companyName = SPUtils.getString("companyName");
        qrcode = SPUtils.getString("companyCode");
        Log.d("businessData", "companyName===>" + companyName + "qrcode" + qrcode);
        // The login redirect needs both values empty; if only one is stored, the screen still
        // shows whatever is present.
        if (TextUtils.isEmpty(companyName) && TextUtils.isEmpty(qrcode)) {
            UIUtils.showToast(R.string.no_token);
            SPUtils.clearBusinessInfo();
            ToolUtils.noTokenBusinessLogin(this);
        } else {
            tvCardName.setText(companyName);
            createQRCode(qrcode);
            tvQrCode.setText(qrcode);
        }
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected String getContentTitle() {
        return "商家二维码";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_business_qrcode;
    }

    @Override
    protected void initData() {

    }

    /**
     * Encoding the bitmap runs on a new thread so it does not block the UI. The result is posted
     * back with runOnUiThread because the ImageView may only be touched on the main thread.
     */
    private void createQRCode(String content) {
        new Thread(() -> {
            Bitmap bitmap = CodeUtils.createQRCode(content, 600);
            runOnUiThread(() -> ivQrCode.setImageBitmap(bitmap));
        }).start();
    }
}
