/*
 * Holds the SDK's shared state in one eagerly built singleton: the page colours, and a static map
 * of open SDK pages keyed by flag. ESSCBaseActivity reads the colours when a page is created, so
 * they must be set before a page opens. startSdk hands off to ESSCWebActivity, which registers
 * itself as "main", so destoryFlagActivity("main") or closeSDK finishes it.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import essclib.pingan.ai.request.biap.Biap;
import hc.mhis.paic.com.essclibrary.activity.ESSCWebActivity;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * 电子社保卡SDK入口：服务地址、主题色、打开H5页面、管理SDK内的页面
 */
public class EsscSDK {
    /**
     * Built eagerly, so getInstance never returns null and needs no locking.
     */
    private static final EsscSDK instance = new EsscSDK();
    // 按标记登记的SDK页面，用于 destoryFlagActivity / closeSDK
    private static final Map<String, WeakReference<Activity>> activityMap = new HashMap<>();
    private String titleColor = "";
    private boolean titleBold;
    private String textColor = "";
    private String backIconColor = "";

    public static EsscSDK getInstance() {
        return instance;
    }

    /**
     * @param context
     * @param url     服务地址
     */
    public static void init(Context context, String url) {
        Biap.getInstance().setBaseUrl(url);
    }

    public static void addDestoryActivity(Activity activity, String flag) {
        // One page per flag: a later page with the same flag replaces the earlier entry, which can
        // then no longer be finished through the map. The weak reference keeps the map from
        // holding a gone page alive.
        activityMap.put(flag, new WeakReference<>(activity));
    }

    public void destoryFlagActivity(String flag) {
        // The entry is removed first, so each flag finishes at most once; an already collected
        // page is simply dropped.
        WeakReference<Activity> reference = activityMap.remove(flag);
        if (reference != null && reference.get() != null) {
            reference.get().finish();
        }
    }

    /**
     * 打开电子社保卡页面，结果通过 callBack 返回
     */
    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        ESSCWebActivity.start(context, url, callBack);
    }

    public void closeSDK() {
        // Finishes every page that is still alive, then empties the map so no flag remains.
        for (WeakReference<Activity> reference : activityMap.values()) {
            if (reference.get() != null) {
                reference.get().finish();
            }
        }
        activityMap.clear();
    }

    public void setTitleColor(String titleColor, boolean isBold) {
        this.titleColor = titleColor;
        this.titleBold = isBold;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setBackIconColor(String backIconColor) {
        this.backIconColor = backIconColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public boolean isTitleBold() {
        return titleBold;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackIconColor() {
        return backIconColor;
    }
}
