// Stand-in for zxing-lite 1.x's com.king.zxing.CaptureActivity: no camera here, frames are handed in to getCaptureHelper().onFrame(Bitmap).
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the scan screens: sets the subclass's layout and owns the {@link CaptureHelper} that decodes the
 * frames handed in. A decoded text goes to {@link #onResultCallback(String)} on the main thread.
 */
public abstract class CaptureActivity extends AppCompatActivity {

    private CaptureHelper mCaptureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mCaptureHelper = new CaptureHelper(this);
    }

    /**
     * The layout of the scan screen (subclasses give theirs).
     */
    public abstract int getLayoutId();

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /**
     * Called on the main thread with each decoded text.
     *
     * @return true: handled here, decoding waits for {@link CaptureHelper#restartPreviewAndDecode()};
     * false: decoding goes on with the next frame
     */
    public boolean onResultCallback(String result) {
        return false;
    }
}
