/*
 * A two-button alert. The constructor inflates the layout and routes both buttons through
 * onBtnClick by index. The chained setters fill the text, alignment, title size and the optional
 * animations. onStart sizes the window and plays the show animation. dismiss plays the exit
 * animation first when one is set, guards against repeated calls while it runs, and closes the
 * window in the animation's end callback.
 */
package com.ralvonix.luoyiban.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.animation.BaseAnimatorSet;

/**
 * 提示对话框：a title (温馨提示), a content text and two buttons, 取消 on the left and 确定 on the
 * right. The setters return the dialog, so a caller can chain them before show().
 */
public class NormalDialog extends Dialog {
    /** 标题和内容居左 */
    public static final int STYLE_ONE = 0;
    /** 标题和内容居中 */
    public static final int STYLE_TWO = 1;

    private View layout_normal_dialog;
    private TextView tv_title;
    private TextView tv_content;
    /**
     * This starts empty, so until listeners are set both buttons only dismiss.
     */
    private OnBtnClickL[] onBtnClickLs = new OnBtnClickL[0];
    /**
     * These are shared instances that are played again on each show or dismiss. Each is run
     * through playOn, which rebuilds its set every time.
     */
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    /**
     * This is true only while the dismiss animation runs; it blocks a second start.
     */
    private boolean dismissing;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout_normal_dialog = findViewById(R.id.layout_normal_dialog);
        tv_title = findViewById(R.id.tv_normal_dialog_title);
        tv_content = findViewById(R.id.tv_normal_dialog_content);
        // Index 0 is the left button (取消) and index 1 is the right one (确定).
        findViewById(R.id.tv_normal_dialog_left).setOnClickListener(v -> onBtnClick(0));
        findViewById(R.id.tv_normal_dialog_right).setOnClickListener(v -> onBtnClick(1));
    }

    public NormalDialog content(String content) {
        tv_content.setText(content);
        return this;
    }

    public NormalDialog style(int style) {
        // Any value other than STYLE_TWO aligns to the start.
        int gravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        tv_title.setGravity(gravity);
        tv_content.setGravity(gravity);
        return this;
    }

    /**
     * @param titleTextSize 标题字号，单位sp
     */
    public NormalDialog titleTextSize(float titleTextSize) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return this;
    }

    /**
     * The listeners go to the buttons from left to right. A button without a listener dismisses
     * the dialog.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // Passing one listener fills only index 0, so the right button then dismisses. A listener
        // that is set replaces the dismissal, and it must call dismiss itself to close the dialog.
        this.onBtnClickLs = onBtnClickLs;
    }

    private void onBtnClick(int index) {
        if (index < onBtnClickLs.length && onBtnClickLs[index] != null) {
            onBtnClickLs[index].onBtnClick();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 宽度为屏幕的0.85
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // This runs on every show. On a 1080px-wide screen the window is 918px wide and as tall as
        // its content.
        getWindow().setLayout((int) (dm.widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showAnim != null) {
            showAnim.playOn(layout_normal_dialog, null);
        }
    }

    /**
     * With a dismiss animation the window closes when the animation ends; taps meanwhile do not
     * start it again.
     */
    @Override
    public void dismiss() {
        // With no animation, or when the window is not showing, the close happens at once without
        // the flag.
        if (dismissAnim == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.playOn(layout_normal_dialog, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                // The outer class's super call closes the window for real; calling dismiss() here
                // would only reach this override again.
                NormalDialog.super.dismiss();
            }
        });
    }
}
