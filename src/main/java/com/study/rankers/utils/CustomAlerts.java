/*
 * Static helpers for user-facing feedback: short snackbars with a coloured background, a network
 * check and one warning dialog. Every message helper ends in makeSnackBar. The dialog is tracked
 * by two static fields, so okClick and dismissLoader close it only while
 * showDiscussionWarningAlert's dialog is still open.
 */
package com.study.rankers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.study.rankers.R;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.OkClickInterface;

public class CustomAlerts {

    /**
     * Shared by every caller. Each showDiscussionWarningAlert call overwrites the reference, so
     * only the most recent dialog can be closed through this class.
     */
    static CustomAlertDialog customAlertDialog;
    static boolean isAlertShowing = false;

    public static void noInternetError(Context context, View view){
        makeSnackBar(context, view, "No Internet Connection!", R.color.light_red);
    }

    public static void serverError(Context context, View view){
        makeSnackBar(context, view, "Cannot connect to server!", R.color.light_red);
    }

    public static void noServerResponse(Context context, View view){
        makeSnackBar(context, view, "Couldn't get response from server!", R.color.light_red);
    }

    /**
     * Code 0 maps to the no-internet text, 204 to the no-content text and any other code to the
     * generic server text; all of them use the dark grey background.
     */
    public static void codeError(Context context, View view, String code){
        String msg = context.getString(R.string.no_server);
        if(code.equals("0")){
            msg = context.getString(R.string.no_internet);
        } else if(code.equals("204")){
            msg = context.getString(R.string.no_content_available);
        }
        makeSnackBar(context, view, msg, R.color.dark_grey);
    }

    public static void showMsg(Context context, View view, String msg){
        makeSnackBar(context, view, msg, R.color.dark_grey);
    }

    /**
     * colorId is a colour resource id, resolved through the context's resources before it is
     * applied as the snackbar background.
     */
    public static void makeSnackBar(Context context, View view, String text, int colorId){
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(context.getResources().getColor(colorId)); // snackbar bg color
        snackbar.show();
    }

    /**
     * Returns false when there is no active network or the active one is not connected.
     */
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showDiscussionWarningAlert(Context context){
        customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.showDialog();
        customAlertDialog.setCancelable(false);
        customAlertDialog.changeTitle("IMPORTANT");
        customAlertDialog.changeDesc("Don't post any mean, vulgar or hatred content against any person, community or religion. Failure to do so will result in permanent account ban.");
        customAlertDialog.changeImage(R.drawable.ic_warning);
        customAlertDialog.changeOkText("OK");
        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                if(isAlertShowing) {
                    customAlertDialog.closeDialog();
                    isAlertShowing = false;
                }
            }
        });

        // The flag is raised after setup. The OK handler clears it when closing, so a second tap
        // or a later dismissLoader call does nothing.
        isAlertShowing = true;
    }

    public static void dismissLoader(){
        if(isAlertShowing && customAlertDialog != null){
            customAlertDialog.closeDialog();
            isAlertShowing = false;
        }
    }

    public static boolean isAlertShowing(){
        return isAlertShowing;
    }

}
