/*
 * Key-down callback that takes a key code and its event and returns a boolean.
 */
package com.ralvonix.luoyiban.fragment.webfragment;

import android.view.KeyEvent;

public interface FragmentKeyDown {

    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
