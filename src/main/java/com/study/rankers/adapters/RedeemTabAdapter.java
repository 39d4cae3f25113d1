/*
 * Supplies the redeem tabs to a ViewPager: position 0 is a rewards fragment that is given the
 * pager, and position 1 is a status fragment.
 */
package com.study.rankers.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.study.rankers.fragments.RedeemRewardsFragment;
import com.study.rankers.fragments.RedeemStatusFragment;

public class RedeemTabAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    ViewPager viewPager;

    public RedeemTabAdapter(@NonNull FragmentManager fm, int totalTabs, ViewPager viewPager) {
        super(fm);
        this.mNumOfTabs = totalTabs;
        this.viewPager = viewPager;
    }

    /**
     * POSITION_NONE marks every fragment as changed, so notifyDataSetChanged makes the pager drop
     * the tabs and rebuild them through getItem.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position){

            case 0:
                RedeemRewardsFragment redeemRewardsFragment = new RedeemRewardsFragment();
                // Only the rewards tab is handed the pager.
                redeemRewardsFragment.setViewPager(viewPager);
                return redeemRewardsFragment;
            case 1:
                return new RedeemStatusFragment();
        }
        // Any position other than 0 or 1 yields null.
        return null;
    }

    @Override
    public int getCount() {
        // The count comes from the constructor, not from the cases in getItem.
        return mNumOfTabs;
    }
}
