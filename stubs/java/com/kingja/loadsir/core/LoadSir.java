// Stand-in for LoadSir (no registry serves it): holds the app's state pages (set once through the builder) and
// wraps a view in a LoadService.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir sDefault;
    private final List<Callback> mCallbacks;
    private final Class<? extends Callback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = new ArrayList<>(builder.mCallbacks);
        mDefaultCallback = builder.mDefaultCallback;
    }

    /** The set committed by the builder (none committed: no state pages). */
    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir(new Builder());
                }
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts a container where the target view was (same parent, index and layout params) with the target inside,
     * and shows the default state page until showSuccess.
     */
    public LoadService register(Object target, Callback.OnReloadListener listener) {
        // Only a View can be wrapped here, unlike LoadSir, which also accepts an Activity and
        // wraps its content view.
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("LoadSir can only wrap a View, not " + target);
        }
        return new LoadService((View) target, listener, mCallbacks, mDefaultCallback);
    }

    public static class Builder {
        private final List<Callback> mCallbacks = new ArrayList<>();
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        /** Makes this set the one getDefault returns. */
        public void commit() {
            sDefault = new LoadSir(this);
        }
    }
}
