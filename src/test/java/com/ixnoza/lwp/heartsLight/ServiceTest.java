/*
 * Robolectric tests that start the wallpaper service on a 480 x 800 surface and check the shared
 * Renderer by drawing frames into bitmaps. A frame counts as showing a theme when over 30% of its
 * pixels equal the expected background colour. Two frames in a row must differ because the
 * elements move. Changing the theme preference and making the engine visible again must swap the
 * background, and an unknown theme must give the same colour as the default one.
 */
package com.ixnoza.lwp.heartsLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	static final int BG11 = 0xFFA01E3C;
	static final int BG4 = 0xFF5A1428;

	/** Starts the wallpaper as Android does, on a 480 x 800 surface. */
	static WallpaperService.Engine startWallpaper() {
		// Clearing the singleton makes getInstance build a fresh Renderer from this service, so
		// sizes and scenes from earlier tests don't leak in.
		Renderer.sInstance = null;
		Service service = Robolectric.setupService(Service.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		return engine;
	}

	private static Bitmap frame(Renderer renderer) {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		renderer.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The part of the frame that shows the colour; hearts and deco cover the rest. */
	private static float share(Bitmap frame, int color) {
		int[] pixels = new int[frame.getWidth() * frame.getHeight()];
		frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
		int count = 0;
		for (int pixel : pixels) {
			if (pixel == color) {
				count++;
			}
		}
		// Example: 120,000 matching pixels out of 480 x 800 = 384,000 give 0.3125, which passes
		// the 0.3 checks.
		return (float) count / pixels.length;
	}

	@Test
	public void wallpaperDrawsMovingHeartsOfThePickedTheme() {
		WallpaperService.Engine engine = startWallpaper();
		// A null context only returns the instance the engine already made and never creates one.
		Renderer renderer = Renderer.getInstance(null);
		assertEquals(480, renderer.mConfig.screenWidth);
		assertEquals(800, renderer.mConfig.screenHeight);

		Bitmap first = frame(renderer);
		assertTrue(share(first, BG11) > 0.3f);
		assertFalse(first.sameAs(frame(renderer)));

		// A theme picked in the settings shows when the wallpaper becomes visible again.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("theme", "3").commit();
		engine.onVisibilityChanged(true);
		assertTrue(share(frame(renderer), BG4) > 0.3f);

		prefs.edit().putString("theme", "unknown").commit();
		engine.onVisibilityChanged(true);
		assertTrue(share(frame(renderer), BG11) > 0.3f);
	}
}
