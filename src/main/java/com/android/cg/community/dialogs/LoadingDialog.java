/*
 * Loading dialog with the project's dialog style and loading layout; whether a touch outside
 * cancels it is set in the constructor and can be changed later.
 */
package com.android.cg.community.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.android.cg.community.R;

public class LoadingDialog extends Dialog {

    private Context context;
    private boolean isTouchDismiss = true;
    public LoadingDialog(Context context,boolean isTouchDismiss) {
        super(context, R.style.dialog);
        this.context = context;
        this.isTouchDismiss = isTouchDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(isTouchDismiss);
    }

    public void setOnTouchOutside(boolean isTouchDismiss) {
        // Storing the flag too matters when this is called before show(): onCreate runs later and
        // would otherwise apply the constructor's value again.
        this.isTouchDismiss = isTouchDismiss;
        setCanceledOnTouchOutside(isTouchDismiss);
    }

}
