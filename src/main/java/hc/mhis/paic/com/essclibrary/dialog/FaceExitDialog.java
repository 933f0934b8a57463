/*
 * Asks whether to leave face detection and reports the answer through onFaceExitListener: "退出"
 * calls exit and "继续识别" calls restart. The dialog cannot be cancelled by back or an outside tap,
 * so it only closes through one of its buttons.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 退出人脸识别确认
 */
public class FaceExitDialog extends DialogFragment {
    /**
     * Not kept in the arguments, so a fragment rebuilt by the framework has none, and its buttons
     * only close the dialog.
     */
    private onFaceExitListener onFaceExitListener;

    public interface onFaceExitListener {
        void exit();

        void restart();
    }

    public void setOnExitClickListener(onFaceExitListener onFaceExitListener) {
        this.onFaceExitListener = onFaceExitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定退出人脸识别？")
                .setNegativeButton("退出", (dialog, which) -> {
                    if (onFaceExitListener != null) {
                        onFaceExitListener.exit();
                    }
                })
                .setPositiveButton("继续识别", (dialog, which) -> {
                    if (onFaceExitListener != null) {
                        onFaceExitListener.restart();
                    }
                })
                .create();
    }
}
