// Stand-in for zxing-lite 1.x's com.king.zxing.CaptureHelper: decodes frames handed in as bitmaps with com.google.zxing:core.
package com.king.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.FrontLightMode;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scan settings of a {@link CaptureActivity} and the decoding of the frames handed in. There is no camera:
 * a frame (e.g. a photo of a code) is given to {@link #onFrame(Bitmap)}.
 */
public class CaptureHelper {

    private final CaptureActivity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    private boolean playBeep;
    private boolean vibrate;
    private boolean supportLuminanceInvert;
    /** Kept only: a handed-in frame has no torch to switch. */
    private FrontLightMode frontLightMode = FrontLightMode.AUTO;
    /** Set while a result is with the activity; frames are then ignored until it asks for more. */
    private volatile boolean paused;

    CaptureHelper(CaptureActivity activity) {
        this.activity = activity;
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        this.frontLightMode = mode;
        return this;
    }

    /**
     * Also read light-on-dark codes.
     */
    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    /**
     * Take frames again after a result the activity kept (onResultCallback returned true).
     */
    public void restartPreviewAndDecode() {
        paused = false;
    }

    /**
     * Hands in one camera frame. It is decoded on the calling thread; a code found goes to the activity's
     * onResultCallback on the main thread.
     *
     * @return true if a code was read from the frame and passed on
     */
    public boolean onFrame(Bitmap frame) {
        if (paused) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Result result = decode(source);
        if (result == null && supportLuminanceInvert) {
            result = decode(source.invert());
        }
        if (result == null) {
            return false;
        }
        paused = true;
        final String text = result.getText();
        mainHandler.post(() -> {
            beepAndVibrate();
            if (!activity.onResultCallback(text)) {
                paused = false;
            }
        });
        return true;
    }

    private Result decode(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void beepAndVibrate() {
        if (playBeep) {
            // The beep is a system tone here, unlike zxing-lite's BeepManager, which plays its own
            // beep sound file.
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }
}
