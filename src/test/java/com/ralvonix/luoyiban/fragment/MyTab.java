/*
 * Shared static helpers for the account tests, with no state besides Robolectric's toast record.
 * open logs a test user in, launches the app, switches to the my tab and waits until the user id
 * text is longer than four characters, which shows the profile reply has been bound. The others
 * tap list rows by position, collect views of a type, log in through the login page, write a small
 * PNG to the cache and read files back from the backend. assertToast waits for a toast and then
 * resets the record, so each call sees only toasts shown after the previous one.
 */
package com.ralvonix.luoyiban.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/** What the account tests share: the "my" tab of a user who logged in earlier, its rows, taps by text, files. */
public final class MyTab {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private MyTab() {
    }

    /** A user who logged in earlier starts the app and taps the "my" tab; returns the main screen on it. */
    public static MainActivity open(String phone) throws Exception {
        // Every test user shares this password.
        Screens.logIn(phone, "123456");
        MainActivity main = Launch.launch();
        main.findViewById(R.id.rb_user).performClick();
        Screens.waitFor(() -> ((TextView) main.findViewById(R.id.tv_user_id)).getText().length() > 4);
        return main;
    }

    /** Taps the row at the list position the tab's click switch uses (the header is not counted). */
    public static void tapRow(MainActivity main, int position) {
        // Adapter position 0 holds the header, so row n sits at position n + 1: row 8 is position
        // 9.
        RecyclerView list = main.findViewById(R.id.recycler_user);
        // Scrolling first gets the row bound; findViewHolderForAdapterPosition returns null for
        // rows not laid out.
        list.scrollToPosition(position + 1);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position + 1) != null);
        list.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A matching view is added without searching its children, so views of the type nested
        // inside a match are left out; the rest are collected depth first.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Logs in on a fresh login page and returns the toast it ends with. */
    public static String logInSays(String phone, String password) {
        // Resetting first keeps a toast from earlier steps from being taken as the login's answer.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        JobCase.type(login, R.id.et_pwd_phone, phone);
        JobCase.type(login, R.id.et_pwd, password);
        JobCase.tap(login, R.id.tv_login);
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small real PNG in the app's cache, as a picked picture. */
    public static File picture(String name, int rgb) throws Exception {
        // The image is 8 by 8; only its top-left pixel gets rgb and the rest stay black, so each
        // colour gives a file with different bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The bytes the backend serves under ROOT + path. */
    public static byte[] served(String root, String path) throws Exception {
        try (InputStream in = new URL(root + "/api" + (path.startsWith("/") ? path : "/" + path)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream; the loop also stops on 0, which read gives
            // only for an empty buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Waits for the toast (replies come from background threads); the next call waits for a new one. */
    public static void assertToast(String expected) {
        try {
            Screens.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        // The reset runs only when the expected toast was seen, since a failure throws before it.
        ShadowToast.reset();
    }
}
