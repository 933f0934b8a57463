/*
 * Base activity that wraps each subclass layout in a shared shell with a title bar and a LoadSir
 * placeholder layer, then hands control to the subclass. onCreate inflates the shell, and
 * addContent sets the title and back button, inflates getContentView into the content frame, binds
 * ButterKnife and registers the placeholder service. Then the shell becomes the content view, the
 * status bar is styled, and initView and initData run in that order. onResume and onDestroy bind
 * and unbind this activity with the application, and touch-downs outside a focused EditText close
 * the keyboard.
 */
package com.ralvonix.luoyiban.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle.components.RxActivity;
import com.umeng.message.PushAgent;
import com.ralvonix.luoyiban.MyApplication;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.StatusBarUtil;
import com.ralvonix.luoyiban.widget.CommonActionBar;

public abstract class BaseTitleBarActivity extends RxActivity {
    private MyApplication app;
    /**
     * Found in addContent before initView runs, so subclasses can use it from initView on.
     */
    protected CommonActionBar common_bar;
    /**
     * The activity_base shell. ButterKnife binds against it, so bound views must sit in the shell
     * or in the subclass content placed inside it.
     */
    protected View rootView;

    protected abstract int getContentView();

    protected abstract String getContentTitle();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void onNetReload();

    /**
     * Wraps the subclass content so subclasses can switch between placeholder pages and real
     * content; it stays null if the content view was not inflated.
     */
    protected LoadService mBaseLoadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_base, null);
        addContent();
        setContentView(rootView);
        StatusBarUtil.darkMode(this);  //设置白色状态栏，字体设置为黑色
        StatusBarUtil.setPaddingSmart(this, common_bar); //只在需要的地方加入

        // initView runs after binding and registration, so bound fields and mBaseLoadService are
        // ready. initData comes after it, so whatever initView builds exists before data loads.
        // app is assigned only after both, so neither can use it.
        initView();
        initData();

        PushAgent.getInstance(this).onAppStart();//注册发送唯一标识

        app = MyApplication.getApplication();
    }

    private void addContent() {
        FrameLayout content = rootView.findViewById(R.id.content);
        common_bar = rootView.findViewById(R.id.common_bar);
        // getContentTitle is called twice; a null title shows as an empty string.
        common_bar.getTv_common_actionbar_center().setText(getContentTitle() == null ? "" : getContentTitle());
        //返回键
        common_bar.getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View view = View.inflate(this, getContentView(), null);
        if (view != null) {
            content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Binding runs only after the content is inside rootView, so @BindView fields in the
            // subclass layout resolve.
            ButterKnife.bind(this, rootView);
            /*缺省页*/
            mBaseLoadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // On a reload, the retry_button in the page passed in is wired to onNetReload,
                    // and the reload then runs at once, so each later tap on the button reloads
                    // again.
                    TextView button = v.findViewById(R.id.retry_button);
                    if (button != null) {
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onNetReload();
                            }
                        });
                    }
                    onNetReload();
                }
            });
        }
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
     * Same as the default back handler, but it also plays a closing animation.
     */
    public void finishBack() {
        ((CommonActionBar) findViewById(R.id.common_bar)).getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish, so the given animations apply to this activity's
                // exit.
                overridePendingTransition(R.anim.scale_big_in, R.anim.tran_right_out);//打开和关闭Activity的动画效果
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Same check as BaseActivity: a touch-down outside the focused EditText's window
            // rectangle closes the keyboard, and the event is still passed on.
            if (isShouldHideKeyboard(v, ev)) {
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
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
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
}
