/*
 * Runs the main screen: a pager of four fragments (home, shopping, government, user) switched by a
 * bottom radio group, plus event bus handlers that let other code change tabs, reset after
 * sign-out or open the work screen. onCreate binds views, starts the push agent, registers on the
 * event bus and then builds the pager, and onDestroy undoes the registration and cancels update
 * work. The position field is written by onCheckedChanged and read by signOut. Back works as a
 * press-twice-to-exit gesture.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.MainAdapter;
import com.ralvonix.luoyiban.event.ActivitesEvent;
import com.ralvonix.luoyiban.event.ShopEvent;
import com.ralvonix.luoyiban.event.SignOutEvent;
import com.ralvonix.luoyiban.event.WorkEvent;
import com.ralvonix.luoyiban.fragment.GovernmentFragment;
import com.ralvonix.luoyiban.fragment.NewHomeFragment;
import com.ralvonix.luoyiban.fragment.ShoppingFragment;
import com.ralvonix.luoyiban.fragment.UserFragment;
import com.ralvonix.luoyiban.utils.ActivitesManager;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.utils.UpdateManager;
import com.ralvonix.luoyiban.widget.NoScrollViewViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainActivity extends RxAppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    //底部切换按钮
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_shopping)
    RadioButton rb_shopping;
    @BindView(R.id.rb_discount)
    RadioButton rb_discount;
    @BindView(R.id.rb_user)
    RadioButton rb_user;
    /**
     * Time of the last Back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime;
    @BindView(R.id.viewPager)
    NoScrollViewViewPager viewPager;
    private MainAdapter myAdaper;
    /**
     * Order matters: indices 0 to 3 are the page numbers used by onCheckedChanged and the event
     * handlers.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private int position;//底部切换位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        /**
         *  注册到 消息推送服务
         */
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        //注册事件总线
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
        UpdateManager.getInstance().cancelAllMission();
    }
    @Subscribe
    public void signOut(SignOutEvent event) {
        // If the home button was not already checked, this fires onCheckedChanged, which sets
        // position to 0 and moves the pager; the next line then repeats that move. Delivery uses
        // the default thread mode, unlike goShopPage, which asks for the main thread.
        rb_home.setChecked(true);
        Log.d("position", position + "");
        viewPager.setCurrentItem(position, false);
    }
    @Subscribe
    public void goFoundPage(ActivitesEvent event) {
        rb_discount.setChecked(true);
        viewPager.setCurrentItem(2,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goShopPage(ShopEvent event) {
        rb_shopping.setChecked(true);
        viewPager.setCurrentItem(1,false);
    }
    @Subscribe
    public void goWorkPage(WorkEvent event) {
        startActivity(new Intent(this,WorkActivity.class));
    }
    private void initView() {
        mRadioGroup = findViewById(R.id.mRadioGroup);
        viewPager = findViewById(R.id.viewPager);
        mFragmentList.add(new NewHomeFragment());
        mFragmentList.add(new ShoppingFragment());
        mFragmentList.add(new GovernmentFragment());
        mFragmentList.add(new UserFragment());
        if (myAdaper == null) {
            myAdaper = new MainAdapter(getSupportFragmentManager(), mFragmentList);
        }
        viewPager.setAdapter(myAdaper);
        // The listener is attached before the initial check below, so that check goes through
        // onCheckedChanged if it changes the selection.
        mRadioGroup.setOnCheckedChangeListener(this);
        //设置预加载，防止重复加载
        viewPager.setOffscreenPageLimit(4);
        rb_home.setChecked(true);

        // Page 0 is shown without a scroll animation; with four pages and an offscreen limit of 4,
        // every fragment stays retained once created.
        viewPager.setCurrentItem(0,false);
        UpdateManager.getInstance().getUpdate(this);
        // After a one-second delay, the info request runs on the main thread.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ActivitesManager.getInstance().getInfo(MainActivity.this);

                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button to a page index; an id not listed leaves position unchanged, so
        // the pager stays on the current page.
        switch (i) {
            case R.id.rb_discount:
                position = 2;
                break;
            case R.id.rb_home:
                position = 0;
                break;
            case R.id.rb_shopping:
                position = 1;
                break;
            case R.id.rb_user:
                // When logged out, position stays at the previous tab, so the pager does not move
                // and the previous tab's button is checked again.
                if (SPUtils.isLogined()) {
                    position = 3;
                } else {
                    // Re-checking the previous button fires this listener again as a nested call.
                    // Example: on the shopping tab (position 1), a logged-out tap on the user
                    // button opens login; the nested call keeps position 1 and shows page 1, and
                    // the outer call then shows page 1 again.
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    (position == 2 ? rb_discount : position == 1 ? rb_shopping : rb_home).setChecked(true);
                }
                break;
        }
        Log.d(TAG, "切换页面，点击"+position );
        viewPager.setCurrentItem(position,false);
    }

    @Override

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                exitApp();
                return true;
        }
        // Only Back is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first Back press shows a toast and records the time; a press within 2000 ms of it closes
     * the activity. Example: a press at 10,000 ms shows the toast; one at 11,500 ms is 1,500 ms
     * later, so the activity finishes, while one at 12,500 ms would show the toast again.
     */
    private void exitApp() {
        // 判断2次点击事件时间
        if (System.currentTimeMillis() - exitTime > 2000) {
            UIUtils.showToast("再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
