/*
 * These tests build the expose activity directly and check that its tabs switch the pager between
 * the public and private fragments, and that the publish entry opens its page. The page on screen
 * is found through the fragment manager's user-visible hint, which the pager sets on its current
 * page.
 */
package com.ralvonix.luoyiban.activity.expose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.fragment.ExposePrivateFragment;
import com.ralvonix.luoyiban.fragment.ExposePublicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The expose screen; nothing in the app opens it, so it is started as Android starts a declared activity. */
public class ExposeTest extends JobCase {

    @Test
    public void theTabsSwitchTheListsAndPublishOpensItsPage() {
        ExposeActivity expose = Robolectric.buildActivity(ExposeActivity.class).setup().get();
        assertTrue(Screens.texts(expose).containsAll(List.of("已发布", "我的", "发布")));
        ViewPager pager = expose.findViewById(R.id.view_pager);
        assertTrue(shown(expose) instanceof ExposePublicFragment);
        tap(expose, "我的");
        // The second tab moves the pager to index 1. shown must then return the private fragment,
        // which checks more than the pager position.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(expose) instanceof ExposePrivateFragment);

        tap(expose, "发布");
        PublishActivity publish = Screens.next(expose, PublishActivity.class);
        assertTrue(Screens.texts(publish).contains("曝光台"));
    }

    /** The page the user sees (the pager marks it visible to the user). */
    private static Fragment shown(ExposeActivity expose) {
        for (Fragment page : expose.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page;
            }
        }
        // With no fragment marked visible, this returns null, so the instanceof checks fail
        // instead of throwing.
        return null;
    }
}
