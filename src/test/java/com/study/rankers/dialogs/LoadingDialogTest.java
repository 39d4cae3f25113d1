/*
 * Checks that the shared loader returned by LoadingDialog.getLoader() shows a dialog over a bare
 * Activity, that showProgress puts its text into the progress view and makes that view visible,
 * and that dismissLoader hides the same dialog.
 */
package com.study.rankers.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.study.rankers.R;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {

    @Test
    public void showsTheLoaderWithItsTextAndDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loader = LoadingDialog.getLoader();

        loader.showLoader(activity);
        loader.showProgress("Saving...");
        // Taken after showProgress and kept, so isShowing can still be checked on the same dialog
        // after dismissLoader.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tv_dialog_loader_progress);
        assertTrue(dialog.isShowing());
        assertEquals("Saving...", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());

        loader.dismissLoader();
        assertFalse(dialog.isShowing());
    }
}
