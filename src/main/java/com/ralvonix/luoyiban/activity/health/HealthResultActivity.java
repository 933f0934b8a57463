/*
 * Looks up a health code from values passed in the intent, then fills the name, ID and colour
 * views. The fields filled in initData and showHealthCode are what submitHealthInfo later sends,
 * so a record only carries a colour after a successful lookup. An answer of 401 posts
 * HealthNoTokenEvent and closes the screen. Success checks require both code 200 and the message
 * "success".
 */
package com.ralvonix.luoyiban.activity.health;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.event.HealthNoTokenEvent;
import com.ralvonix.luoyiban.model.BusinessBean;
import com.ralvonix.luoyiban.model.health.HealthCodeBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.BusinessProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Looks up the health code of the person in front of the checkpoint, shows its colour and lets
 * the checker record the check. health_tag 1 comes from the scanner with the scanned code,
 * health_tag 2 from the photo registration with name, phone, ID card and the uploaded photo.
 */
public class HealthResultActivity extends BaseTitleBarActivity {

    private static final String TAG = HealthResultActivity.class.getSimpleName();
    /**
     * 证件类型：居民身份证
     */
    private static final String ID_TYPE_CARD = "1";
    /**
     * A scanned code stands for the person itself: it fills the name and the ID number, with this
     * as the ID type.
     */
    private static final String ID_TYPE_CODE = "qrCode";

    @BindView(R.id.tv_health_address)
    TextView tvHealthAddress;
    @BindView(R.id.tv_health_state)
    TextView tvHealthState;
    @BindView(R.id.tv_health_name)
    TextView tvHealthName;
    @BindView(R.id.tv_health_idcard)
    TextView tvHealthIdcard;
    @BindView(R.id.tv_health_hint)
    TextView tvHealthHint;
    @BindView(R.id.tv_back_scan)
    TextView tvBackScan;
    @BindView(R.id.iv_health_level)
    ImageView healthLevel;

    private Context context;
    private BusinessProtocol businessProtocol;
    private int healthTag;
    /**
     * Filled from the intent in initData. For a scan, name and idCard are replaced from the
     * answer, and level is set only by showHealthCode, so it stays null until a lookup succeeds.
     */
    private String healthCode, name, phone, idCard, image, level;

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.health_result);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_health_result;
    }

    @Override
    protected void initView() {
        context = this;
        tvHealthAddress.setText(SPUtils.getString(SPUtils.HEALTH_ADDRESS));
    }

    @Override
    protected void initData() {
        businessProtocol = new BusinessProtocol();
        // A missing extra defaults to 1, so the screen then behaves as a scan.
        healthTag = getIntent().getIntExtra("health_tag", 1);
        healthCode = getIntent().getStringExtra("health_code");
        name = getIntent().getStringExtra("health_name");
        phone = getIntent().getStringExtra("health_phone");
        idCard = getIntent().getStringExtra("health_idcard");
        image = getIntent().getStringExtra("health_image");
        getHealthCode();
    }

    @Override
    protected void onNetReload() {
        // Reload shows the loading page and repeats the lookup with the same intent values.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getHealthCode();
    }

    /**
     * The last path segment tells the server which screen asked: 1 the scanner, 2 the photo
     * registration.
     */
    private void getHealthCode() {
        Observable<String> observable;
        if (healthTag == 1) {
            // The scanned code is sent both as the name and as the ID number, with ID_TYPE_CODE as
            // its type.
            observable = businessProtocol.getHealthCode(healthCode, ID_TYPE_CODE, healthCode, "1");
        } else {
            observable = businessProtocol.getHealthCode(name, ID_TYPE_CARD, idCard, "2");
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "健康码=====" + s);
                        HealthCodeBean healthCodeBean = JsonParser.fromJson(s, HealthCodeBean.class);
                        // Code 200 with any other message falls to the last branch, which shows
                        // that message as a toast.
                        if (healthCodeBean.getCode() == 200 && healthCodeBean.getMsg().equals("success")) {
                            mBaseLoadService.showSuccess();
                            showHealthCode(healthCodeBean.getData());
                        } else if (healthCodeBean.getCode() == 401) {
                            // 401 means the checkpoint login has ended; the event lets the
                            // subscribed user screen clear the stored info and return to login,
                            // and this screen closes.
                            EventBus.getDefault().post(new HealthNoTokenEvent());
                            finish();
                        } else {
                            // Other failures still show the page, but without a colour, and toast
                            // the server's message.
                            mBaseLoadService.showSuccess();
                            UIUtils.showToast(healthCodeBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "" + throwable);
                        // A failed request shows the error page, whose reload runs onNetReload.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    /**
     * A scan learns who the person is from the answer; a photo registration keeps what was typed.
     */
    private void showHealthCode(HealthCodeBean.DataBean data) {
        if (healthTag == 1) {
            name = data.getName();
            idCard = data.getIdNumber();
        }
        level = data.getLevel();
        tvHealthName.setText(name);
        tvHealthIdcard.setText(idCard);
        // Comparing on the literal keeps a null level from throwing. A level other than the three
        // leaves the state text and the image as the layout had them.
        if ("green".equals(level)) {
            tvHealthState.setText("绿码");
            tvHealthHint.setText("健康码正常，可以通行");
            healthLevel.setImageResource(R.drawable.health_green);
        } else if ("yellow".equals(level)) {
            tvHealthState.setText("黄码");
            tvHealthHint.setText("请登记后进行健康观察");
            healthLevel.setImageResource(R.drawable.health_yellow);
        } else if ("red".equals(level)) {
            tvHealthState.setText("红码");
            tvHealthHint.setText("禁止通行，请联系社区处置");
            healthLevel.setImageResource(R.drawable.health_red);
        }
    }

    @OnClick({R.id.tv_back_scan, R.id.tv_health_record})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_scan:
                // The scanner is opened anew and this screen finishes, so repeated scans do not
                // pile screens onto the stack.
                HealthScanCaptureActivity.goHealthScanCaptureActivity(context);
                finish();
                break;
            case R.id.tv_health_record:
                submitHealthInfo();
                break;
        }
    }

    /**
     * Records this check at the checkpoint; phone and photo exist only for a photo registration
     * and are left out of a scan's record.
     */
    private void submitHealthInfo() {
        RequestParams params = new RequestParams();
        // The checkpoint address is read again from SPUtils instead of from the text view.
        params.put("address", SPUtils.getString(SPUtils.HEALTH_ADDRESS));
        params.put("healthLevel", level);
        params.put("idNumber", idCard);
        params.put("image", image);
        params.put("name", name);
        params.put("phone", phone);
        businessProtocol.getHealthInfoSubmit(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "登记=====" + s);
                        BusinessBean businessBean = JsonParser.fromJson(s, BusinessBean.class);
                        // Success closes the screen; 401 posts the same event as the lookup;
                        // anything else toasts the server's message and stays open.
                        if (businessBean.getCode() == 200 && businessBean.getMsg().equals("success")) {
                            UIUtils.showToast("登记成功");
                            finish();
                        } else if (businessBean.getCode() == 401) {
                            EventBus.getDefault().post(new HealthNoTokenEvent());
                            finish();
                        } else {
                            UIUtils.showToast(businessBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures go to JsonParser.fromError and the screen stays open, so the
                        // record can be tried again.
                        JsonParser.fromError(throwable, HealthResultActivity.this);
                    }
                });
    }
}
