package com.ralvonix.luoyiban.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.elvinex.pksdk.api.PKSDK;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J20: the electronic certificate (the "实名认证" row of the My tab) through the PK e-signature SDK. */
public class ECertificateTest extends JobCase {

    @Test
    public void aVerifiedUserReachesTheSdkWhichStopsBeforeItsStart() throws Exception {
        MainActivity main = myTab("13800000001", "已实名");
        // The row asks PKSDK.isInitSuccess() first; the SDK's context is set only by PKSDK.init, which nothing has
        // run (it loads the hidden library ""), so the SDK stops on that context.
        NullPointerException stop = assertThrows(NullPointerException.class, () -> tap(main, "实名认证"));
        assertEquals(PKSDK.class.getName(), stop.getStackTrace()[0].getClassName());
        assertEquals("isInitSuccess", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyFirst() throws Exception {
        MainActivity main = myTab("13800000002", "未实名");
        tap(main, "实名认证");
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
    }

    /** Logged in, on the My tab once the profile (with its verification state) has come. */
    private static MainActivity myTab(String phone, String state) throws Exception {
        MainActivity main = Launch.launch();
        Screens.logIn(phone, "123456");
        main.findViewById(R.id.rb_user).performClick();
        Screens.waitFor(() -> Screens.texts(main).contains(state));
        return main;
    }
}
