/*
 * Robolectric tests that drive MainActivity through its pager. Each test starts a fresh activity
 * in start and moves to a tab with showTab, then checks the tab strip, the grid's contents, the
 * share chooser started by a tap and the preview started by a long press. The shared image path is
 * built once per test; it is used both to read back the written image and to force a write
 * failure.
 */
package com.teltavo.malayalamfilmmeme;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// The asset folder of each tab, in the pager's order
	static final String[] FOLDERS = {"jagathy", "mohanlal", "mukesh", "innocent", "mamootty", "salimkumar", "chali",
			"gold", "nedumudi", "pappu", "suraj", "sureshgopi", "thilakan", "misc", "mala", "jagadheesh", "dileep"};

	private MainActivity activity;
	private ViewPager pager;
	/**
	 * File that a tap is expected to write before it starts the share chooser.
	 */
	private File sharedFile;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.pager);
		sharedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				".nomedia/meme_shared_image.png");
	}

	// Moves the pager to a tab and gives the grid that the tab shows
	private GridView showTab(int position) {
		pager.setCurrentItem(position, false);
		// Runs pending main-thread work so the fragment for the new page exists and has a view
		// before it is read.
		shadowOf(getMainLooper()).idle();
		Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
		return (GridView) tab.getView();
	}

	private String stripTitle() {
		// Child 1 of the tabs container is read as the current title; the tests expect it to
		// follow the pager's position.
		return ((TextView) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1)).getText().toString();
	}

	@Test
	public void startShowsTheActorTabsAndMovesBetweenThem() {
		PagerAdapter adapter = pager.getAdapter();
		// Seventeen pages, one for each entry in FOLDERS and in MainActivity's titles.
		assertEquals(17, adapter.getCount());
		for (int i = 0; i < FOLDERS.length; i++) {
			assertEquals(FOLDERS[i], adapter.getPageTitle(i).toString().toLowerCase());
		}
		assertEquals("Jagathy", stripTitle());

		GridView grid = showTab(16);
		assertEquals("Dileep", stripTitle());
		assertTrue(grid.isShown());
		// Position 16, the last page, must be backed by Tab17.
		assertTrue(((Fragment) adapter.instantiateItem(pager, 16)) instanceof Tab17);
		assertEquals(2, grid.getCount());
	}

	@Test
	public void tabShowsItsImagesAsTitledThumbnails() throws IOException {
		GridView grid = showTab(0);
		// The grid shows one item for each file in the jagathy asset folder.
		assertEquals(activity.getAssets().list("jagathy").length, grid.getCount());
		String[] titles = {"Comment#1.jpg", "Comment#2.jpg"};
		for (int i = 0; i < titles.length; i++) {
			ImageItem item = (ImageItem) grid.getItemAtPosition(i);
			assertEquals(titles[i], item.getTitle());
			// Thumbnails are expected at 100 by 100 pixels whatever the size of the source image.
			assertEquals(100, item.getImage().getWidth());
			assertEquals(100, item.getImage().getHeight());
			assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString());
			ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.image);
			// Same instance, not an equal copy: the adapter sets the item's own bitmap on the
			// ImageView.
			assertSame(item.getImage(), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
		}
	}

	@Test
	public void tapSharesTheImageThroughTheChooser() {
		GridView grid = showTab(0);
		grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));

		assertEquals(64, BitmapFactory.decodeFile(sharedFile.getPath()).getWidth());
		// getNextStartedActivity removes the intent from the queue, so each call sees the next
		// one.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share image using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(sharedFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void tapToastsSendingErrorWhenTheImageCannotBeWritten() {
		// A directory at the file's own path makes writing the image fail, so the tap should toast
		// and start no activity.
		assertTrue(sharedFile.mkdirs());
		GridView grid = showTab(0);
		grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));

		assertEquals("Sending Error", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void everyTabSharesAndPreviewsFromItsOwnFolder() throws IOException {
		for (int i = 0; i < FOLDERS.length; i++) {
			GridView grid = showTab(i);
			// FOLDERS[i] is passed as the failure message so a failing tab names itself.
			assertEquals(FOLDERS[i], activity.getAssets().list(FOLDERS[i]).length, grid.getCount());

			grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(FOLDERS[i], Intent.ACTION_CHOOSER, chooser.getAction());

			// A long press should start an activity that carries the tab's folder name as
			// currentImageActor.
			grid.getChildAt(0).performLongClick();
			assertEquals(FOLDERS[i], shadowOf(activity).getNextStartedActivity().getStringExtra("currentImageActor"));
		}
	}
}
