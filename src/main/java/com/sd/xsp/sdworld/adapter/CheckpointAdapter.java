/*
 * Feeds a ViewPager from a fixed list of fragments, where page i is fragments.get(i) and the page
 * count is the list size.
 */
package com.sd.xsp.sdworld.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a ViewPager, one fragment each: WorldFragment's stages and InvitationActivity's lists.
 */
public class CheckpointAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public CheckpointAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept by reference, so the pages follow its current order and size.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
