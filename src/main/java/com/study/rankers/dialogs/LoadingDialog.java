/*
 * Shows one transparent, centered, non-cancelable loading dialog at a time through a lazily
 * created shared instance. showLoader cancels any earlier dialog before building a new one,
 * showProgress writes a message into the current dialog, and dismissLoader cancels it and drops
 * the reference.
 */
package com.study.rankers.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.study.rankers.R;

public class LoadingDialog {
    Dialog mDialog;

    static LoadingDialog mInstance;

    public static void initLoader() {
        // Both accessors create the shared instance on first use; getLoader also returns it, so
        // calling initLoader first is optional.
        if(mInstance==null){
            mInstance = new LoadingDialog();
        }
    }

    public static LoadingDialog getLoader(){
        if(mInstance!=null){
            return  mInstance;
        }else{
            mInstance=new LoadingDialog();
        }
        return mInstance;
    }

    public void showLoader(Context context) {

        if (mDialog != null) {
            mDialog.cancel();
        }

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_loader);
        mDialog.show();
    }

    /**
     * Show custom message at center of loader dialog
     * @param message is the Custom message
     */
    public void showProgress(String message){
        // Needs showLoader to have run, and dismissLoader not since, because it reads the current
        // dialog.
        TextView textView = mDialog.findViewById(R.id.tv_dialog_loader_progress);
        textView.setText(message);
        textView.setVisibility(View.VISIBLE);
    }

    public void dismissLoader() {
        try {
            if (mDialog != null) {
                mDialog.cancel();
                // Clearing the reference makes a second dismiss do nothing and lets showLoader
                // start fresh.
                mDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

}
