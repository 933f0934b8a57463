/*
 * Base activity that reports app start to the push agent, tells the application which activity is
 * in front, and hides the soft keyboard when a touch starts outside the focused EditText. onCreate
 * stores the application object, which onResume then binds this activity to and onDestroy unbinds
 * it from. dispatchTouchEvent asks isShouldHideKeyboard on each touch-down and always passes the
 * event on unchanged. finishBack finds common_bar by id, so it works only after a layout holding
 * that bar has been set.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.trello.rxlifecycle.components.RxActivity;
import com.umeng.message.PushAgent;
import com.ralvonix.luoyiban.MyApplication;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.widget.CommonActionBar;

public abstract class BaseActivity extends RxActivity {
    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();//注册发送唯一标识

        app = MyApplication.getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.bindActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.unbindActivity(this);
    }
    /**
     * Replaces the back button's click handler with one that only finishes. It needs
     * setContentView to have run with a layout containing common_bar, or the lookup returns null.
     */
    public void finishBack(){
        ((CommonActionBar) findViewById(R.id.common_bar)).getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                Log.d("keyBoardUtils","一次");
                KeyBoardUtils.closeKeybord(v, this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The focused view's rectangle is taken from its position in the window plus its size,
        // then compared with the touch point.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: an EditText at left 40, top 200, 300 wide and 60 high covers x 40 to 340
            // and y 200 to 260; a touch at (100, 230) keeps the keyboard, one at (100, 300) hides
            // it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
