/*
 * playOn builds a new AnimatorSet and lets the subclass add its animators to it through
 * setAnimation. It then applies the shared duration to the whole set and starts it.
 */
package com.ralvonix.luoyiban.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Base of the dialog show and dismiss animations: a subclass fills animatorSet for the given view,
 * and playOn runs it.
 */
public abstract class BaseAnimatorSet {
    /**
     * Set on the whole set, this value overrides any durations the subclass gives its own
     * animators.
     */
    protected long duration = 200;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    /**
     * A fresh set is built on each call, so the same instance can be played again. The listener,
     * if any, hears the end of this run.
     */
    public void playOn(View view, Animator.AnimatorListener listener) {
        // The field is replaced before setAnimation runs, so a subclass must add its animators to
        // animatorSet at call time and must not keep a reference to it.
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
