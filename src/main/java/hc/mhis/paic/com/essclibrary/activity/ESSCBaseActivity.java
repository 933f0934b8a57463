/*
 * Base of the SDK pages. onCreate sets the subclass layout, copies the three colours from EsscSDK,
 * and only then calls baseInit, so subclasses can find their views and apply the colours there.
 * The helpers parse these strings with Color.parseColor, which needs a colour string such as
 * "#2B77FA" and throws IllegalArgumentException otherwise.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import hc.mhis.paic.com.essclibrary.EsscSDK;

/**
 * SDK页面基类：设置布局，读取 EsscSDK 的主题色
 */
public abstract class ESSCBaseActivity extends Activity {
    protected String mTitleColor;
    protected String mTextColor;
    protected String mBackIconColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before baseInit so that findViewById works inside it.
        setContentView(getLayoutId());
        mTitleColor = EsscSDK.getInstance().getTitleColor();
        mTextColor = EsscSDK.getInstance().getTextColor();
        mBackIconColor = EsscSDK.getInstance().getBackIconColor();
        // Called last, once the colours have been read.
        baseInit(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void baseInit(Bundle savedInstanceState);

    /**
     * 标题栏和状态栏颜色
     */
    protected void setTitleandStateColor(View titleBar) {
        int color = Color.parseColor(mTitleColor);
        titleBar.setBackgroundColor(color);
        // The status bar colour only shows when the window draws the system bar backgrounds, so
        // this flag is added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    /**
     * 标题文字颜色，是否加粗
     */
    protected void setTextsColor(TextView textView) {
        textView.setTextColor(Color.parseColor(mTextColor));
        // A null typeface keeps the default family and applies only the bold or normal style.
        textView.setTypeface(null, EsscSDK.getInstance().isTitleBold() ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * 返回图标着色
     */
    protected void setBackIconColor(ImageView imageView, int drawableRes) {
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // users of the same resource.
        Drawable drawable = getResources().getDrawable(drawableRes).mutate();
        // SRC_IN keeps the icon's shape and alpha and replaces its colour.
        drawable.setColorFilter(Color.parseColor(mBackIconColor), PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(drawable);
    }
}
