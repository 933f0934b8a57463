/*
 * Scales the view from 1 to 0.5 on both axes and fades it out over 200ms, the reverse of
 * ZoomInEnter.
 */
package com.ralvonix.luoyiban.widget.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 缩小退出：the view shrinks to half size and fades out.
 */
public class ZoomOutExit extends BaseAnimatorSet {

    public ZoomOutExit() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }
}
