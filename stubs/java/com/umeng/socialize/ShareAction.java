// Stand-in for U-Share's com.umeng.socialize.ShareAction: a platform board, and shares that fail as on a device without the platform's client.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * open() shows a board with the platforms of setDisplayList; a platform tapped there goes to the board
 * listener. share() sends the media to the platform set; the sharing clients are other apps, so the
 * listener hears onStart and then onError (client not installed).
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].label;
        }
        // shown on the main thread: web pages open the board from their bridge thread
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> {
                    // A tap with no board listener set does nothing in this stub, whereas U-Share
                    // then shares the media to the tapped platform itself.
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(), displayList[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show());
    }

    public void share() {
        // Without a callback this stub returns and nothing happens, unlike U-Share, which still
        // shares through the platform's client when no listener is set.
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new Throwable("未安装" + platform.client + "客户端"));
    }
}
