// Stand-in for U-Share's com.umeng.socialize.media.UMImage: an image to share, kept as given.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final int drawableRes;

    public UMImage(Context context, int drawableRes) {
        this.context = context;
        this.drawableRes = drawableRes;
    }
}
