/*
 * Scales the view from 0.5 to 1 on both axes and fades it in over 200ms, all animators running
 * together.
 */
package com.ralvonix.luoyiban.widget.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 放大进入：the view grows from half size and fades in.
 */
public class ZoomInEnter extends BaseAnimatorSet {

    public ZoomInEnter() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
