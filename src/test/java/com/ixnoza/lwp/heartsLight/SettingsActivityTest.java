/*
 * Robolectric tests of the screenshot entry in the settings. With the wallpaper started, a click
 * must show a popup whose preview bitmap is 400 pixels wide, and whose cancel button closes it.
 * With no Renderer, the popup field must stay null and the set-wallpaper toast must show. The
 * unlock button must write a 480 x 800 JPEG to external storage and start a chooser that wraps a
 * send intent for that file.
 */
package com.ixnoza.lwp.heartsLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private SettingsActivity mActivity;

	@Before
	public void setUp() {
		// Both statics outlive a single test, so they are cleared before each activity is built;
		// otherwise a Renderer left by another test would count as a set wallpaper.
		Renderer.sInstance = null;
		SettingsActivity.popupWindow = null;
		mActivity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private PopupWindow clickScreenshot() {
		// performClick runs the listener set in onCreate synchronously, so the static field can be
		// read right after it.
		mActivity.findPreference("screenshot").performClick(mActivity.getPreferenceScreen());
		return SettingsActivity.popupWindow;
	}

	@Test
	public void screenshotShowsPreviewAndCancelClosesIt() {
		ServiceTest.startWallpaper();
		PopupWindow popup = clickScreenshot();
		assertTrue(popup.isShowing());
		ImageView preview = (ImageView) popup.getContentView().findViewById(R.id.imageView1);
		assertEquals(400, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
		popup.getContentView().findViewById(R.id.cancel_button).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void screenshotWithoutWallpaperAsksToSetIt() {
		assertNull(clickScreenshot());
		assertEquals(mActivity.getString(R.string.set_wallpaper_first),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendPictureSharesJpegOfTheScreen() throws Exception {
		ServiceTest.startWallpaper();
		PopupWindow popup = clickScreenshot();
		popup.getContentView().findViewById(R.id.unlock_button).performClick();
		// The worker thread dismisses the popup on the main looper when it is done.
		for (int i = 0; i < 500 && popup.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(popup.isShowing());

		File file = new File(Environment.getExternalStorageDirectory(), "Sampleworks_snow_globe_lwp.jpg");
		FileInputStream in = new FileInputStream(file);
		// Every JPEG file starts with the bytes 0xFF 0xD8, so these two reads check the format
		// before decoding.
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();
		Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(file));
		assertEquals(480, picture.getWidth());
		assertEquals(800, picture.getHeight());

		Intent chooser = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(mActivity.getString(R.string.prefs_share_subject),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(mActivity.getString(R.string.prefs_share_email),
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
