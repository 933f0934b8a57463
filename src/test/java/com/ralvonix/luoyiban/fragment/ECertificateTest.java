/*
 * Checks the my tab's 实名认证 row for a verified and an unverified test user. In the verified case
 * the tap is expected to throw inside PKSDK.isInitSuccess, so the test checks the exception's top
 * stack frame rather than a screen. The unverified case never reaches the SDK and only shows a
 * toast.
 */
package com.ralvonix.luoyiban.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elvinex.pksdk.api.PKSDK;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The electronic certificate (the "实名认证" row of the My tab) through the PK e-signature SDK. */
public class ECertificateTest extends JobCase {

    @Test
    public void aVerifiedUserReachesTheSdkWhichStopsBeforeItsStart() throws Exception {
        MainActivity main = MyTab.open("13800000001");
        assertTrue(Screens.texts(main).contains("已实名"));
        // The row asks PKSDK.isInitSuccess() first; the SDK's context is set only by PKSDK.init, which nothing has
        // run (it loads the hidden library ""), so the SDK stops on that context.
        NullPointerException stop = assertThrows(NullPointerException.class, () -> tap(main, "实名认证"));
        // The top frame's class and method tie the NullPointerException to that SDK call and not
        // to the app's own code.
        assertEquals(PKSDK.class.getName(), stop.getStackTrace()[0].getClassName());
        assertEquals("isInitSuccess", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyFirst() throws Exception {
        MainActivity main = MyTab.open("13800000002");
        assertTrue(Screens.texts(main).contains("未实名"));
        // For an unverified user the row stops at its own check, so no exception is thrown and
        // only the toast appears.
        tap(main, "实名认证");
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
    }
}
