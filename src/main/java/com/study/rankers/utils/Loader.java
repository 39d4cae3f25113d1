/*
 * Keeps one process-wide Loader that shows at most one untitled, non-cancelable loading dialog
 * with a transparent background. showLoader replaces any dialog already open, showProgress writes
 * text into the current dialog's progress label, and dismissLoader closes and forgets it.
 * showProgress reads mDialog directly, so showLoader must be called first.
 */
package com.study.rankers.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.study.rankers.R;

public class Loader {

    static Loader mInstance;
    Dialog mDialog;
    /**
     * Creates the shared instance only once; getLoader also creates it on demand, so calling this
     * first is not required.
     */
    public static void initLoader() {
        if(mInstance == null) {
            mInstance = new Loader();
        }
    }

    public static Loader getLoader() {

        if(mInstance != null) {
            return mInstance;
        } else {
            mInstance = new Loader();
            return mInstance;
        }
    }

    public void showLoader(Context context) {
        // The previous dialog is cancelled so that repeated calls never stack dialogs.
        if(mDialog != null) {
            mDialog.cancel();
        }
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().getAttributes().gravity= Gravity.CENTER;
        mDialog.setCancelable(false);

        mDialog.setContentView(R.layout.dialog_loader);
        mDialog.show();
    }

    public void showProgress(String message) {
        TextView tvDialogLoaderProgress = mDialog.findViewById(R.id.tv_dialog_loader_progress);
        tvDialogLoaderProgress.setText(message);
        tvDialogLoaderProgress.setVisibility(View.VISIBLE);

    }
    /**
     * Clearing mDialog lets a later showLoader start fresh; any exception thrown by cancel is
     * swallowed.
     */
    public void dismissLoader() {
        try {
            if (mDialog != null) {
                mDialog.cancel();
                mDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
