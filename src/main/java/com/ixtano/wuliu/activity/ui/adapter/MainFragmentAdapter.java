package com.ixtano.wuliu.activity.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixtano.wuliu.activity.ui.fragment.HomeFragment;
import com.ixtano.wuliu.activity.ui.fragment.MineFragment;
import com.ixtano.wuliu.activity.ui.fragment.OrderFragment;
import com.ixtano.wuliu.activity.ui.fragment.ShopFragment;

/**
 * MainActivity's pages: 0 orders, 1 home, 2 shop, 3 mine. Only the page shown is resumed, and a
 * page loads its data when it is resumed.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private final OrderFragment orderFragment = new OrderFragment();

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * The section the orders page shows.
     */
    public void setOrderIndex(int index) {
        orderFragment.setOrderIndex(index);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return orderFragment;
            case 1:
                return new HomeFragment();
            case 2:
                return new ShopFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
