/*
 * Feeds a ViewPager two FmParameter pages, built with type 0 and type 1;
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed state.
 */
package com.aldevik.sp;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AdapterPagerParameter extends FragmentPagerAdapter {

    public AdapterPagerParameter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FmParameter.newInstance(0);
            case 1:
                return FmParameter.newInstance(1);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Kept equal to the number of cases in getItem, so the pager asks only for positions 0 and
        // 1.
        return 2;
    }
}
