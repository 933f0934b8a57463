// Stand-in for the face detector (a device here): no face analysis; each frame handed in while detecting counts as a face doing the asked motion (onDetectMotionDone, then onDetectMotionTips for the next), and after the last motion onDetectComplete gets that frame as JPEG (scaled to resizeWidth) in Base64 with its SHA-256 digest.
package com.pingan.ai.face.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

public class PaFaceDetectorManager {
    public static final int DETECT_STATE_SUCCESS = 0;
    private static PaFaceDetectorManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPaFaceDetectorListener listener;
    private LiveFaceConfig liveFaceConfig;
    private ArrayList<Integer> motions = new ArrayList<>();
    private int motionIndex;
    private boolean detecting;
    private boolean loggerEnable;

    public static synchronized PaFaceDetectorManager getInstance() {
        if (instance == null) {
            instance = new PaFaceDetectorManager();
        }
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    /** Nothing to load in the stand-in. */
    public boolean initFaceDetector(Context context) {
        return true;
    }

    public void setOnFaceDetectorListener(OnPaFaceDetectorListener listener) {
        this.listener = listener;
    }

    public void setLiveFaceConfig(LiveFaceConfig config) {
        this.liveFaceConfig = config;
    }

    public synchronized void setMotions(ArrayList<Integer> motions) {
        this.motions = new ArrayList<>(motions);
    }

    public synchronized void startFaceDetect() {
        motionIndex = 0;
        detecting = true;
        tipCurrentMotion();
    }

    public synchronized void stopFaceDetect() {
        detecting = false;
    }

    public synchronized void release() {
        detecting = false;
        listener = null;
    }

    public synchronized void detectPreviewFrame(int frameIndex, byte[] nv21, int cameraMode, int cameraOri, int width, int height) {
        if (!detecting || listener == null) {
            return;
        }
        if (loggerEnable) {
            Log.d("PaFaceDetector", "frame " + frameIndex + " " + width + "x" + height);
        }
        final OnPaFaceDetectorListener l = listener;
        if (motionIndex < motions.size()) {
            final int done = motions.get(motionIndex++);
            mainHandler.post(() -> l.onDetectMotionDone(done));
            if (motionIndex < motions.size()) {
                tipCurrentMotion();
                return;
            }
        }
        detecting = false;
        final PaFaceDetectFrame frame = toFrame(nv21, width, height);
        mainHandler.post(() -> l.onDetectComplete(DETECT_STATE_SUCCESS, new PaFaceDetectFrame[]{frame}));
    }

    private void tipCurrentMotion() {
        final OnPaFaceDetectorListener l = listener;
        if (l != null && motionIndex < motions.size()) {
            final int motion = motions.get(motionIndex);
            mainHandler.post(() -> l.onDetectMotionTips(motion));
        }
    }

    private PaFaceDetectFrame toFrame(byte[] nv21, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(toArgb(nv21, width, height), width, height, Bitmap.Config.ARGB_8888);
        int resizeWidth = 0;
        if (liveFaceConfig != null && liveFaceConfig.getExtensionMap().get("resizeWidth") != null) {
            resizeWidth = Integer.parseInt(liveFaceConfig.getExtensionMap().get("resizeWidth"));
        }
        if (resizeWidth > 0 && resizeWidth < width) {
            bitmap = Bitmap.createScaledBitmap(bitmap, resizeWidth, height * resizeWidth / width, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] jpeg = out.toByteArray();
        PaFaceDetectFrame frame = new PaFaceDetectFrame();
        frame.imageBase64 = Base64.encodeToString(jpeg, Base64.NO_WRAP);
        frame.imageDigest = sha256(jpeg);
        return frame;
    }

    private static int[] toArgb(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (nv21[j * width + i] & 0xff) - 16;
                int uv = width * height + (j / 2) * width + (i & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int c = 298 * (y < 0 ? 0 : y);
                argb[j * width + i] = 0xff000000 | clamp((c + 409 * v + 128) >> 8) << 16
                        | clamp((c - 100 * u - 208 * v + 128) >> 8) << 8 | clamp((c + 516 * u + 128) >> 8);
            }
        }
        return argb;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
