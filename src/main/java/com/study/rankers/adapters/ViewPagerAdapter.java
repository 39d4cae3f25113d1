/*
 * Serves fragments in the order they were added, with a title list kept in step with them index
 * for index. Only the current page's fragment is resumed; the others go no further than started.
 */
package com.study.rankers.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments, with optional titles. The list can be emptied and refilled: every page then
 * counts as changed, so the pager shows the new fragments after notifyDataSetChanged.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<String> mTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment) {
        // The null title keeps the title list as long as the fragment list, so getPageTitle's
        // index stays valid and returns null for this page.
        addFragment(fragment, null);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    /**
     * The pager does not see the cleared list until the caller calls notifyDataSetChanged.
     */
    public void removeFrament() {
        mFragments.clear();
        mTitles.clear();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // This way a refilled list never shows fragments from the old one, at the cost of also
        // rebuilding pages that did not change.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
