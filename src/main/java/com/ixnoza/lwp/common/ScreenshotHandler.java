/*
 * Renders the current wallpaper scene off-screen and offers it for sharing. process fetches the
 * Renderer singleton and shows a full-screen popup with a scaled preview, keeping the popup in the
 * static SettingsActivity.popupWindow. The send button clears both button listeners and starts
 * processJpeg. processJpeg redraws the scene at full screen size on a background thread, writes it
 * as a JPEG to external storage, opens a share chooser if the write succeeded, and then dismisses
 * the popup on the UI thread. processGif is a second worker that encodes three scaled frames into
 * an animated GIF the same way.
 */
package com.ixnoza.lwp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.ixnoza.lwp.heartsLight.R;
import com.ixnoza.lwp.heartsLight.Renderer;
import com.ixnoza.lwp.heartsLight.Service;
import com.ixnoza.lwp.heartsLight.SettingsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ScreenshotHandler {

	/**
	 * Returns false without building any UI when no Renderer instance exists. true means the popup
	 * has been shown.
	 */
	public boolean process(final Activity activity, final Context context, ViewGroup viewGroup) {

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Renderer renderer = Renderer.getInstance(null);
		
		if (renderer == null){
			return false;
		}
		
		View popupView = layoutInflater.inflate(R.layout.unlock_popup,
				viewGroup, false);
		final ImageView preview = popupView.findViewById(R.id.imageView1);
		
		// getPreview renders and scales a whole frame on the calling thread, so the popup appears
		// only after that work finishes.
		preview.setImageBitmap(getPreview());
		final Button picture = popupView
				.findViewById(R.id.unlock_button);
		
		final Button cancel = popupView
				.findViewById(R.id.cancel_button);

		final ProgressBar progress = popupView
				.findViewById(R.id.progressBar1);
		
		picture.setText(context.getString(R.string.send_picture_btn_text));
		picture.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				progress.setVisibility(View.VISIBLE);
				progress.bringToFront();
				
				
				// Both listeners are cleared so a second tap cannot start another export thread or
				// close the popup mid-export. The worker thread dismisses the popup when it is
				// done.
				picture.setOnClickListener(null);
				cancel.setOnClickListener(null);
				processJpeg(activity, context);
			}
		});
		cancel.setText(context
				.getString(R.string.unlock_popup_cancel_btn_text));
		cancel.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				// The static field is assigned further down in this method, before showAtLocation,
				// so it already holds this popup when a tap arrives.
				SettingsActivity.popupWindow.dismiss();
				
			}
		});

		SettingsActivity.popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		SettingsActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		SettingsActivity.popupWindow.showAtLocation(viewGroup, Gravity.CENTER, 0, 0);
		
		return true;
	}
	
	private void processJpeg(final Activity activity, final Context context){
		// Drawing, compression and file IO run on a new thread. The popup dismissal is posted back
		// to the UI thread through runOnUiThread.
		new Thread(new Runnable() {

			
			@Override
			public void run() {

				// The renderer is fetched again and not checked for null; this relies on process
				// having found an instance before it wired up the button.
				Renderer renderer = Renderer.getInstance(null);
				renderer.reloadElements();
				
				// A full-screen ARGB_8888 bitmap uses four bytes per pixel, so a 1080x1920 screen
				// needs 1080*1920*4 = 8,294,400 bytes.
				Bitmap imgBitmap = Bitmap.createBitmap(renderer.mConfig.screenWidth,
						renderer.mConfig.screenHeight, Bitmap.Config.ARGB_8888);
				// Canvas for imgBitmap. Draws all heart elements on it
				Canvas imgCanvas = new Canvas(imgBitmap);
				// Draw surface on canvas
				renderer.draw(imgCanvas);

				if (Service.mTracker != null) {
					Service.mTracker.sendEvent("settings", "screenshot", "send", 1L);
				}

				// The file name is fixed, so each export overwrites the previous one.
				String filePath = "/Sampleworks_snow_globe_lwp.jpg";
				File sharedFile = new File(
						Environment.getExternalStorageDirectory() + filePath);
				FileOutputStream out = null;
				boolean saved = false;
				
				try {
					out = new FileOutputStream(sharedFile);
					// Quality 90 is on compress's 0 to 100 scale. saved holds compress's result
					// and stays false if opening the stream throws.
					saved = imgBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					// Errors while closing are ignored, so saved reflects only the compress
					// result.
					try {
						if (out != null){
							out.close();
						}
						
					} catch (Exception e) {					
					}
					
				}
				
				// The chooser opens only when the picture was written.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_SUBJECT, context
						.getString(R.string.prefs_share_subject));
				i.putExtra(Intent.EXTRA_TEXT, context
						.getString(R.string.prefs_share_email));
				i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedFile));
				i.setType("image/jpeg");
				
				if (saved) {
					context.startActivity(Intent.createChooser(i,
							context.getString(R.string.prefs_send_title)));
				}
				// The popup is closed whether or not the picture was saved. The null check guards
				// the shared static field.
				activity.runOnUiThread(new Runnable() {
					
				
				@Override
				public void run() {
					if(SettingsActivity.popupWindow != null){
						SettingsActivity.popupWindow.dismiss();
					}
					
				}
			});
				
			}
		}).start();
		
	}
	
	
	
	/**
	 * Uses RGB_565 (two bytes per pixel, no alpha) and, unlike the JPEG path, does not call
	 * reloadElements before drawing.
	 */
	private void processGif(final Activity activity, final Context context){
		new Thread(new Runnable() {

			
			@Override
			public void run() {
				Renderer renderer = Renderer.getInstance(null);
				Bitmap imgBitmap = Bitmap.createBitmap(renderer.mConfig.screenWidth,
						renderer.mConfig.screenHeight, Bitmap.Config.RGB_565);
				float proportions = (float) renderer.mConfig.screenWidth
						/ renderer.mConfig.screenHeight;

				String fileName = "/Sampleworks_hearts_lwp.gif";
				File shareFile = new File(Environment.getExternalStorageDirectory()
						+ fileName);
				boolean saved = false;

				try {
					FileOutputStream fileOut = new FileOutputStream(shareFile);

					ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
					// Each pass draws into the same full-size bitmap through a new Canvas and
					// stores a 400-pixel-wide scaled frame. The three frames differ only as far as
					// successive renderer.draw calls change the scene.
					for (int i = 0; i < 3; i++) {
						// Canvas for imgBitmap. Draws all heart elements on it
						Canvas imgCanvas = new Canvas(imgBitmap);
						// Draw surface on canvas
						renderer.draw(imgCanvas);
						frames.add(Bitmap.createScaledBitmap(imgBitmap, 400,
								(int) (400 / proportions), false));
					}

					ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
					AnimatedGifEncoder encoder = new AnimatedGifEncoder();

					encoder.start(byteOut);
					// For AnimatedGifEncoder, repeat 0 means loop forever, and 5 frames per second
					// gives 200 ms per frame, so the three frames loop every 0.6 s.
					encoder.setRepeat(0);
					encoder.setFrameRate(5f);
					for (Bitmap bitmap : frames) {
						encoder.addFrame(bitmap);
					}
					encoder.finish();

					// The whole GIF is built in memory and then written in one call. saved turns
					// true only after close, so any exception skips the chooser.
					fileOut.write(byteOut.toByteArray());
					fileOut.close();
					saved = true;

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (Service.mTracker != null) {
					Service.mTracker.sendEvent("settings", "screenshot",
							"send_gif", 1L);
				}

				Intent i = new Intent(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_SUBJECT, context
						.getString(R.string.prefs_share_subject));
				i.putExtra(Intent.EXTRA_TEXT, context
						.getString(R.string.prefs_share_email));
				i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
				i.setType("image/gif");
				// NEW_TASK is added because context is a plain Context and may not be an Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (saved) {
					context.startActivity(Intent.createChooser(i,
							context.getString(R.string.prefs_send_title)));
				}
				activity.runOnUiThread(new Runnable() {
					
				
				@Override
				public void run() {
					if(SettingsActivity.popupWindow != null){
						SettingsActivity.popupWindow.dismiss();
					}
					
				}
			});
				
			}
		}).start();
	}
	
	
	
	private Bitmap getPreview() {
		Renderer renderer = Renderer.getInstance(null);
		renderer.reloadElements();
		Bitmap imgBitmap = Bitmap.createBitmap(renderer.mConfig.screenWidth,
				renderer.mConfig.screenHeight, Bitmap.Config.RGB_565);
		// Canvas for imgBitmap. Draws all heart elements on it
		Canvas imgCanvas = new Canvas(imgBitmap);
		// Draw surface on canvas
		renderer.draw(imgCanvas);
		float proportions = (float) renderer.mConfig.screenWidth
				/ renderer.mConfig.screenHeight;
		// Keeps the screen's aspect ratio at 400 pixels wide. For example, 1080x1920 gives
		// proportions 0.5625, and 400 / 0.5625 = 711.1, which is truncated to 711 pixels high.
		return Bitmap.createScaledBitmap(imgBitmap, 400, (int) (400 / proportions), false);
	}

	
}
