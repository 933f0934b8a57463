/*
 * Holds a process-wide handle to itself, set in onCreate, and a list that screens add themselves
 * to and remove themselves from. onCreate also configures LoadSir and Umeng before any screen
 * starts.
 */
package com.ralvonix.luoyiban;

import android.app.Activity;
import android.app.Application;

import com.kingja.loadsir.core.LoadSir;
import com.umeng.commonsdk.UMConfigure;
import com.ralvonix.luoyiban.widget.pagestate.EmptyCallBack;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object: set up once for the process (page states, Umeng statistics) and the
 * registry of the live activities.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs; getApplication returns it.
     */
    private static MyApplication mApplication;

    /**
     * Activities bound on resume and unbound on destroy, each held once.
     */
    private List<Activity> mActivities = new ArrayList<>();

    public static MyApplication getApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup, so getApplication is non-null from here on.
        mApplication = this;

        // Every screen starts in the loading state and shows its content on showSuccess().
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallBack())
                .addCallback(new ErrorCallBack())
                .addCallback(new EmptyCallBack())
                .setDefaultCallback(LoadingCallBack.class)
                .commit();

        // Umeng statistics; the screens' PushAgent.onAppStart() and MobclickAgent calls need it.
        // Nothing handles push messages, so no push registration is made.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
    }

    public void bindActivity(Activity activity) {
        // The contains check keeps a page that is resumed repeatedly from being listed twice.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void unbindActivity(Activity activity) {
        // Removing a page that was never bound does nothing.
        mActivities.remove(activity);
    }
}
