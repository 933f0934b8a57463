/*
 * The image address arrives as the "imageUrl" extra set by goMaterialsPhotoActivity and is loaded
 * in initData. There is no request to wait for, so the page is shown straight away, and pressing
 * back closes it with its own animation.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.utils.ImageUtils;
import com.ralvonix.luoyiban.utils.UIUtils;

/**
 * Shows one uploaded attachment image of a declaration material at the full screen width.
 */
public class MaterialsPhotoActivity extends BaseTitleBarActivity {

    @BindView(R.id.iv_materials_photo)
    ImageView iv_materials_photo;

    public static void goMaterialsPhotoActivity(Context context, String imageUrl) {
        Intent intent = new Intent(context, MaterialsPhotoActivity.class);
        // The key must match the one read in initData; a missing extra gives a null address.
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_materials_photo;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_materials_photo);
    }

    @Override
    protected void initView() {
        finishBack();
    }

    @Override
    protected void initData() {
        // The page is marked loaded before the image arrives, since no network call decides what
        // this screen shows.
        mBaseLoadService.showSuccess();
        ImageUtils.loadPicsFitWidth(this, getIntent().getStringExtra("imageUrl"), iv_materials_photo);
    }

    @Override
    public void onBackPressed() {
        // The transition is set right after finish so the closing uses these animations instead of
        // the default ones.
        finish();
        overridePendingTransition(R.anim.scale_big_in, R.anim.tran_right_out);
    }

    @Override
    protected void onNetReload() {

    }
}
