/*
 * Loads an image URL into an ImageView with Glide. When the drawable arrives, it sets the view's
 * height so the image keeps its aspect ratio at the view's current width. The request listener
 * resizes the view and then returns false, so Glide still hands the drawable to the ImageView
 * target as usual.
 */
package com.ralvonix.luoyiban.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralvonix.luoyiban.R;

public final class ImageUtils {
    private ImageUtils() {
        // Throwing here blocks instantiation even through reflection, so only the static method is
        // used.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //按Imageview宽度等比例铺满
    //主要是有的轮播图宽度是铺满屏幕的高度也是等比例变化的,例如你的图片是100*200, imageview的宽度是50,那么高度应该是100
    public static void loadPicsFitWidth(Context mContext,String imgUrl,ImageView imageView){
        // skipMemoryCache(true) bypasses Glide's in-memory cache, so each call decodes again and
        // the resize listener fires each time.
        RequestBuilder<Drawable> drawableRequestBuilder= Glide.with(mContext)
                .load(imgUrl)
                .skipMemoryCache(true);

        drawableRequestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView == null) {
                    return false;
                }
                // FIT_XY stretches the drawable to fill the view; because the height is set to
                // match the image ratio, the stretch keeps the proportions.
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Example: a 500 px wide view with 10 px left and right padding gives vw = 480; a
                // 240x360 image gives scale 2.0, so vh = 720 plus the top and bottom padding.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                params.height = vh;
                imageView.setLayoutParams(params);
                // Returning false lets the target still receive and display the drawable after the
                // resize.
                return false;
            }
        })
                .placeholder(R.mipmap.home_image)
                .into(imageView);
    }

}
