/*
 * Shows a short toast; UpdateManager calls it from a runnable posted to the main thread.
 */
package com.android.cg.community.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void ToastMakeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
