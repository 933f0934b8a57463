/*
 * Shows the activity_expose_publish layout under the base title bar, titled with the expose
 * string; its initView, initData and onNetReload are empty, so it loads nothing and handles no
 * reload.
 */
package com.ralvonix.luoyiban.activity.expose;

import android.content.Context;
import android.content.Intent;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.utils.UIUtils;

public class PublishActivity extends BaseTitleBarActivity {
    /**
     * Starts the screen without extras, since it reads none.
     */
    public static void goPublishActivity(Context context){
        Intent intent=new Intent(context,PublishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        // Takes the string through UIUtils' context rather than the activity itself.
        return UIUtils.getContext().getString(R.string.expose);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_expose_publish;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNetReload() {

    }
}
