// Stand-in for XUI (not served here): a pager adapter over a fixed array of fragments.
package com.xuexiang.xui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final T[] fragments;

    public FragmentAdapter(FragmentManager manager, T[] fragments) {
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
