// Stand-in for zxing-lite 1.x's com.king.zxing.ViewfinderView: a plain view over the (absent) camera preview.
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
