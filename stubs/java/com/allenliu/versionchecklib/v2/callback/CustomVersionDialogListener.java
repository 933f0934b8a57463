// Stand-in for CheckVersionLib v2's com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Gives the app's version dialog; it must hold a view with id versionchecklib_version_dialog_commit
 * (starts the download) and may hold versionchecklib_version_dialog_cancel.
 */
public interface CustomVersionDialogListener {

    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
