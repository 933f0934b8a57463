// Stand-in for the SDK's camera preview (a device here): opens no camera; while the preview runs, feedFrame(Bitmap) turns a handed-in image into NV21 and passes it to the PreviewCallback.
package essclib.pingan.ai.cameraview.surfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;

public class CameraSurfaceView extends SurfaceView {
    private PreviewCallback previewCallback;
    private int cameraMode;
    private int cameraWidth;
    private int cameraHeight;
    private boolean opened;
    private boolean previewing;

    public CameraSurfaceView(Context context) {
        super(context);
    }

    /** facing: 0 back camera, 1 front camera. */
    public void initPreview(FrameLayout parent, int facing) {
        cameraMode = facing;
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    /** Frames are handed in upright. */
    public int getCameraOri() {
        return 0;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    public void openCamera() {
        opened = true;
    }

    public void startPreview() {
        previewing = opened;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void relase() {
        previewing = false;
        opened = false;
        previewCallback = null;
    }

    /** Hands in one camera frame; ignored unless the preview runs. Returns whether it was passed on. */
    public boolean feedFrame(Bitmap frame) {
        if (!previewing || previewCallback == null) {
            return false;
        }
        cameraWidth = frame.getWidth() & ~1;
        cameraHeight = frame.getHeight() & ~1;
        previewCallback.onPreviewFrame(toNv21(frame, cameraWidth, cameraHeight));
        return true;
    }

    private static byte[] toNv21(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                nv21[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0) {
                    nv21[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
