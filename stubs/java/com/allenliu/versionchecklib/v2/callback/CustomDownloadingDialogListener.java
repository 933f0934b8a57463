// Stand-in for CheckVersionLib v2's com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Gives the app's downloading dialog (it may hold a view with id versionchecklib_loading_dialog_cancel)
 * and shows the progress (0..100) in it.
 */
public interface CustomDownloadingDialogListener {

    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
