package hc.mhis.paic.com.essclibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import essclib.pingan.ai.cameraview.surfaceview.CameraSurfaceView;
import essclib.pingan.ai.request.biap.Biap;
import hc.mhis.paic.com.essclibrary.R;

/**
 * The face check of the social-security card SDK. The SDK's page is reached only after the PK SDK's start, which
 * stops earlier here (README), so the page is started as EsscSDK.startSdk starts it and its face button's call is
 * made as the page makes it. The package is instrumented, which makes the screen's native library loads no-ops.
 */
@Config(instrumentedPackages = "hc.mhis.paic.com.essclibrary")
public class FaceDetectTest extends JobCase {

    /** The page's request, asking for a blink and a smile. */
    private static final String BLINK_AND_SMILE =
            "{\"aac002\":\"411102199003150012\",\"aac003\":\"张伟\",\"aliveActions\":[\"2\",\"1\"]}";

    private WebView page;

    @Test
    public void eachFrameDoesTheAskedMotionAndTheRunStopsAtTheNativeCallback() {
        ESSCFaceDetectActivity face = faceCheck(BLINK_AND_SMILE);
        TextView prompt = face.findViewById(R.id.tv_blink_time);
        List<String> asked = List.of("请眨眨眼", "请微笑");
        String first = prompt.getText().toString();
        assertTrue(first, asked.contains(first));
        CameraSurfaceView camera = find(face.getWindow().getDecorView(), CameraSurfaceView.class);
        Bitmap frame = frame();
        for (int i = 0; i < 16; i++) { // the screen skips the first 15 frames
            camera.feedFrame(frame);
        }
        Screens.waitFor(() -> true);
        String second = prompt.getText().toString();
        assertTrue(second, asked.contains(second) && !second.equals(first));

        // the last motion done, the detector hands the photo to onDetectComplete, which is native: nothing follows
        camera.feedFrame(frame);
        Screens.waitFor(() -> true);
        assertEquals(second, prompt.getText().toString());
        assertEquals(View.GONE, face.findViewById(R.id.pb_face_detect).getVisibility());
        assertFalse(face.isFinishing());
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        // so the action's 20 s pass and the screen reports a timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("检测超时", title(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void aTimeoutOffersARetryAndBackAsksBeforeLeaving() {
        ESSCFaceDetectActivity face = faceCheck(BLINK_AND_SMILE);
        TextView prompt = face.findViewById(R.id.tv_blink_time);
        CameraSurfaceView camera = find(face.getWindow().getDecorView(), CameraSurfaceView.class);
        for (int i = 0; i < 16; i++) { // one motion done starts the action's countdown
            camera.feedFrame(frame());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测超时", title(timeout));
        assertEquals("", prompt.getText().toString());
        timeout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !prompt.getText().toString().isEmpty());

        tap(face, R.id.iv_faceback);
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出人脸识别？", shadowOf(leave).getMessage().toString());
        leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(face::isFinishing);
    }

    @Test
    public void aRequestWithoutParametersStartsTheCheckWithItsDefaults() {
        ESSCFaceDetectActivity face = faceCheck("");
        assertFalse(face.isFinishing());
        assertEquals("请微笑", ((TextView) face.findViewById(R.id.tv_blink_time)).getText().toString());
    }

    /** The card page, its face button (the page calls essc.startFaceDetect), and the first-use guide closed. */
    private ESSCFaceDetectActivity faceCheck(String request) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ESSCWebActivity.class)
                .putExtra("url", Biap.getInstance().getMainUrl() + "?aac002=411102199003150012&aac003=张伟");
        ESSCWebActivity web = Robolectric.buildActivity(ESSCWebActivity.class, start).setup().get();
        page = find(web.getWindow().getDecorView(), WebView.class);
        ((ESSCWebActivity.EsscJsInterface) shadowOf(page).getJavascriptInterface("essc")).startFaceDetect(request);
        Screens.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        ESSCFaceDetectActivity face = Screens.next(web, ESSCFaceDetectActivity.class);
        Screens.waitFor(() -> true);
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("人脸识别指引", title(guide));
        guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> true);
        return face;
    }

    private static Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(200, 160, 140));
        return frame;
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }
}
