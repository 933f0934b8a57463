/*
 * Custom title bar that inflates a shared layout into itself and fills its left, center and right
 * labels and its left and right icons from XML attributes. Both constructors run init, which needs
 * an Activity as context. After that, the getters hand out the inner views so callers can change
 * text or attach click listeners. The setters only replace stored references and never touch what
 * is displayed.
 */
package com.ralvonix.luoyiban.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonix.luoyiban.R;

public class CommonActionBar extends FrameLayout {
    /**
     * These reference views in the inflated layout and are assigned once in init. Any of them is
     * null if its id is missing from that layout.
     */
    private TextView tv_common_actionbar_left;
    private TextView tv_common_actionbar_center;
    private TextView tv_common_actionbar_right;
    private ImageView image_common_actionbar_Left;
    private ImageView image_common_actionbar_right;
    private LinearLayout layoutCommonActionBarLeft;
    private LinearLayout layoutCommonActionBarRight;

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Because of this cast, the bar can only be built with an Activity context; any other
        // Context type throws ClassCastException here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // The layout is inflated without a parent and then added as this frame's only child, so
        // the lookups that follow search only the bar's own layout.
        View view = inflater.inflate(R.layout.common_actionbar, null);

        tv_common_actionbar_left = view.findViewById(R.id.tv_common_actionbar_left);
        tv_common_actionbar_center = view.findViewById(R.id.tv_common_actionbar_center);
        layoutCommonActionBarLeft = view.findViewById(R.id.layout_common_actionbar_left);
        layoutCommonActionBarRight = view.findViewById(R.id.layout_common_actionbar_right);
        tv_common_actionbar_right = view.findViewById(R.id.tv_common_actionbar_right);
        image_common_actionbar_right = view.findViewById(R.id.image_common_actionbar_right);
        image_common_actionbar_Left = view.findViewById(R.id.iv_common_actionbar_left);

        addView(view);

        // Attribute indices within R.styleable.CommonActionBar
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CommonActionBar, 0, 0);
        // Each read uses a fixed position in the styleable array. Unset text attributes come back
        // null and unset resources fall back to -1, so the checks below leave the layout's own
        // text and images in place for anything not given in XML.
        CharSequence leftTitle = typedArray.getText(3);
        CharSequence centerTitle = typedArray.getText(2);
        CharSequence rightTitle = typedArray.getText(4);
        int rightSrc = typedArray.getResourceId(1, -1);
        int leftSrc = typedArray.getResourceId(0, -1);

        if (leftTitle != null) tv_common_actionbar_left.setText(leftTitle);
        if (centerTitle != null) tv_common_actionbar_center.setText(centerTitle);
        if (rightTitle != null) tv_common_actionbar_right.setText(rightTitle);
        if (rightSrc != -1) image_common_actionbar_right.setImageResource(rightSrc);
        if (leftSrc != -1) image_common_actionbar_Left.setImageResource(leftSrc);
    }

    public TextView getTv_common_actionbar_left() {
        return tv_common_actionbar_left;
    }

    /**
     * This setter, like the others, only swaps the reference the matching getter returns. The
     * passed view is not added to the bar, and the inflated view stays on screen.
     */
    public void setTv_common_actionbar_left(TextView tv_common_actionbar_left) {
        this.tv_common_actionbar_left = tv_common_actionbar_left;
    }

    public TextView getTv_common_actionbar_center() {
        return tv_common_actionbar_center;
    }

    public void setTv_common_actionbar_center(TextView tv_common_actionbar_center) {
        this.tv_common_actionbar_center = tv_common_actionbar_center;
    }

    public TextView getTv_common_actionbar_right() {
        return tv_common_actionbar_right;
    }

    public void setTv_common_actionbar_right(TextView tv_common_actionbar_right) {
        this.tv_common_actionbar_right = tv_common_actionbar_right;
    }

    public ImageView getImage_common_actionbar_right() {
        return image_common_actionbar_right;
    }

    public void setImage_common_actionbar_right(ImageView image_common_actionbar_right) {
        this.image_common_actionbar_right = image_common_actionbar_right;
    }

    public ImageView getImage_common_actionbar_Left() {
        return image_common_actionbar_Left;
    }

    public void setImage_common_actionbar_Left(ImageView image_common_actionbar_Left) {
        this.image_common_actionbar_Left = image_common_actionbar_Left;
    }

    public LinearLayout getLayoutCommonActionBarLeft() {
        return layoutCommonActionBarLeft;
    }

    public void setLayoutCommonActionBarLeft(LinearLayout layoutCommonActionBarLeft) {
        this.layoutCommonActionBarLeft = layoutCommonActionBarLeft;
    }

    public LinearLayout getLayoutCommonActionBarRight() {
        return layoutCommonActionBarRight;
    }

    public void setLayoutCommonActionBarRight(LinearLayout layoutCommonActionBarRight) {
        this.layoutCommonActionBarRight = layoutCommonActionBarRight;
    }
}
