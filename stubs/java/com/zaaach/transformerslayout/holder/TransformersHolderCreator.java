// Stand-in for TransformersLayout's holder factory (no registry serves it).
package com.zaaach.transformerslayout.holder;

import android.view.View;

public interface TransformersHolderCreator<T> {

    Holder<T> createHolder(View itemView);

    /** The layout inflated for each item. */
    int getLayoutId();
}
