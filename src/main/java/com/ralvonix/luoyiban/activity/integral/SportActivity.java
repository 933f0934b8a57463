/*
 * Shows today's step count against a 5000-step goal and lets the user claim the day's sport
 * points. Steps come from the step-counter sensor while the screen is in the foreground. Each
 * reading is turned into today's steps using a baseline stored in preferences, then shown on the
 * progress ring and hint. The user's reach days and point total come from the sign request with
 * source "sport". A successful claim reloads that record. Both requests clear the stored user and
 * go to login on code 401.
 */
package com.ralvonix.luoyiban.activity.integral;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.SignInDateBean;
import com.ralvonix.luoyiban.model.user.UserSignBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.IntegralPrtocol;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.TimeUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.CircleProgress;
import com.ralvonix.luoyiban.widget.CommonActionBar;
import com.ralvonix.luoyiban.widget.TextViewSpace;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 运动积分: today's steps from the phone's step counter against the daily goal, the user's sport
 * record, and the button that takes the day's points once the goal is reached.
 */
public class SportActivity extends BaseTitleBarActivity implements SensorEventListener {

    /**
     * 每日目标步数 (the rule text says the same).
     */
    private static final int SPORT_TARGET = 5000;
    /**
     * Request code for the activity-recognition permission prompt.
     */
    private static final int RC_SPORT = 3;
    /**
     * Preference keys for the date the baseline belongs to and for the counter reading taken as
     * that day's zero.
     */
    private static final String SPORT_DAY = "sport_day";
    private static final String SPORT_BASE = "sport_base";

    @BindView(R.id.common_bar)
    CommonActionBar common_bar;
    @BindView(R.id.wave_2)
    View wave2;
    @BindView(R.id.wave_1)
    View wave1;
    @BindView(R.id.sport_progress)
    CircleProgress progressBar;
    @BindView(R.id.tv_sport_hint)
    TextView tv_sport_hint;
    @BindView(R.id.tv_reach_day)
    TextView tv_reach_day;
    @BindView(R.id.tv_all_integral)
    TextView tv_all_integral;
    @BindView(R.id.tv_sport_get_integral)
    TextView tv_sport_get_integral;
    @BindView(R.id.tv_sport_rule)
    TextViewSpace sport_rule;

    private SensorManager sensorManager;
    private UserProtocol userProtocol;
    private IntegralPrtocol integralPrtocol;
    /**
     * Today's steps, shared by showSteps and getIntegral; it stays 0 until the first sensor
     * reading arrives.
     */
    private int steps = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_sport;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.sport_integral);
    }

    @Override
    protected void initView() {
        common_bar.setBackgroundColor(UIUtils.getContext().getResources().getColor(R.color.search_blue));
        common_bar.getImage_common_actionbar_Left().setImageResource(R.mipmap.back_white_big);
        common_bar.getImage_common_actionbar_right().setVisibility(View.GONE);
        common_bar.getTv_common_actionbar_center().setTextColor(getResources().getColor(R.color.white));
        common_bar.getTv_common_actionbar_right().setVisibility(View.GONE);

        progressBar.setMaxValue(SPORT_TARGET);
        // Draws the ring and hint at 0 before any reading.
        showSteps();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Since Android 10 the step counter reports only with the activity permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, RC_SPORT);
        }
    }

    @Override
    protected void initData() {
        userProtocol = new UserProtocol();
        integralPrtocol = new IntegralPrtocol();
        getUserSport();
    }

    @Override
    protected void onNetReload() {
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getUserSport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while visible. On return, the first reading is measured from the stored
        // baseline, so steps walked meanwhile are still counted.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            // Steps stay 0 here, so getIntegral will refuse the claim.
            tv_sport_hint.setText("当前手机不支持计步");
        } else {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        // Unregistered before super so no reading arrives while the activity is pausing.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    /**
     * The counter counts from the last boot, so the first count seen on a day is where that day's
     * steps start; a count below it means the phone restarted today and counts from zero again.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float count = event.values[0];
        // Date string compared with the stored day; a different string means a new day has begun.
        String today = TimeUtils.dateToString(new Date(), TimeUtils.DATE_FORMAT);
        if (!today.equals(SPUtils.getString(SPORT_DAY))) {
            SPUtils.putString(SPORT_DAY, today);
            SPUtils.putFloat(SPORT_BASE, count);
        } else if (count < SPUtils.getFloat(SPORT_BASE)) {
            SPUtils.putFloat(SPORT_BASE, 0);
        }
        // Worked example: a baseline of 12000 and a count of 15200 give 3200 steps. After a
        // restart, a count of 300 is below 12000, so the baseline becomes 0 and steps become 300.
        // The cast drops any fraction.
        steps = (int) (count - SPUtils.getFloat(SPORT_BASE));
        showSteps();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void showSteps() {
        progressBar.setValue(steps);
        if (steps >= SPORT_TARGET) {
            tv_sport_hint.setText("今日已达标，快去领取积分吧");
        } else {
            // For example, 3200 steps gives "再走1800步即可领取积分".
            tv_sport_hint.setText("再走" + (SPORT_TARGET - steps) + "步即可领取积分");
        }
        // Each new count sends two rings out from behind the circle, the second half a beat later.
        wave1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sport_wave));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sport_wave);
        animation.setStartOffset(500);
        wave2.startAnimation(animation);
    }

    /**
     * 运动记录：达标天数和运动积分
     */
    private void getUserSport() {
        RequestParams mRequestParams = new RequestParams();
        // The same sign request serves other features; "sport" selects the sport record.
        mRequestParams.put("source", "sport");
        userProtocol.getUserSign(mRequestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        Log.d("dataUserSport", data);
                        UserSignBean mUserSignBean = JsonParser.fromJson(data, UserSignBean.class);
                        // Code 200 shows the page; 401 means the login has expired; any other code
                        // shows the server's message.
                        if (mUserSignBean.getCode() == 200) {
                            mBaseLoadService.showSuccess();
                            // With no data, the previous numbers stay on screen.
                            if (mUserSignBean.getData() != null) {
                                tv_reach_day.setText(String.valueOf(mUserSignBean.getData().getReachDays()));
                                tv_all_integral.setText(String.valueOf(mUserSignBean.getData().getIntegral()));
                            }
                        } else if (mUserSignBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(SportActivity.this);
                        } else {
                            UIUtils.showToast(mUserSignBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Replaces the page with the error view. onNetReload then shows loading
                        // and calls this again.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                        Log.d("error", "" + throwable);
                    }
                });
    }

    /**
     * 领取运动积分: only once today's steps reach the goal; the server answers isRepeat when the
     * points were already taken today.
     */
    void getIntegral() {
        // Checked against the locally counted steps before any request is sent.
        if (steps < SPORT_TARGET) {
            UIUtils.showToast("今日步数还未达到" + SPORT_TARGET + "步哦~");
            return;
        }
        integralPrtocol.integralOperate("sport")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        Log.d("SportData", data);
                        SignInDateBean mSignInDateBean = JsonParser.fromJson(data, SignInDateBean.class);
                        if (mSignInDateBean.getCode() == 200) {
                            if (mSignInDateBean.getData() != null) {
                                // isRepeat arrives as a string; only "true", in any case, counts
                                // as already claimed, and null counts as not claimed.
                                if (Boolean.parseBoolean(mSignInDateBean.getData().getIsRepeat())) {
                                    UIUtils.showToast("今日已经领取过了哦~");
                                } else {
                                    showSuccessDialog(mSignInDateBean.getData().getIntegral().getContent());
                                    // Reloads the record so the reach days and total include the
                                    // points just granted.
                                    getUserSport();
                                }
                            }
                        } else if (mSignInDateBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(SportActivity.this);
                        } else {
                            UIUtils.showToast(mSignInDateBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed claim also swaps in the error view. Reload then refetches only
                        // the record, not the claim.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                        Log.d("error", "" + throwable);
                    }
                });
    }

    private void showSuccessDialog(int integral) {
        // The dialog's views are looked up before show.
        final SigninSuccessDialog signinSuccessDialog = new SigninSuccessDialog(this);
        TextView tvShakeIntegral = (TextView) signinSuccessDialog.findViewById(R.id.tv_shake_integral);
        // For example, 10 shows "+10积分".
        tvShakeIntegral.setText("+" + integral + "积分");
        ImageView finish = (ImageView) signinSuccessDialog.findViewById(R.id.iv_sign_success_finish);
        // The close image is the only dismiss action wired here.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signinSuccessDialog.dismiss();
            }
        });
        signinSuccessDialog.show();
    }
}
