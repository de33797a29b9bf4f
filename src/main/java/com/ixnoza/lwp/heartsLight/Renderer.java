package com.ixnoza.lwp.heartsLight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;

import com.ixnoza.lwp.common.AllSettings;
import com.ixnoza.lwp.common.HeartStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Draws one look of AllSettings: the background, three layers of moving hearts, the locket and
 * the deco over them. There is one instance, shared by the wallpaper engine and the settings screen.
 */
public class Renderer {

	/** Heart colours; a colour id n of a preset picks PALETTE[n - 1]. */
	static final int[] PALETTE = { 0xFFE0202C, 0xFFFF80B0, 0xFF9C27B0, 0xFFFF9800, 0xFFFFEB3B,
			0xFFFFFFFF, 0xFF2196F3, 0xFF4CAF50 };

	static Renderer sInstance;

	public Config mConfig = new Config();

	private final Context mContext;
	private final Random mRandom = new Random();
	private volatile Scene mScene;

	/** What reloadElements builds; a new one replaces the old as a whole. */
	private static class Scene {
		Bitmap background;
		Bitmap deco;
		Paint decoPaint;
		List<Element> elements = new ArrayList<Element>();
	}

	/** A heart or the locket: its art, where it is, how it moves and its tint. */
	private static class Element {
		Bitmap art;
		Paint paint;
		float x, y;
		int width, height;
		int speed;
		boolean rises;
	}

	private Renderer(Context context) {
		mContext = context;
	}

	/** Creates the instance on the first call with a context; returns null while none exists. */
	public static synchronized Renderer getInstance(Context context) {
		if (sInstance == null && context != null) {
			sInstance = new Renderer(context.getApplicationContext());
		}
		return sInstance;
	}

	/** Builds the elements of the theme picked in the settings and swaps them in. */
	public void reloadElements() {
		String theme = PreferenceManager.getDefaultSharedPreferences(mContext).getString("theme", "1");
		AllSettings settings = AllSettings.getTheme(mContext, theme);
		HashMap<String, Bitmap> art = new HashMap<String, Bitmap>();
		Scene scene = new Scene();
		scene.background = load(art, "bg" + settings.bg);
		scene.deco = load(art, "deco" + settings.d.style);
		scene.decoPaint = tint(settings.d.color);
		for (HeartStyle h : new HeartStyle[] { settings.h1, settings.h2, settings.h3 }) {
			for (int i = 0; i < h.quantity; i++) {
				int color = PALETTE[Integer.parseInt(pick(h.colors)) - 1];
				scene.elements.add(element(load(art, "heart" + pick(h.styles)), tint(color),
						pick(h.sizes), h.speed, pick(h.directions)));
			}
		}
		scene.elements.add(element(load(art, "locket" + settings.l.style), null, settings.l.size,
				settings.l.speed, settings.l.direction));
		mScene = scene;
	}

	/** Draws one frame and moves every heart and the locket on by its speed. */
	public void draw(Canvas canvas) {
		Scene scene = mScene;
		Rect screen = new Rect(0, 0, mConfig.screenWidth, mConfig.screenHeight);
		RectF place = new RectF();
		canvas.drawBitmap(scene.background, null, screen, null);
		for (Element e : scene.elements) {
			if (e.rises) {
				e.y -= e.speed;
				if (e.y + e.height < 0) {
					e.y = mConfig.screenHeight;
				}
			} else {
				e.y += e.speed;
				if (e.y > mConfig.screenHeight) {
					e.y = -e.height;
				}
			}
			place.set(e.x, e.y, e.x + e.width, e.y + e.height);
			canvas.drawBitmap(e.art, null, place, e.paint);
		}
		canvas.drawBitmap(scene.deco, null, screen, scene.decoPaint);
	}

	private Element element(Bitmap art, Paint paint, String size, int speed, String direction) {
		Element e = new Element();
		e.art = art;
		e.paint = paint;
		e.width = Integer.parseInt(size) * mConfig.screenWidth / 12;
		e.height = e.width * art.getHeight() / art.getWidth();
		e.x = mRandom.nextFloat() * mConfig.screenWidth;
		e.y = mRandom.nextFloat() * mConfig.screenHeight;
		e.speed = speed;
		e.rises = "1".equals(direction);
		return e;
	}

	/** One item at random from a comma list such as "3,4,6,"; empty items are skipped. */
	private String pick(String list) {
		List<String> items = new ArrayList<String>();
		for (String item : list.split(",")) {
			if (item.length() > 0) {
				items.add(item);
			}
		}
		return items.get(mRandom.nextInt(items.size()));
	}

	private Bitmap load(HashMap<String, Bitmap> art, String name) {
		if (!art.containsKey(name)) {
			int id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
			art.put(name, BitmapFactory.decodeResource(mContext.getResources(), id));
		}
		return art.get(name);
	}

	/** Multiplies white art by the colour. */
	private static Paint tint(int color) {
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
		return paint;
	}
}
