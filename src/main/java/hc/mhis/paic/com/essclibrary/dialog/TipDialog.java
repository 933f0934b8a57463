/*
 * Shows the face detection guide as a dialog with a single button, "我知道了", which calls
 * onCloseClick when a listener is set and otherwise just closes.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 人脸识别首次使用指引
 */
public class TipDialog extends DialogFragment {
    private OnCloseClickListener onCloseClickListener;

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps are ignored, so the guide closes only through its button.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("人脸识别指引")
                .setMessage("请在光线充足的地方正对屏幕，将脸部放入框内，按提示完成动作")
                .setPositiveButton("我知道了", (dialog, which) -> {
                    if (onCloseClickListener != null) {
                        onCloseClickListener.onCloseClick();
                    }
                })
                .create();
    }
}
