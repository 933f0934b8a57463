/*
 * Hosts a single AgentWebFragment in the container to show the url from the launching intent.
 * onCreate binds views, styles the status bar and reads the url extra. It adds the fragment only
 * when none was found under its class-name tag after a restore. Key presses go to the fragment
 * first and reach the activity's default handling only when the fragment does not consume them.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.fragment.webfragment.AgentWebFragment;
import com.ralvonix.luoyiban.utils.StatusBarUtil;

public class WebActivity extends AppCompatActivity {
    @BindView(R.id.container)
    FrameLayout mFrameLayout;
    private FragmentManager mFragmentManager;
    private AgentWebFragment mAgentWebFragment;
    private String url;


    public static void goWebActivity(Context context, String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, mFrameLayout);
        mFragmentManager = getSupportFragmentManager();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            url = bundle.getString("url");
        }
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment, so looking
            // it up by tag avoids adding a second copy.
            mAgentWebFragment = (AgentWebFragment) mFragmentManager.findFragmentByTag(AgentWebFragment.class.getName());
        }
        if (mAgentWebFragment == null) {
            showContent(url);
        }
    }


    private void showContent(String url) {
        // The bundle starts empty, goes to getInstance, and receives url_key only afterwards; the
        // key is in place before commit.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        mAgentWebFragment = AgentWebFragment.getInstance(bundle);
        mFragmentTransaction.add(R.id.container, mAgentWebFragment, AgentWebFragment.class.getName());
        //fragment持有同一个bundle，提交前写入原始url
        bundle.putString("url_key", url);
        mFragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result from the fragment consumes the event; every other path falls through to
        // the default handling.
        if (mAgentWebFragment != null) {
            if (mAgentWebFragment.onFragmentKeyDown(keyCode, event))
                return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
