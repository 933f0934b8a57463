// Stand-in for CheckVersionLib v2's com.allenliu.versionchecklib.v2.builder.DownloadBuilder: the app's update dialogs, an HTTP download with progress, then the install screen.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One update mission. executeMission shows the app's version dialog; its commit button closes it and
 * downloads the URL of the UIData into the download path, showing the app's downloading dialog with the
 * progress; when the file is complete the package installer is opened for it. Cancelling the version
 * dialog tells the force-update listener, if one is set.
 */
public class DownloadBuilder {

    private static final String TAG = "DownloadBuilder";

    private final UIData uiData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener versionDialogListener;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private String downloadAPKPath;
    private Dialog versionDialog;
    private Dialog downloadingDialog;
    private volatile boolean cancelled;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.downloadingDialogListener = listener;
        return this;
    }

    /**
     * The directory the file is saved in.
     */
    public DownloadBuilder setDownloadAPKPath(String path) {
        this.downloadAPKPath = path;
        return this;
    }

    public void executeMission(Context context) {
        // Both dialog listeners must be set, or this line and the one that opens the downloading
        // dialog throw a NullPointerException; the library itself falls back to its own built-in
        // dialogs when no custom listener is given.
        versionDialog = versionDialogListener.getCustomVersionDialog(context, uiData);
        View commit = findView(versionDialog, context, "versionchecklib_version_dialog_commit");
        if (commit == null) {
            throw new IllegalStateException("the version dialog needs a view with id versionchecklib_version_dialog_commit");
        }
        commit.setOnClickListener(v -> {
            versionDialog.dismiss();
            download(context);
        });
        View cancel = findView(versionDialog, context, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(v -> versionDialog.cancel());
        }
        versionDialog.setOnCancelListener(dialog -> {
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
        });
        versionDialog.show();
    }

    /**
     * Stops the download (the part written is deleted) and closes the dialogs.
     */
    public void cancel() {
        cancelled = true;
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
        if (downloadingDialog != null) {
            downloadingDialog.dismiss();
        }
    }

    // The ids live in the app's resources (this stand-in has no R of its own).
    private static View findView(Dialog dialog, Context context, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(Context context) {
        downloadingDialog = downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        View cancel = findView(downloadingDialog, context, "versionchecklib_loading_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(v -> cancel());
        }
        downloadingDialog.show();
        downloadingDialogListener.updateUI(downloadingDialog, 0, uiData);
        String url = uiData.getDownloadUrl();
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(downloadAPKPath, name == null ? "update.apk" : name);
        // The download runs on a bare thread, with no service and no notification, whereas the
        // library downloads from its own service and shows a progress notification by default.
        new Thread(() -> {
            try {
                if (fetch(url, file)) {
                    mainHandler.post(() -> install(context, file));
                    return;
                }
            } catch (IOException e) {
                Log.e(TAG, "download of " + url + " failed", e);
                mainHandler.post(() -> {
                    downloadingDialog.dismiss();
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                });
            }
            file.delete();
        }).start();
    }

    /**
     * Writes the body of the URL to the file, posting the progress to the downloading dialog.
     *
     * @return false if the mission was cancelled meanwhile
     */
    private boolean fetch(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != shown) {
                        shown = progress;
                        mainHandler.post(() -> downloadingDialogListener.updateUI(downloadingDialog, progress, uiData));
                    }
                }
            }
            return !cancelled;
        } finally {
            connection.disconnect();
        }
    }

    private void install(Context context, File file) {
        if (cancelled) {
            return;
        }
        downloadingDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
