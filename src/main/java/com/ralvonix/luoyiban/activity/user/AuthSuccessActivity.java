/*
 * Shows a confirmation screen after identity verification that closes itself once a three-second
 * countdown ends. initData starts AuthTimeCount, whose ticks write the remaining whole seconds
 * into tv_auth_time and whose onFinish calls finish(). Both the back key and the title bar's left
 * button are made to do nothing, so the countdown is what ends the screen.
 */
package com.ralvonix.luoyiban.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.utils.UIUtils;

public class AuthSuccessActivity extends BaseTitleBarActivity {
    @BindView(R.id.tv_auth_time)
    TextView tv_auth_time;

    private AuthTimeCount mCodeTime;

    public static void goAuthSuccessActivity(Context context){
        Intent intent=new Intent(context, AuthSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.auth_success_title);
    }

    @Override
    protected void initView() {
        mBaseLoadService.showSuccess();
        // An empty listener replaces the left title bar button's action, so tapping it keeps the
        // user here.
        common_bar.getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        // Counts down 3000 ms with a tick every 1000 ms.
        mCodeTime = new AuthTimeCount(3000, 1000);
        mCodeTime.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for both the down and up back events consumes them, so the activity is
        // not closed early.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    class AuthTimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public AuthTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2400 ms remaining shows as "(2)".
            tv_auth_time.setText("("+millisUntilFinished/1000+")");
        }

        @Override
        public void onFinish() {
            finish();
        }
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_auth_success;
    }
}
