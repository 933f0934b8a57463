/*
 * Shows the url from the launching intent in an AgentWebNoCacheFragment placed in the container.
 * Unlike WebActivity, onCreate calls showContent every time without looking for a restored
 * fragment. Key presses are offered to the fragment first and reach the default handling only when
 * it declines them. The url is passed to the fragment through a bundle filled just before the
 * transaction commits.
 */
package com.ralvonix.luoyiban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.fragment.webfragment.AgentWebFragment;
import com.ralvonix.luoyiban.fragment.webfragment.AgentWebNoCacheFragment;
import com.ralvonix.luoyiban.utils.StatusBarUtil;

public class WebNoCacheActivity extends AppCompatActivity {
    @BindView(R.id.container)
    FrameLayout mFrameLayout;
    private FragmentManager mFragmentManager;
    private AgentWebNoCacheFragment agentWebNoCacheFragment;
    private String url;


    public static void goWebNoCacheActivity(Context context, String url){
        Intent intent = new Intent(context, WebNoCacheActivity.class);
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
            // url stays null when the intent has no extras.
            url = bundle.getString("url");
        }
        Log.d("webUrl", url);
        showContent(url);
    }


    private void showContent(String url) {
        // The bundle is empty when handed to getInstance; url_key is added after the add call but
        // before commit.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        agentWebNoCacheFragment = AgentWebNoCacheFragment.getInstance(bundle);
        // The tag is AgentWebFragment's class name, so a lookup by that name returns this
        // fragment.
        mFragmentTransaction.add(R.id.container, agentWebNoCacheFragment, AgentWebFragment.class.getName());
        //fragment持有同一个bundle，提交前写入原始url
        bundle.putString("url_key", url);
        mFragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the event; otherwise, and when no fragment exists, the default
        // handling runs.
        if (agentWebNoCacheFragment != null) {
            if (agentWebNoCacheFragment.onFragmentKeyDown(keyCode, event))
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
