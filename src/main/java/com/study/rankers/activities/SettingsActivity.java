/*
 * Sets up the settings screen once in onCreate and then fetches the blocked-user list from the
 * server. The night-mode switch saves the flag through BaseClass and, on Android 9 (API 28) and
 * later, also applies it with AppCompatDelegate. mBlockedUsersList is shared with
 * BlockedUserRvAdapter, which also receives blocked_users_ll_main, and settings_tv_no_blocked
 * shows when the server returns an empty list or code "204". Logging out goes through a
 * confirmation dialog whose OK button hands the dialog and llMain to BaseClass.logOutUser.
 */
package com.study.rankers.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.BlockedUserRvAdapter;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.BlockedUsersInterface;
import com.study.rankers.interfaces.CancelClickInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.models.BlockedUsersModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.BaseClass;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;

/**
 * Night mode, the users this user has blocked (unblocked through BlockedUserRvAdapter) and log out.
 */
public class SettingsActivity extends BaseActivity {

    SwitchCompat settings_switch_night_mode;
    TextView settings_tv_logout, settings_tv_no_blocked;
    RecyclerView settings_rv_blocked_users;
    /**
     * llMain is the view passed to CustomAlerts.codeError and to logOutUser; blocked_users_ll_main
     * is passed only to the adapter.
     */
    LinearLayout llMain, blocked_users_ll_main;
    /**
     * Passed to the adapter by reference, so the clear and addAll in getBlockedUsers change the
     * adapter's rows.
     */
    ArrayList<BlockedUsersModel> mBlockedUsersList = new ArrayList<>();
    BlockedUserRvAdapter mBlockedUserRvAdapter;
    /**
     * Held in a field so that the anonymous cancel and OK listeners can close it or pass it on to
     * BaseClass.
     */
    CustomAlertDialog customAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        initUi();
        getBlockedUsers();
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        blocked_users_ll_main = findViewById(R.id.blocked_users_ll_main);
        settings_switch_night_mode = findViewById(R.id.settings_switch_night_mode);
        settings_tv_logout = findViewById(R.id.settings_tv_logout);
        settings_tv_no_blocked = findViewById(R.id.settings_tv_no_blocked);
        settings_rv_blocked_users = findViewById(R.id.settings_rv_blocked_users);

        mBlockedUserRvAdapter = new BlockedUserRvAdapter(this, mBlockedUsersList, blocked_users_ll_main);
        settings_rv_blocked_users.setLayoutManager(new LinearLayoutManager(this));
        settings_rv_blocked_users.setAdapter(mBlockedUserRvAdapter);

        // The saved state is set before the listener is attached, so showing it does not trigger a
        // save or a mode change.
        settings_switch_night_mode.setChecked(BaseClass.getInstance().isNightModeEnabled());
        settings_switch_night_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved on every API level; below Android 9 nothing else happens on
                // this screen.
                BaseClass.getInstance().setIsNightModeEnabled(isChecked);
                // Applied as HomeActivity applies it, which recreates the open screens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        });

        settings_tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });
    }

    void getBlockedUsers() {
        String accessToken = new GetRealmData(this).getUserProfile().getAccess_token();
        // Runs once per creation of the screen; the list is not fetched again on resume.
        new RetroServices(this).getBlockedUsers(accessToken, new BlockedUsersInterface() {
            @Override
            public void onSuccess(ArrayList<BlockedUsersModel> blockedUsers) {
                mBlockedUsersList.clear();
                mBlockedUsersList.addAll(blockedUsers);
                mBlockedUserRvAdapter.notifyDataSetChanged();
                // An empty successful reply also shows the no-blocked text, and a non-empty reply
                // hides it.
                settings_tv_no_blocked.setVisibility(blockedUsers.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String errorCode) {
                // Code "204" counts as having no blocked users. Any other code goes to
                // CustomAlerts.codeError and leaves the no-blocked text as it was.
                if (errorCode.equals("204")) {
                    settings_tv_no_blocked.setVisibility(View.VISIBLE);
                } else {
                    CustomAlerts.codeError(SettingsActivity.this, llMain, errorCode);
                }
            }
        });
    }

    /**
     * OK logs out through BaseClass, which closes this dialog once the local data is wiped.
     */
    void showLogoutDialog() {
        // A new dialog is created and shown on every tap; its title, text, image and button label
        // are set after showDialog.
        customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.showDialog();
        customAlertDialog.setCancelable(true);
        customAlertDialog.changeTitle("Log Out");
        customAlertDialog.changeDesc("Are you sure you want to log out?");
        customAlertDialog.changeImage(R.drawable.ic_warning);
        customAlertDialog.changeOkText("Log Out");
        customAlertDialog.setCancelListener(new CancelClickInterface() {
            @Override
            public void cancelClick() {
                // Cancel only closes the dialog and changes nothing else.
                customAlertDialog.closeDialog();
            }
        });
        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                BaseClass.getInstance().logOutUser(SettingsActivity.this, customAlertDialog, llMain);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Here up finishes the activity directly instead of going through back handling as the
            // other screens do.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
