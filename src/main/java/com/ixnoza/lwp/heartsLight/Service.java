/*
 * Runs the hearts live wallpaper. Each engine takes the shared Renderer once its surface has a
 * size, passes that size in, rebuilds the scene and draws. While visible it redraws every 40 ms
 * through a Handler. Becoming visible again rebuilds the scene, and hiding or losing the surface
 * cancels the pending frame.
 */
package com.ixnoza.lwp.heartsLight;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import analytics.Tracker;

/**
 * The live wallpaper: its engine draws a frame of the Renderer about every 40 ms while visible.
 */
public class Service extends WallpaperService {

	public static Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		mTracker = new Tracker();
	}

	@Override
	public Engine onCreateEngine() {
		return new HeartsEngine();
	}

	private class HeartsEngine extends Engine {

		private final Handler mHandler = new Handler();
		private Renderer mRenderer;
		private boolean mVisible;

		private final Runnable mDrawFrame = new Runnable() {

			@Override
			public void run() {
				drawFrame();
			}
		};

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// The service context lets getInstance create the Renderer on the first surface. Later
			// engines share that instance and its Config, so the last surface size set wins.
			mRenderer = Renderer.getInstance(Service.this);
			mRenderer.mConfig.screenWidth = width;
			mRenderer.mConfig.screenHeight = height;
			mRenderer.reloadElements();
			drawFrame();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			// mRenderer stays null until the first onSurfaceChanged, so an earlier visibility
			// change only cancels frames.
			if (visible && mRenderer != null) {
				// A theme picked in the settings shows when the wallpaper comes back.
				mRenderer.reloadElements();
				drawFrame();
			} else {
				mHandler.removeCallbacks(mDrawFrame);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			mVisible = false;
			mHandler.removeCallbacks(mDrawFrame);
		}

		private void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				mRenderer.draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			// Removing before posting keeps at most one frame pending, even when drawFrame is also
			// called outside the loop.
			mHandler.removeCallbacks(mDrawFrame);
			if (mVisible) {
				mHandler.postDelayed(mDrawFrame, 40);
			}
		}
	}
}
