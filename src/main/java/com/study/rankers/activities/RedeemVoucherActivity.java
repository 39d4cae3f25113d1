/*
 * Shows the user's coin balance from the stored profile above two tabs, Rewards and Status, whose
 * pages come from RedeemTabAdapter in a ViewPager. A tab tap moves the pager, and a swipe moves
 * the selected tab, so the two stay in step. Back returns to HomeActivity, starting it only when
 * no running task has it as root.
 */
package com.study.rankers.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.study.rankers.R;
import com.study.rankers.adapters.RedeemTabAdapter;
import com.study.rankers.utils.GetRealmData;

import java.util.List;

public class RedeemVoucherActivity extends AppCompatActivity {

    TabLayout redeem_tab_layout;
    ViewPager redeem_view_pager;
    /**
     * Static, so it can be reached without an instance. Each creation of this screen replaces it
     * with that screen's view.
     */
    public static TextView tv_redeem_coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_voucher);

        initUi();

    }

    void initUi() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Redeem Coins");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        redeem_tab_layout = findViewById(R.id.redeem_tab_layout);
        redeem_view_pager = findViewById(R.id.redeem_view_pager);
        tv_redeem_coins = findViewById(R.id.tv_redeem_coins);

        // The stored coin value is shown as is, so "120" becomes "120 Coins".
        String coins = new GetRealmData(this).getUserProfile().getR_coins();
        tv_redeem_coins.setText(coins + " Coins");

        redeem_tab_layout.addTab(redeem_tab_layout.newTab().setText("Rewards"));
        redeem_tab_layout.addTab(redeem_tab_layout.newTab().setText("Status"));

        redeem_tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter is given the tab count, two here, so pages line up with tab positions.
        final RedeemTabAdapter redeemTabAdapter = new RedeemTabAdapter(getSupportFragmentManager(),
                redeem_tab_layout.getTabCount(), redeem_view_pager);
        redeem_view_pager.setAdapter(redeemTabAdapter);

        // This listener and the tab listener below keep the selected tab and the visible page in
        // step from either side.
        redeem_view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(redeem_tab_layout));
        redeem_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                redeem_view_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Back checks each running task in turn by its root activity. If HomeActivity is the root of
     * one, this screen just finishes; otherwise HomeActivity is started once before finishing.
     */
    @Override
    public void onBackPressed() {
        ActivityManager am = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for as many tasks as the platform will report.
        List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo rt:taskInfo)
        {
            // Logs each task's root class name, using it as the tag.
            Log.e(rt.baseActivity.getClassName(),"back");
            if(rt.baseActivity.getClassName().equalsIgnoreCase("com.study.rankers.activities.HomeActivity"))
            {
                finish();
                return;
            }
        }
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();

    }
}
