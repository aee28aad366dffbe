/*
 * Holds the pager's tab fragments and titles in two parallel lists that addFragment fills
 * together, so one position indexes both. Tabs must be added before the pager asks for them,
 * because getCount reads the list size.
 */
package com.pelvetra.hesgoaluser.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

// A state adapter: a new instance drops the old tabs instead of re-attaching them by their tags.
public class TabAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public TabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, not a new one, so getItem(position).getView() gives the
        // page on screen once the pager has created it.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
