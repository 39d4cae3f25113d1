/*
 * Subclasses can use sp from onAttach onward, before their view exists. Once they have inflated
 * their view, they call initEmptyState to find the shared empty-state layout, which starts hidden.
 * After that they switch the loader, message and action with the show helpers and fill them with
 * setEsText. Each helper does nothing for a view the layout lacks.
 */
package com.study.rankers.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.study.rankers.R;

/**
 * Base of the app's fragments: the preferences (file named after the package, set on attach) and
 * the empty-state views of the fragment's view. The helpers work without those views.
 */
public class BaseFragment extends Fragment {

    public SharedPreferences sp;
    public View llEsMain, llLoader;
    public TextView tvEsTitle, tvEsDesc, tvEsAction;
    public ImageView ivEsImage;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Loading here makes sp ready for onCreate and onCreateView; earlier, getContext would
        // return null.
        getDefaults();
    }

    /**
     * Loads what every fragment needs before its view is made.
     */
    void getDefaults() {
        Context context = getContext();
        // Using the package name as the file name gives every fragment the same private
        // preferences file.
        sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Finds the empty-state views in view and hides them with the loader.
     */
    public void initEmptyState(View view) {
        llEsMain = view.findViewById(R.id.ll_empty_state_main);
        llLoader = view.findViewById(R.id.ll_empty_state_loader);
        tvEsTitle = view.findViewById(R.id.tv_empty_state_title);
        tvEsDesc = view.findViewById(R.id.tv_empty_state_desc);
        tvEsAction = view.findViewById(R.id.tv_empty_state_action);
        ivEsImage = view.findViewById(R.id.iv_empty_state_image);
        // Both start hidden, so a screen shows neither the loader nor the message until it asks
        // for one.
        showEsMain(false);
        showEsLoader(false);
    }

    public void showEsLoader(boolean show) {
        if (llLoader != null) {
            llLoader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showEsMain(boolean show) {
        if (llEsMain != null) {
            llEsMain.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showActionButton(boolean show) {
        if (tvEsAction != null) {
            tvEsAction.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Leaves the image's visibility as it is (a caller may have hidden it); an empty action text
     * hides the action.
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
            // A non-empty text does not make a hidden action visible again; call
            // showActionButton(true) for that.
            if (actionText == null || actionText.isEmpty()) {
                tvEsAction.setVisibility(View.GONE);
            }
        }
        if (ivEsImage != null) {
            ivEsImage.setImageResource(drawableRes);
        }
    }
}
