/*
 * Detects the soft keyboard opening and closing by watching the visible height of an Activity's
 * decor view, and offers static helpers to open, close and query the input method. The constructor
 * registers a global layout listener. On each layout pass it compares the visible frame height
 * with the last recorded height and reports a change of more than 200 px to the listener set
 * through setListener. The recorded height is updated only when such a change is reported, so
 * smaller shifts are measured against the old baseline.
 */
package com.ralvonix.luoyiban.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    private View rootView;
    /**
     * 0 means no layout pass has been seen yet; the first callback only stores this baseline.
     */
    int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public KeyBoardUtils(Activity activity) {
        rootView = activity.getWindow().getDecorView();


        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(r);
                //获取可视部分的高度
                int screenHeight = r.height();
                //首次回调时只记录可视高度
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = screenHeight;
                    return;
                }

                //高度ru果不变 则不进行任何操作
                if (rootViewVisibleHeight == screenHeight) {
                    return;
                }
                // 根据 “两次高度不一致” 来判定软键盘的隐藏与显示
                if (rootViewVisibleHeight - screenHeight > 200) {
                    //键盘被打开

                    if (onSoftKeyBoardChangeListener != null) {
                        // Example: baseline 1920 and a new height of 1100 differ by 820, which is
                        // over 200, so keyBoardShow(820) is called and the baseline becomes 1100.
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - screenHeight);
                    }

                    // Moving the baseline is what lets the next return to full height register as
                    // a close; left at 1920, it would never report a hide.
                    rootViewVisibleHeight = screenHeight;
                    return;
                }
                if (screenHeight - rootViewVisibleHeight > 200) {
                    //键盘被关闭
                    if (onSoftKeyBoardChangeListener != null) {
                        // Continuing the example: going from 1100 back to 1920 calls
                        // keyBoardHide(820) and resets the baseline to 1920.
                        onSoftKeyBoardChangeListener.keyBoardHide(screenHeight - rootViewVisibleHeight);
                    }

                    rootViewVisibleHeight = screenHeight;
                    return;
                }
            }
        });

    }

    /**
     * Calls showSoftInput for the given EditText, then toggleSoftInput with SHOW_FORCED on the
     * input method.
     */
    public static void openKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * The window token ties the hide request to the EditText's window; flag 0 adds no condition on
     * how the keyboard was shown.
     */
    public static void closeKeybord(EditText mEditText, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static void closeKeybord(View view, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * The listener may be null; height changes are still tracked but not reported.
     */
    public void setListener(OnSoftKeyBoardChangeListener listener) {
        setOnSoftKeyBoardChangeListener(listener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public static void hideInput(Activity mActivity) {
        // With no focused view there is no window token to use, so nothing is hidden.
        if (mActivity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Checks focus and input-method state rather than measuring the window, unlike the layout
     * listener.
     */
    public static boolean isSoftInputShow(Activity mActivity) {
        // 窗口存在、输入法处于活动状态且有焦点view时视为软键盘显示
        return mActivity.getWindow().peekDecorView() != null &&
                ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() &&
                mActivity.getWindow().getCurrentFocus() != null;
    }

}
