/*
 * Builds and drives a non-cancelable alert dialog with a title, description, image and OK and
 * Cancel buttons, on the context given to the constructor. showDialog must run first: it creates
 * and shows the dialog, then looks up the child views and attaches click handling, so every other
 * setter depends on that call. Button taps go to whichever callback objects are registered, and
 * the dialog stays open until closeDialog is called.
 */
package com.study.rankers.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.BaseActivity;
import com.study.rankers.interfaces.CancelClickInterface;
import com.study.rankers.interfaces.OkClickInterface;

public class CustomAlertDialog extends BaseActivity implements View.OnClickListener {

    /**
     * The context passed to this instance's constructor; the dialog is built on it.
     */
    public Context mContext;
    Dialog mDialog;
    TextView tvTitle, tvDesc, tvOk, tvCancel;
    ImageView ivImage;
    LinearLayout llOk,llCancel;
    OkClickInterface mOkClickInterface;
    CancelClickInterface mCancelClickInterface;


    public CustomAlertDialog(Context context){
        mContext = context;
    }

    public void showDialog(){
        mDialog = new Dialog(mContext);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_custom_alert);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBounceAnimation;
        mDialog.getWindow().setDimAmount(.8f);
        mDialog.show();
        // Back presses and outside taps do not dismiss it unless setCancelable(true) is called
        // later.
        mDialog.setCancelable(false);
        // Views are looked up on the dialog only after its content is set; any setter called
        // before showDialog meets null fields.
        init();
        initListeners();
    }

    private void initListeners() {
        llOk.setOnClickListener(this);
        llCancel.setOnClickListener(this);
    }

    private void init() {
        tvTitle = mDialog.findViewById(R.id.tv_dg_custom_title);
        tvDesc = mDialog.findViewById(R.id.tv_dg_custom_desc);
        ivImage = mDialog.findViewById(R.id.iv_dg_custom_image);

        llOk = mDialog.findViewById(R.id.ll_dg_custom_ok);
        tvOk = mDialog.findViewById(R.id.tv_dg_custom_ok);

        llCancel = mDialog.findViewById(R.id.ll_dg_custom_cancel);
        tvCancel = mDialog.findViewById(R.id.tv_dg_custom_cancel);

    }

    @Override
    public void onClick(View v) {
        // Each branch calls its callback only when one is registered; neither branch closes the
        // dialog.
        switch (v.getId()){
            case R.id.ll_dg_custom_ok:
                if (mOkClickInterface != null){
                    mOkClickInterface.okClick();
                }
                break;
            case R.id.ll_dg_custom_cancel:
                if (mCancelClickInterface != null){
                    mCancelClickInterface.cancelClick();
                }
                break;
        }

    }

    public void setCancelable(boolean cancelable){
        mDialog.setCancelable(cancelable);
        // A non-cancelable dialog also hides its Cancel button; setCancelListener makes it visible
        // again.
        if(!cancelable){
            llCancel.setVisibility(View.GONE);
        }
    }

    public void setOkListener(OkClickInterface mOkClickInterface) {
        this.mOkClickInterface = mOkClickInterface;
    }

    /**
     * Sets the image from a drawable resource id
     * */
    public void changeImage(int drawableId){
        ivImage.setImageResource(drawableId);
    }

    public void setImage(String imageURL) {
        // A null or empty URL leaves the current image as it is; otherwise Picasso loads the URL
        // into the image view.
        if (imageURL != null && !imageURL.isEmpty()) {
            Picasso.get().load(imageURL).into(ivImage);
        }
    }

    public void changeCancelText(String msg){
        tvCancel.setText(msg);
    }

    public void changeOkText(String msg){
        tvOk.setText(msg);
    }

    public void changeDesc(String msg){
        tvDesc.setText(msg);
    }

    public void changeTitle(String title){
        tvTitle.setText(title);
    }

    public void setCancelListener(CancelClickInterface mCancelClickInterface) {
        this.mCancelClickInterface = mCancelClickInterface;
        // Registering a listener always reveals the Cancel button, even after setCancelable(false)
        // hid it.
        llCancel.setVisibility(View.VISIBLE);
    }

    public void closeDialog(){
        mDialog.dismiss();
    }
}
