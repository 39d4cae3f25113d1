/*
 * Shows the user's own referral code and coin balance from a profile read once in onCreate. It
 * also offers a link for entering someone else's code, shown only while the profile has none
 * applied. The code can be shared through a chooser or copied to the clipboard, and the toolbar
 * link opens the redeem screen. An entered code passes validateReferCode and then checkReferCode,
 * which calls the server. On success the dialog closes, the view refreshes, and an alert opens the
 * redeem screen. On failure an error is shown on the input. updateView runs again on each resume.
 */
package com.study.rankers.activities;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.R;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.interfaces.RedeemReferralCodeInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;

import io.realm.Realm;

public class ReferEarnActivity extends AppCompatActivity {

    LinearLayout refer_ll_share_code;
    TextView refer_tv_got_referrral_code, refer_tv_referral_code, refer_tv_copy_code,
            refer_tv_coins, toolbar_refer_tv_redeem, tv_submit_refer_code;
    /**
     * Replaced on each showSubmitReferCodeDialog call. The success callback dismisses whichever
     * dialog is current.
     */
    Dialog mDialog;
    Realm mRealm;
    DatabaseReference mDatabaseReference;
    FirebaseDatabase firebaseDatabase;
    /**
     * Fetched once. updateView reads the balance and applied flag from this same object every
     * time.
     */
    ProfileRealm mProfileRealm;
    EditText refer_et_code;
    TextInputLayout refer_il_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);

        mRealm = Realm.getDefaultInstance();
        mProfileRealm = new GetRealmData(this).getUserProfile();
        firebaseDatabase = FirebaseDatabase.getInstance();
        mDatabaseReference = firebaseDatabase.getReference("profile");
        initUi();
        setListener();

    }

    void initUi() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.refer_and_earn));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refer_ll_share_code = findViewById(R.id.refer_ll_share_code);
        refer_tv_got_referrral_code = findViewById(R.id.refer_tv_got_referrral_code);
        refer_tv_referral_code = findViewById(R.id.refer_tv_referral_code);
        refer_tv_copy_code = findViewById(R.id.refer_tv_copy_code);
        refer_tv_coins = findViewById(R.id.refer_tv_coins);
        // Found through the toolbar, whose layout holds the redeem link.
        toolbar_refer_tv_redeem = toolbar.findViewById(R.id.toolbar_refer_tv_redeem);
        refer_tv_referral_code.setText(mProfileRealm.getReferral_code());

        updateView();
    }

    /**
     * Also runs right after onCreate, so the first display is set twice. Later calls show whatever
     * the profile object then holds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    void updateView() {

        refer_tv_coins.setText(mProfileRealm.getR_coins() + " Coins");

        // The link for entering someone else's code stays visible only until a code has been
        // applied to this profile.
        if (mProfileRealm.isReferralCodeApplied())
            refer_tv_got_referrral_code.setVisibility(View.GONE);
        else
            refer_tv_got_referrral_code.setVisibility(View.VISIBLE);

    }

    void setListener() {

        refer_ll_share_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fetching the app package name at run time
                String applicationPackageName = getPackageName();

                // Google Play link
                String downloadLinkString = "http://play.google.com/store/apps/details?id=" + applicationPackageName;

                // Message sent with the link
                String shareMessage = "Prepare for exams with BrightPrep. Download it now from Play Store. \n " + downloadLinkString +
                        ". \nUse my Referral code " + refer_tv_referral_code.getText() + " to earn coins.";

                // Using implicit intent to share the application on social media
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // Setting the type of information that your app is sharing.
                sharingIntent.setType("text/plain");
                // Offers the user all available applications that can receive such information.
                Intent actualIntent = Intent.createChooser(sharingIntent,null);

                startActivity(actualIntent);

            }
        });

        refer_tv_copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the code as currently shown in the label.
                android.content.ClipData clip = android.content.ClipData.newPlainText("referral_code", refer_tv_referral_code.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ReferEarnActivity.this, "Copied", Toast.LENGTH_LONG).show();
            }
        });

        refer_tv_got_referrral_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSubmitReferCodeDialog();
            }
        });

        toolbar_refer_tv_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReferEarnActivity.this, RedeemVoucherActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id){
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    /**
     * Builds a new full-screen dialog with no title, a transparent background and an 80% dim. The
     * title feature is requested before setContentView, as the platform requires. The dialog's
     * views are looked up after show.
     */
    public void showSubmitReferCodeDialog() {

        mDialog = new Dialog(this);
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_refer_code);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBounceAnimation;
        mDialog.getWindow().setDimAmount(0.8f);
        mDialog.show();
        mDialog.setCancelable(true);
        initReferCodeUi();
    }

    void initReferCodeUi() {

        tv_submit_refer_code = mDialog.findViewById(R.id.tv_submit_refer_code);
        refer_et_code = mDialog.findViewById(R.id.refer_et_code);
        refer_il_code = mDialog.findViewById(R.id.refer_il_code);

        tv_submit_refer_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input stops here, with an error on the field.
                if (!validateReferCode())
                    return;

                // Sent untrimmed; the validator trims only to test for blank input.
                String refer_code = refer_et_code.getText().toString();
                checkReferCode(refer_code);
            }
        });
    }

    /**
     * Shows the loader and redeems the code with the stored access token. On failure the dialog
     * stays open, so the user can try again.
     */
    void checkReferCode(String refer_code) {

        String accessToken = new GetRealmData(this).getUserProfile().getAccess_token();
        Loader.getLoader().showLoader(this);
        RedeemReferralCodeInterface redeemInterface = new RedeemReferralCodeInterface() {

            @Override
            public void onSuccess(String responseStr) {
                mDialog.dismiss();
                Loader.getLoader().dismissLoader();
                updateView();

                // responseStr is used as the coin amount, so "50" reads as "You have earned 50
                // coins...".
                showAlert("Congratulations!", "You have earned " + responseStr + " coins and they are added to your account.");
            }

            @Override
            public void onFailure(String error) {
                Loader.getLoader().dismissLoader();

                // Code "404" means an invalid code and "0" means no connection. Any other value is
                // shown as a server error.
                if (error.equals("404"))
                    refer_il_code.setError("Invalid Code");
                else if (error.equals("0"))
                    refer_il_code.setError("No Internet");
                else
                    refer_il_code.setError("Server Error");

                // The field is cleared and refocused for the next attempt.
                refer_et_code.setText("");
                refer_et_code.requestFocus();

            }
        };

        new RetroServices(this).redeemReferCode(accessToken, refer_code, redeemInterface);

    }

    /**
     * A success alert whose OK button closes it and opens the redeem screen on top of this one.
     */
    void showAlert(String title, String desc) {
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.showDialog();
        customAlertDialog.changeTitle(title);
        customAlertDialog.changeDesc(desc);
        customAlertDialog.changeImage(R.drawable.ic_success);
        customAlertDialog.setCancelable(true);
        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                customAlertDialog.closeDialog();
                Intent intent = new Intent(ReferEarnActivity.this, RedeemVoucherActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets "Enter Code" and returns false for blank input. Otherwise it hides any earlier error by
     * disabling the error area.
     */
    private boolean validateReferCode() {
        if (refer_et_code.getText().toString().trim().isEmpty()) {
            refer_il_code.setError("Enter Code");
            refer_et_code.requestFocus();
            return false;
        } else {
            refer_il_code.setErrorEnabled(false);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate.
        mRealm.close();
    }
}
