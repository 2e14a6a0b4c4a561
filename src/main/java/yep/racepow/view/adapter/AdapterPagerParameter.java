/*
 * Supplies the two pages of the parameter screen, each an FmParameter created with its page index,
 * 0 or 1. Only the visible page is resumed.
 */
package yep.racepow.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import yep.racepow.view.fragment.FmParameter;

public class AdapterPagerParameter extends FragmentPagerAdapter {

    public AdapterPagerParameter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 would return null; getCount of 2 keeps the pager from
        // asking for one.
        Fragment fm = null;
        switch (position) {
            case 0:
                fm = FmParameter.newInstance(0);
                break;
            case 1:
                fm = FmParameter.newInstance(1);
                break;
        }
        return fm;
    }
}
