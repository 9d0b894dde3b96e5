package com.teltavo.malayalamfilmmeme;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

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
        if (position == 0) {
            Tab1 tab1 = new Tab1();
            return tab1;
        } else if (position == 1) {
            Tab2 tab2 = new Tab2();
            return tab2;
        } else if (position == 2) {
            Tab3 tab3 = new Tab3();
            return tab3;
        } else if (position == 3) {
            Tab4 tab4 = new Tab4();
            return tab4;
        } else if (position == 4) {
            Tab5 tab5 = new Tab5();
            return tab5;
        } else if (position == 5) {
            Tab6 tab6 = new Tab6();
            return tab6;
        } else if (position == 6) {
            Tab7 tab7 = new Tab7();
            return tab7;
        } else if (position == 7) {
            Tab8 tab8 = new Tab8();
            return tab8;
        } else if (position == 8) {
            Tab9 tab9 = new Tab9();
            return tab9;
        } else if (position == 9) {
            Tab10 tab10 = new Tab10();
            return tab10;
        } else if (position == 10) {
            Tab11 tab11 = new Tab11();
            return tab11;
        } else if (position == 11) {
            Tab12 tab12 = new Tab12();
            return tab12;
        } else if (position == 11) {
            Tab12 tab12 = new Tab12();
            return tab12;
        } else if (position == 12) {
            Tab13 tab13 = new Tab13();
            return tab13;
        } else if (position == 13) {
            Tab14 tab14 = new Tab14();
            return tab14;
        } else if (position == 14) {
            Tab15 tab15 = new Tab15();
            return tab15;
        } else if (position == 15) {
            Tab16 tab16 = new Tab16();
            return tab16;
        } else if (position == 16) {
            Tab17 tab17 = new Tab17();
            return tab17;
        } else {
            Tab2 tab2 = new Tab2();
            return tab2;
        }
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return NumbOfTabs;
    }


}
