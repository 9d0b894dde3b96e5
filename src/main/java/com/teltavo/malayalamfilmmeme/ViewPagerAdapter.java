package com.teltavo.malayalamfilmmeme;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The pager may destroy and recreate pages, so getItem must return a new fragment on every call.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created

    // Build a Constructor and assign the passed Values to appropriate values in the class
    public ViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;

    }

    // This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 16 map to Tab1 to Tab17. Any other position gets another Tab2, so a count
        // above 17 repeats that page.
        if (position == 0) {
            return new Tab1();
        } else if (position == 1) {
            return new Tab2();
        } else if (position == 2) {
            return new Tab3();
        } else if (position == 3) {
            return new Tab4();
        } else if (position == 4) {
            return new Tab5();
        } else if (position == 5) {
            return new Tab6();
        } else if (position == 6) {
            return new Tab7();
        } else if (position == 7) {
            return new Tab8();
        } else if (position == 8) {
            return new Tab9();
        } else if (position == 9) {
            return new Tab10();
        } else if (position == 10) {
            return new Tab11();
        } else if (position == 11) {
            return new Tab12();
        } else if (position == 12) {
            return new Tab13();
        } else if (position == 13) {
            return new Tab14();
        } else if (position == 14) {
            return new Tab15();
        } else if (position == 15) {
            return new Tab16();
        } else if (position == 16) {
            return new Tab17();
        } else {
            return new Tab2();
        }
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must hold at least NumbOfTabs entries, or this throws
        // ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        // The count comes from the constructor, not from the branches in getItem.
        return NumbOfTabs;
    }


}
