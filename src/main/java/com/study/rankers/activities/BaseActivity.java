/*
 * Gives every screen a private preferences store, opened in onCreate, and a shared empty-state
 * block. initEmptyState binds the empty-state views once the layout is set. After that,
 * showEsLoader, showEsMain and setEsText switch the loader and the message panel. Each helper
 * checks its view for null, so calling one before initEmptyState, or on a layout without those
 * ids, does nothing.
 */
package com.study.rankers.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.study.rankers.R;

/**
 * Base of the app's screens: the preferences (file named after the package) and the empty-state
 * views of the content view. dialogs.CustomAlertDialog extends it and is made with new, so nothing
 * here touches a Context before onCreate, and every empty-state helper works without its views.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate has run, so it can be read only after super.onCreate.
     */
    public SharedPreferences sp;
    /**
     * All these views stay null until initEmptyState binds them, and every helper below skips any
     * that are still null.
     */
    protected View llEsMain, llEsLoader;
    protected TextView tvEsTitle, tvEsDesc, tvEsAction;
    protected ImageView ivEsImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    /**
     * Finds the empty-state views of the content view (call after setContentView), hides them and
     * sets the server-error text that the failure paths leave as it is for unknown codes.
     */
    public void initEmptyState() {
        llEsMain = findViewById(R.id.ll_empty_state_main);
        llEsLoader = findViewById(R.id.ll_empty_state_loader);
        tvEsTitle = findViewById(R.id.tv_empty_state_title);
        tvEsDesc = findViewById(R.id.tv_empty_state_desc);
        tvEsAction = findViewById(R.id.tv_empty_state_action);
        ivEsImage = findViewById(R.id.iv_empty_state_image);
        // Both panels start hidden. The failure paths of the list screens reveal the main one with
        // showEsMain(true).
        showEsMain(false);
        showEsLoader(false);
        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
    }

    public void showEsLoader(boolean show) {
        if (llEsLoader != null) {
            llEsLoader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showEsMain(boolean show) {
        if (llEsMain != null) {
            llEsMain.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An empty action text hides the action.
     */
    public void setEsText(String title, String desc, String actionText, int drawableRes) {
        if (tvEsTitle != null) {
            tvEsTitle.setText(title);
        }
        if (tvEsDesc != null) {
            tvEsDesc.setText(desc);
        }
        if (tvEsAction != null) {
            tvEsAction.setText(actionText);
            // A null action text hides the action just as an empty one does.
            tvEsAction.setVisibility(actionText == null || actionText.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (ivEsImage != null) {
            ivEsImage.setImageResource(drawableRes);
        }
    }
}
