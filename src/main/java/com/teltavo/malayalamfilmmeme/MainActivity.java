/*
 * Shows the main screen as a ViewPager of actor tabs. onCreate hands ViewPagerAdapter the support
 * fragment manager, the titles and a page count taken from the titles array, so the number of
 * pages follows the number of titles.
 */
package com.teltavo.malayalamfilmmeme;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

public class MainActivity extends ActionBarActivity {

	// One title a tab, in ViewPagerAdapter.getItem's order
	CharSequence Titles[] = {"Jagathy", "Mohanlal", "Mukesh", "Innocent", "Mamootty", "Salimkumar", "Chali", "Gold",
			"Nedumudi", "Pappu", "Suraj", "Sureshgopi", "Thilakan", "Misc", "Mala", "Jagadheesh", "Dileep"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), Titles, Titles.length));
	}
}
