/*
 * Runs the daily sign-in screen. It loads the user's sign-in state and day counts, moves a
 * read-only progress bar to match the streak, marks past sign-in days on a calendar, and lets the
 * user sign in by tapping a button or claim points by shaking the phone. Data flows from
 * getUserIntegral into isSignin, sign_days and sign_days_all, then into initSeekBar, which calls
 * getSignListData to decorate the calendar. A successful tap sign-in calls updteUserInfo, which
 * runs that same chain again. The user, shake and sign requests each branch on code 200, on 401
 * (clear user info and go to login) or on anything else (toast the server message).
 */
package com.ralvonix.luoyiban.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.SignInDateBean;
import com.ralvonix.luoyiban.model.SignListBean;
import com.ralvonix.luoyiban.model.user.UserIntegralBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.IntegralPrtocol;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;
import com.ralvonix.luoyiban.widget.seekbar.SignSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SignInActivity extends BaseTitleBarActivity {
    @BindView(R.id.tv_continuous_day)
    TextView tv_continuous_day;
    @BindView(R.id.tv_sign_in)
    TextView tv_sign_in;
    @BindView(R.id.tv_all_day)
    TextView tv_all_day;
    @BindView(R.id.signseekbar)
    SignSeekBar signSeekBar;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    /**
     * Created in initData and used by getShakeIntegral, signClick and getSignListData, so none of
     * those may run before initData.
     */
    private IntegralPrtocol integralPrtocol;
    /**
     * Today's sign-in state as reported by the server. It picks the button background in
     * initSignIn and makes signClick show a toast instead of sending a request.
     */
    private Boolean isSignin=false;
    private UserProtocol userProtocol;
    /**
     * The days marked on the calendar. Only setSignInedDays adds to it, and this class never
     * clears it.
     */
    final ArrayList<CalendarDay> signDataes = new ArrayList<>();
    /**
     * Stays null until initShake runs. onResume, onPause and onStop call it without a null check,
     * so initShake must run before the activity resumes.
     */
    private ShakeListener mShakeListener = null;
    /**
     * The current run of consecutive sign-in days from the server. initSeekBar maps it to a bar
     * position.
     */
    private int sign_days = 0;
    /**
     * The total number of sign-in days from the server, shown in tv_all_day.
     */
    private int sign_days_all = 0;

    public static void goSignInActivity(Context context) {
        context.startActivity(new Intent(context,SignInActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_signin;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.sign_in_everyday);
    }

    @Override
    protected void initView() {
        common_bar.setBackgroundColor(UIUtils.getContext().getResources().getColor(R.color.search_blue));
        common_bar.getImage_common_actionbar_Left().setImageResource(R.mipmap.back_white_big);
        common_bar.getImage_common_actionbar_right().setVisibility(View.GONE);
        common_bar.getTv_common_actionbar_center().setTextColor(getResources().getColor(R.color.white));
        common_bar.getTv_common_actionbar_right().setVisibility(View.GONE);

        //初始化滑块
        signSeekBar.getConfigBuilder()
                .min(0)
                .max(42)
                .sectionCount(3)
                .trackColor(ContextCompat.getColor(UIUtils.getContext(), R.color.my_ededed))
                .secondTrackColor(ContextCompat.getColor(UIUtils.getContext(), R.color.seekbar))
                .thumbColor(ContextCompat.getColor(UIUtils.getContext(), R.color.seekbar))
                .sectionTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_b0))
                .sectionTextSize(12)
                .sectionTextPosition(2)
                .build();
        //初始化日历
        initCalendarView();
        //初始化摇一摇
        initShake();
    }

    @Override
    protected void initData() {
        // Both protocol objects must exist before the first request below.
        userProtocol = new UserProtocol();
        integralPrtocol = new IntegralPrtocol();
        getUserIntegral();
    }

    @Override
    protected void onNetReload() {
        // Shows the loading page and fetches again. The success page comes back only when the sign
        // list loads in getSignListData.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getUserIntegral();
    }


    private void initCalendarView() {
        calendarView.addDecorators();
        // With no selection mode, taps on the calendar select nothing, so it only displays the
        // decorated days.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);
    }

    /**
     * 构造SeekBar
     */
    private void initSeekBar() {
        // Maps the streak onto a 0–42 bar. For example, 3 days gives 6, exactly 7 gives 14, 10
        // gives 20, and exactly 15 gives 28.
        if (sign_days < 7) {
            signSeekBar.setProgress(sign_days * 2);
        } else if (sign_days == 7) {
            signSeekBar.setProgress(sign_days + 7);
        } else if (sign_days > 7 && sign_days < 15) {
            signSeekBar.setProgress(sign_days * 2);
        } else if (sign_days == 15) {
            signSeekBar.setProgress(sign_days + 13);
        } else if (sign_days > 15) {
            signSeekBar.setProgress(sign_days);
        } else if (sign_days > 30) {
            signSeekBar.setProgress(42);
        }
        // Returning true uses up every touch, so the user can't drag the bar and only code sets
        // its progress.
        signSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        signSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        //获取签到列表数据
        getSignListData();
    }

    /**
     * 初始化摇一摇
     */
    private void initShake() {
        // Registers this activity with NeedForSound, whose playStartSound is called after a
        // successful shake.
        NeedForSound.getInstance().addSound(this);
        mShakeListener = new ShakeListener(this);
        mShakeListener.setOnShakeListener(shakeListener);
    }

    //摇一摇
    ShakeListener.OnShakeListenerCallBack shakeListener = new ShakeListener.OnShakeListenerCallBack() {
        @Override
        public void onShake() {
            // Stops listening before the request, so further shakes send no more requests.
            // Listening only starts again in the next onResume.
            mShakeListener.stop();
            getShakeIntegral();
        }
    };

    private void getShakeIntegral() {
        integralPrtocol.integralOperate("shake")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        Log.d("ShakeData", data);
                        SignInDateBean mSignInDateBean = JsonParser.fromJson(data, SignInDateBean.class);
                        if (mSignInDateBean.getCode()==200) {
                            if (mSignInDateBean.getData()!=null) {
                                // parseBoolean gives true only for the text "true" in any case.
                                // Null or any other value takes the reward path: vibrate, play the
                                // sound and show the dialog.
                                if (Boolean.parseBoolean(mSignInDateBean.getData().getIsRepeat())){
                                    UIUtils.showToast("今日已经领取过了哦~");
                                }else {
                                    vibrate(500);
                                    NeedForSound.getInstance().playStartSound();
                                    showSuccessDialog(mSignInDateBean.getData().getIntegral().getContent());
                                }
                            }
                        } else if (mSignInDateBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            // On 401 the stored user info is cleared before the login screen
                            // opens.
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(SignInActivity.this);
                        }else {
                            UIUtils.showToast(mSignInDateBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                            // A network failure turns the whole page into the error state, and
                            // onNetReload reloads it from there.
                            mBaseLoadService.showCallback(ErrorCallBack.class);
                            Log.d("error",""+throwable);
                    }
                });
    }

    private void showSuccessDialog(int integral) {
        // The dialog can't be cancelled by the back key or an outside touch, so the finish image
        // wired below is its only way to close.
        final SigninSuccessDialog signinSuccessDialog = new SigninSuccessDialog(this);
        // The views can be found before show() because the dialog's constructor already set its
        // content view.
        TextView tvShakeIntegral = (TextView) signinSuccessDialog.findViewById(R.id.tv_shake_integral);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("+");
        builder.append(String.valueOf(integral));
        builder.append("积分");
        tvShakeIntegral.setText(builder);
        ImageView finish = (ImageView) signinSuccessDialog.findViewById(R.id.iv_sign_success_finish);
        signinSuccessDialog.show();
        //设置弹窗位置,大小
        WindowManager.LayoutParams lp = signinSuccessDialog.getWindow().getAttributes();
        lp.height = -61;
        // -1 is MATCH_PARENT, so the dialog spans the full window width.
        lp.width = -1;
        lp.alpha = 1.0f; // 透明度
        lp.dimAmount = 0.8f; // 黑暗度
        // The window attributes are set after show(). dimAmount 0.8 takes effect together with
        // FLAG_DIM_BEHIND below.
        signinSuccessDialog.getWindow().setAttributes(lp);
        //弹窗置顶, 添加遮罩层
        signinSuccessDialog.getWindow().setGravity(Gravity.TOP);
        signinSuccessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signinSuccessDialog.dismiss();
            }
        });
    }

    //震动
    private void vibrate(long milliseconds) {
        // Gets the system vibrator each time it is called, and vibrates once for the given number
        // of milliseconds.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 获取积分信息
     */
    private void getUserIntegral() {
        // The integral request sends no parameters.
        RequestParams mRequestParams = new RequestParams();
        userProtocol.getUserIntegral(mRequestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        Log.d("dataUserSign", data);
                        UserIntegralBean mUserIntegralBean = JsonParser.fromJson(data, UserIntegralBean.class);
                        if (mUserIntegralBean.getCode() == 200) {
                            if (mUserIntegralBean.getData() != null) {
                                // isSignin must be set before initSignIn reads it on the next
                                // line.
                                isSignin = mUserIntegralBean.getData().isSign();
                                initSignIn();
                                sign_days = mUserIntegralBean.getData().getSignContinuity();
                                if (String.valueOf(sign_days).equals("") || String.valueOf(sign_days).equals("null")) {
                                    sign_days = 0;
                                }
                                tv_continuous_day.setText(String.valueOf(sign_days));
                                sign_days_all = mUserIntegralBean.getData().getSignCount();
                                if (String.valueOf(sign_days_all).equals("") || String.valueOf(sign_days_all).equals("null")) {
                                    sign_days_all = 0;

                                }
                                // Both counts are set before initSeekBar runs, because it reads
                                // sign_days.
                                tv_all_day.setText(String.valueOf(sign_days_all));
                                //初始化签到seekBar
                                initSeekBar();
                            }
                        }else if (mUserIntegralBean.getCode()==401){
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(SignInActivity.this);
                        }else {
                            UIUtils.showToast(mUserIntegralBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                        Log.d("error", "" + throwable);
                    }
                });
    }

    /**
     * A gray background marks a sign-in already done today, and the normal background marks one
     * still open.
     */
    private void initSignIn() {
        if (isSignin) {
            tv_sign_in.setBackgroundResource(R.drawable.shape_sign_in_gray);
        } else {
            tv_sign_in.setBackgroundResource(R.drawable.shape_sign_in);
        }
    }

    /**
     * 获取签到列表数据
     */
    private void getSignListData() {
        // The request covers one year before today through tomorrow, both formatted as yyyy-MM-dd
        // and filtered to the "sign" source.
        final LocalDate today = LocalDate.now();
        LocalDate tomorrow = today.plusDays(1);
        LocalDate daysAgo = today.plus(-1, ChronoUnit.YEARS);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String startTime = daysAgo.format(formatter);
        String endTime = tomorrow.format(formatter);
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("startTime", startTime);
        mRequestParams.put("endTime", endTime);
        mRequestParams.put("source", "sign");
        integralPrtocol.getSignList(mRequestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        Log.d("dataSignList", data);
                        SignListBean mSignListBean = JsonParser.fromJson(data, SignListBean.class);
                        if (200 == mSignListBean.getCode()) {
                            // This is the only place that shows the success page after loading or
                            // reloading.
                            mBaseLoadService.showSuccess();
                            if (mSignListBean.getData() != null) {
                                //构造已签到日历
                                setSignInedDays(mSignListBean.getData());
                                mSignListBean.getData();
                            }
                        } else {
                            // Unlike the other requests, a non-200 code here shows the error page
                            // instead of a toast.
                            mBaseLoadService.showCallback(ErrorCallBack.class);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                        Log.d("error", "" + throwable);
                    }
                });
    }
    private void setSignInedDays(List<SignListBean.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            // Reads only the first 10 characters of createTime as a yyyy-MM-dd date. A shorter
            // string throws StringIndexOutOfBoundsException, and another layout throws a parse
            // exception.
            LocalDate date = LocalDate.parse(data.get(i).getCreateTime().substring(0,10), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            // The month is passed to CalendarDay.from as a value from 0 to 11, so for example a
            // month of 3 is passed as 2.
            CalendarDay day = CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            signDataes.add(day);
        }
        // Each call adds a new decorator that colours every day in signDataes red.
        calendarView.addDecorator(new EventDecorator(Color.RED, this, signDataes));
    }

    /**
     * Bound to the sign button through SignInActivity_ViewBinding. It sends a request only while
     * isSignin is false.
     */
    @OnClick(R.id.tv_sign_in)
    void signClick() {
        if (isSignin) {
            UIUtils.showToast("已经签到过了哦~");
        } else {
            integralPrtocol.integralOperate("sign")
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String data) {
                            Log.d("data", data);
                            SignInDateBean mSignInDateBean = JsonParser.fromJson(data, SignInDateBean.class);
                            if (mSignInDateBean.getCode() == 200) {
                                if (mSignInDateBean.getData()!=null) {
                                    // The dialog shows the points the server returned. The refresh
                                    // below then updates isSignin, the counts, the bar and the
                                    // calendar.
                                    showSuccessDialog(mSignInDateBean.getData().getIntegral().getContent());
                                    //签到成功后更新数据
                                    updteUserInfo();
                                }
                            }else if (mSignInDateBean.getCode()==401){
                                UIUtils.showToast(R.string.no_token);
                                SPUtils.clearUserInfo();
                                ToolUtils.noTokenLogin(SignInActivity.this);
                            }else {
                                UIUtils.showToast(mSignInDateBean.getMsg());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mBaseLoadService.showCallback(ErrorCallBack.class);
                            Log.d("error",""+throwable);
                        }
                    });
        }

    }
//签到成功后更新数据

    private void updteUserInfo() {
        // Redraws the current decorators, then reloads the integral, which in turn reloads the
        // sign list.
        calendarView.invalidateDecorators();
        getUserIntegral();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shake detection runs only while the activity is in the foreground, and this also
        // restarts it after a shake has stopped it.
        mShakeListener.start();
    }

    @Override
    public void onPause() {
        // Stops listening before the superclass pause runs.
        mShakeListener.stop();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Stops again in onStop. For listening to resume, onResume must call start.
        mShakeListener.stop();
        super.onStop();
    }
}
