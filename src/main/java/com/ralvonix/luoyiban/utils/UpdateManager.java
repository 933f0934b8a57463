/*
 * Checks the server for a newer app version and, when the update is marked as forced, downloads it
 * through AllenVersionChecker with custom dialogs. getUpdate stores the context and requests
 * version info. The response goes to initUpdate, which fills the URL, description and force flag,
 * then builds a DownloadBuilder. showNoticeDialog compares version strings and starts the download
 * only when the server version is higher. The instance is a shared singleton, so its fields carry
 * the state of the latest check into the dialog and progress callbacks.
 */
package com.ralvonix.luoyiban.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.AppUpdateBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.AppProtocol;
import com.ralvonix.luoyiban.token.PhoneManager;
import com.ralvonix.luoyiban.widget.TextViewSpace;
import com.ralvonix.luoyiban.widget.dialog.DownLoadDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 软件版本更新类
 */
public class UpdateManager {

    // 当前客户端版本
    private String clientVersion = "";

    // 最新版本的下载链接
    private String apkUrl = "";

    /**
     * Computed once when the class loads and passed to the builder as the folder the APK is
     * downloaded into.
     */
    private static final String savePath = FileUtils.getSDDir();
    /**
     * Set by the version dialog listener and read later by forceUpdate and by the cancel button
     * handler.
     */
    DownLoadDialog downLoadDialog;

    // 当前Context对象
    private Context mContext;

    /**
     * Created lazily by the first getInstance call; every later call returns the same object, so
     * fields from one check remain until the next check overwrites them.
     */
    private static UpdateManager updateManager = null;

    /**
     * Built in initUpdate and used by showNoticeDialog, so initUpdate must run before
     * showNoticeDialog.
     */
    private DownloadBuilder builder;
    /**
     * 更新详情
     */
    private String desc;

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
     * unexpected value counts as not forced.
     */
    private Boolean isForce;



    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * 检查App是否有新版本
     */
    public void getUpdate(Context mContext) {
        // Kept for later version lookup, progress text and the 401 redirect, where it is cast to
        // Activity, so callers should pass an Activity.
        this.mContext = mContext;
        String versionName = PhoneManager.getVersionName(mContext);
        //请求后台接口
        getAppUpdateInfo(versionName);
    }

    /**
     * 通过网络获取版本信息
     */
    private void getAppUpdateInfo(String currentVersion) {
        // Results are observed on the main thread because the handler shows toasts and dialogs.
        new AppProtocol()
                .getAppVersion(currentVersion, "version")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("update","更新内容"+s);
                        AppUpdateBean updateBean = JsonParser.fromJson(s, AppUpdateBean.class);
                        // Success needs both code 200 and a message exactly equal to "success";
                        // any other combination falls to the branches below.
                        if (updateBean.getCode() == 200 && updateBean.getMsg().equals("success")) {
                            // initUpdate runs only when isIsNewVersion() returns false.
                            if (!updateBean.getData().isIsNewVersion()) {
                                initUpdate(updateBean.getData());
                            }
                        } else if (updateBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            // Stored user info is cleared before the redirect to login.
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin((Activity) mContext);
                        } else {
                            UIUtils.showToast(updateBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse errors are only logged; nothing is retried or shown.
                        Log.d("error", "" + throwable);
                    }
                });
    }

    /**
     * 初始化更新，仅在强制更新时继续
     */
    private void initUpdate(AppUpdateBean.DataBean data) {
        // With no appControl in the data, nothing happens and no dialog appears.
        if (data.getAppControl()!=null){
            apkUrl = data.getAppControl().getAppUrl();
            desc = data.getAppControl().getUpdateDescription();
            String version = data.getAppControl().getNewVersion();
            isForce = Boolean.parseBoolean(data.getAppControl().getIsForce());

            // A non-forced update returns before any builder exists, so the dialogs below only
            // ever see isForce as true.
            if (!isForce) {
                Log.d("livelog","哈哈哈哈，不强制更新");
                return;
            }

            builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(crateUIData());
            builder.setForceUpdateListener(() -> forceUpdate());
            builder.setCustomVersionDialogListener(createCustomDialog());
            builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
            showNoticeDialog(apkUrl,version,desc,isForce);
        }

    }

    /**
     * 弹出更新提示对话框
     */
    private void showNoticeDialog(String url,String newVersion,String description, Boolean isForce) {

        String newVersions = newVersion.replace(".", "");
        clientVersion = PhoneManager.getVersionName(mContext);
        String oldVersion = clientVersion.replace(".", "");
        Log.d("newVersion===>", newVersions);
        Log.d("nowVersion===>", oldVersion);
        //1. 判断有无新版本
        if(compareVersion(newVersion, clientVersion) > 0){
            builder.setDownloadAPKPath(savePath);
            builder.executeMission(mContext);
        }
    }

    /**
     * Missing parts count as 0, so "2.0" equals "2". A part that is not a number makes
     * Integer.parseInt throw a NumberFormatException.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }


    private CustomVersionDialogListener createCustomDialog() {
        return (context, versionBundle) -> {
             // Stored in the field so forceUpdate can make this same dialog non-cancelable.
             downLoadDialog = new DownLoadDialog(context, R.style.BaseDialog, R.layout.dialog_update);
            TextViewSpace textView = downLoadDialog.findViewById(R.id.tv_update_detail);
            textView.setText(versionBundle.getContent());
            Button cancel = downLoadDialog.findViewById(R.id.dialog_diss);
            if (isForce){
                cancel.setVisibility(View.GONE);
            }else{
                cancel.setVisibility(View.VISIBLE);
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downLoadDialog.dismiss();
                    // Cancels every AllenVersionChecker mission, not only this download.
                    cancelAllMission();
                }
            });
            return downLoadDialog;
        };
    }


    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int versionCode, UIData versionBundle) {
                return new DownLoadDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }


            @Override
            public void updateUI(final Dialog dialog, int progress, UIData versionBundle) {
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                // The progress text is formatted from mContext, not from the dialog's own context.
                tvProgress.setText(mContext.getString(R.string.versionchecklib_progress, progress));

            }
        };

    }

    /**
     * 强制更新后进行的操作
     */
    private void forceUpdate() {

        // 设置不可取消
        downLoadDialog.setCancelable(false);
        // 设置触摸弹窗外不消失
        downLoadDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * The title is left empty, and the URL and content come from fields initUpdate sets just
     * before it calls this.
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("");
        uiData.setDownloadUrl(apkUrl);
        uiData.setContent(desc);
        return uiData;
    }



    public void cancelAllMission() {
        AllenVersionChecker.getInstance().cancelAllMission();
    }
}
