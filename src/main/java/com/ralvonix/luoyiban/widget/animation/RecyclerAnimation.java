/*
 * Supplies the list adapter library's item animation: a slide from half the root width to 0
 * together with a fade from transparent to opaque.
 */
package com.ralvonix.luoyiban.widget.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * Item enter animation of the credit lists: each row slides in from the right while it fades in.
 */
public class RecyclerAnimation implements BaseAnimation {

    @Override
    public Animator[] animators(View view) {
        // The width is 0 before the first layout; the rows then start at their place and only fade.
        float start = view.getRootView().getWidth() / 2f;
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationX", start, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        };
    }
}
