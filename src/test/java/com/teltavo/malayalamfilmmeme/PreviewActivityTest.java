/*
 * Robolectric tests of PreviewActivity as reached from the main screen. The preview is built from
 * the intent that MainActivity really started, so the extras it reads come from the grid's
 * long-press handler. The tests check the image shown, saving it to the gallery, the close button
 * and the timed finish.
 */
package com.teltavo.malayalamfilmmeme;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

	private Intent sent;
	private PreviewActivity preview;

	// Long-presses the second image of the Mohanlal tab and opens the preview that it asks for
	@Before
	public void longPress() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(1, false);
		shadowOf(getMainLooper()).idle();
		GridView grid = (GridView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
		// Child 1 is the second cell, which should send image_2.jpg.
		grid.getChildAt(1).performLongClick();

		// Taken from the started-activity queue, not built by hand, so a change in the extras the
		// grid sends shows up here.
		sent = shadowOf(activity).getNextStartedActivity();
		preview = Robolectric.buildActivity(PreviewActivity.class, sent).setup().get();
	}

	@Test
	public void longPressOpensThePreviewOfThatImage() throws IOException {
		assertEquals(PreviewActivity.class.getName(), sent.getComponent().getClassName());
		assertEquals("image_2.jpg", sent.getStringExtra("currentImageName"));
		assertEquals("mohanlal", sent.getStringExtra("currentImageActor"));

		ImageView shown = (ImageView) preview.findViewById(R.id.previewImageIc);
		Bitmap image = BitmapFactory.decodeStream(preview.getAssets().open("mohanlal/image_2.jpg"));
		// sameAs compares pixels, because the shown bitmap is decoded apart from this one.
		assertTrue(image.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
	}

	@Test
	public void saveWritesTheImageToPhotoCommentsAndScansIt() {
		File dir = new File(Environment.getExternalStorageDirectory(), "PhotoComments");
		// The folder must not exist yet, so the single file found afterwards can only come from
		// this save.
		assertFalse(dir.exists());
		preview.findViewById(R.id.saveThisToGal).performClick();

		File[] saved = dir.listFiles();
		assertEquals(1, saved.length);
		// Eight letters or digits plus .jpg; the name is also the failure message so a mismatch
		// shows it.
		assertTrue(saved[0].getName(), saved[0].getName().matches("[A-Za-z0-9]{8}\\.jpg"));
		assertEquals(64, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		List<Intent> broadcasts = shadowOf(preview.getApplication()).getBroadcastIntents();
		// Only the last broadcast is checked; it must be the media-scanner request for the saved
		// file.
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeButtonFinishesThePreview() {
		preview.findViewById(R.id.closeButton).performClick();
		assertTrue(preview.isFinishing());
	}

	@Test
	public void previewFinishesByItselfAfterTwentyTwoAndAHalfSeconds() {
		// After 22.4 s the preview is still open, and 200 ms later, 22.6 s in all, it is
		// finishing, so the delay lies after 22.4 s and no later than 22.6 s, which 22.5 s fits.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(22400));
		assertFalse(preview.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(preview.isFinishing());
	}
}
