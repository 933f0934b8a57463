/*
 * Runs the startup splash. While the first_open_app preference is true (its default), it starts
 * PermissionActivity for a result instead of showing a layout. Otherwise it shows the splash
 * layout and opens MainActivity after two seconds. onActivityResult takes the splash path on
 * RESULT_OK and finishes on RESULT_CANCELED. A launch URI with path /team also opens a team web
 * page above MainActivity. Back is consumed so the splash cannot be left early.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.utils.Constants;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.SharedPreferencesUtil;
import com.ralvonix.luoyiban.utils.StatusBarUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.layout_splash)
    LinearLayout layout_splash;
    /**
     * Links the PermissionActivity request to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //首次打开应用，先显示授权提示页
        if (SharedPreferencesUtil.getBoolean(this, "first_open_app", true)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            startActivityForResult(intent, REQUEST_CODE_PERMISSION);
        } else {
            setContentView(R.layout.activity_welcome);
            ButterKnife.bind(this);
            StatusBarUtil.darkMode(this);
            StatusBarUtil.setPaddingSmart(this, layout_splash);
            goHomePage();
        }
    }


    private void goHomePage() {
        // The timer fires once after 2000 ms; observeOn moves the callback to the main thread
        // before it starts activities.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // MainActivity starts first, so a team WebActivity opened next sits above
                        // it.
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        Uri uri = getIntent().getData();
                        // Only the path is compared, so a launch URI with any scheme or host but
                        // path /team opens the team page.
                        if (uri != null && uri.getPath().equals("/team")) {
                            if (!SPUtils.isLogined()) {
                                String teamUrl = Constants.WEB_TEAM;
                                WebActivity.goWebActivity(WelcomeActivity.this, teamUrl);
                            } else {
                                // No separator is added here: with token t the url is
                                // Constants.WEB_TEAM + "token=t", so WEB_TEAM must already end
                                // ready for a parameter.
                                String teamUrl = Constants.WEB_TEAM + "token=" + SPUtils.getString("user_token");
                                WebActivity.goWebActivity(WelcomeActivity.this, teamUrl);
                            }
                        }
                        finish();// 结束启动动画界面
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // A result other than OK or CANCELED leaves the activity with no layout and no timer.
            if (resultCode == RESULT_OK) {//正常状态下进行
                // Repeats the same setup as the non-first-launch branch of onCreate, because on
                // the first launch no layout was set.
                setContentView(R.layout.activity_welcome);
                ButterKnife.bind(this);
                StatusBarUtil.darkMode(this);
                StatusBarUtil.setPaddingSmart(this, layout_splash);
                goHomePage();
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes Back; every other key goes to the default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
