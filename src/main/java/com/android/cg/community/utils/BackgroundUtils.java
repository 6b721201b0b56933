/*
 * Two view helpers: set a view's background from a drawable resource, and hide the soft keyboard
 * for an activity.
 */
package com.android.cg.community.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class BackgroundUtils {

    /** 设置背景图 */
    public static void setBackground(Context context, View view, int drawableId) {
        // ContextCompat resolves the drawable in a way that works across API levels.
        view.setBackground(ContextCompat.getDrawable(context, drawableId));
    }

    /** 关闭软键盘 */
    public static void closeInput(Activity activity) {
        // Hiding the keyboard needs a window token from some view; with no focused view there is
        // nothing to hide and the call is skipped.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
