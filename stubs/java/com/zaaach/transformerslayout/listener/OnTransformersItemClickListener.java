// Stand-in for TransformersLayout's item click listener (no registry serves it).
package com.zaaach.transformerslayout.listener;

public interface OnTransformersItemClickListener {

    /** The position of the tapped item in the loaded list. */
    void onItemClick(int position);
}
