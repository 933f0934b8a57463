/*
 * One dialog covers two cases chosen by the "type" argument: 0 is a timeout and anything else is a
 * failed detection. Exit and re-detect each go to their own listener, and without a listener a
 * button only closes the dialog.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 检测超时（type 0）或检测失败（type 1），可退出或重新检测
 */
public class TimeOutDialog extends DialogFragment {
    private onExitClickListener onExitClickListener;
    private onReDetectClickListener onReDetectClickListener;

    public interface onExitClickListener {
        void onExitClick();
    }

    public interface onReDetectClickListener {
        void onReDetectClick();
    }

    /**
     * The framework rebuilds the fragment through this constructor, and the arguments saved
     * earlier come back with it.
     */
    public TimeOutDialog() {
    }

    /**
     * The type goes into the arguments, which survive that rebuild, unlike the two listeners.
     */
    public TimeOutDialog(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public void setOnExitClickListener(onExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    public void setOnReDetectClickListener(onReDetectClickListener onReDetectClickListener) {
        this.onReDetectClickListener = onReDetectClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancellable, so the user must pick a button.
        setCancelable(false);
        // No arguments at all counts as a timeout, so new TimeOutDialog() shows "检测超时", while type
        // 1 shows "检测失败".
        boolean timeOut = getArguments() == null || getArguments().getInt("type") == 0;
        return new AlertDialog.Builder(getActivity())
                .setTitle(timeOut ? "检测超时" : "检测失败")
                .setMessage(timeOut ? "未在规定时间内完成动作，请重新检测" : "检测中断，请重新检测")
                .setNegativeButton("退出", (dialog, which) -> {
                    if (onExitClickListener != null) {
                        onExitClickListener.onExitClick();
                    }
                })
                .setPositiveButton("重新检测", (dialog, which) -> {
                    if (onReDetectClickListener != null) {
                        onReDetectClickListener.onReDetectClick();
                    }
                })
                .create();
    }
}
