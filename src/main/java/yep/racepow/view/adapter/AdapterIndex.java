/*
 * Maps ViewPager positions 0 to 3 to FmBleList, FmBleDetail, FmBleVoltage and FmBleInfo, in that
 * order.
 */
package yep.racepow.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import yep.racepow.view.fragment.FmBleDetail;
import yep.racepow.view.fragment.FmBleInfo;
import yep.racepow.view.fragment.FmBleList;
import yep.racepow.view.fragment.FmBleVoltage;

/**
 * The four pages of IndexAct, in tab order: bluetooth, data, info, me.
 */
public class AdapterIndex extends FragmentPagerAdapter {

    public AdapterIndex(@NonNull FragmentManager fm) {
        // With this behaviour only the page on screen is resumed; the others stay started, so a
        // page's onResume runs when it is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem, so adding a page means changing both.
        return 4;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
        // position, so each case builds a new instance.
        Fragment fm = null;
        switch (position) {
            case 0:
                fm = new FmBleList();
                break;
            case 1:
                fm = new FmBleDetail();
                break;
            case 2:
                fm = FmBleVoltage.newInstance();
                break;
            case 3:
                fm = FmBleInfo.newInstance();
                break;
        }
        return fm;
    }
}
