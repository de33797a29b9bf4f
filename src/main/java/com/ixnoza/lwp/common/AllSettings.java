/*
 * Builds preset bundles of wallpaper settings: one background id, a decoration style, a locket
 * style and three separate heart layers. getDefault fills a new object with one fixed preset.
 * getTheme picks one of nine hard-coded presets by exact match on a theme string, and falls back
 * to getDefault for any other value. Most values are ids stored as strings, several of them
 * comma-separated lists, next to plain int counts and speeds; how they are read is up to the code
 * that consumes these fields.
 */
package com.ixnoza.lwp.common;

import android.content.Context;

public class AllSettings {

	Context mContext;
	
	/**
	 * Background id kept as a string, for example "11" in the default preset; every preset sets
	 * it.
	 */
	public String bg;
	
	/**
	 * Decoration layer. Every preset gives it a style id and an int colour whose top byte is
	 * always 0xFF, for example 0xFFFFFFFF in the default.
	 */
	public DecoStyle d = new DecoStyle();
	
	/**
	 * Locket layer. Every preset, the default included, sets the same values: style "1", size "2",
	 * speed 3 and direction "1".
	 */
	public LocketStyle l = new LocketStyle();	
	
	/**
	 * Three heart layers, each with its own HeartStyle object. In each layer, styles, colors,
	 * sizes and directions hold one id or a comma-separated list such as "3,5", and quantity and
	 * speed are ints. Because these are field initialisers, every new AllSettings gets fresh layer
	 * objects, so filling one preset never changes another.
	 */
	public HeartStyle h1 = new HeartStyle();
	public HeartStyle h2 = new HeartStyle();
	public HeartStyle h3 = new HeartStyle();	
	
	//TODO magic values
	public static AllSettings getDefault(Context context){
		// A new instance is built on every call, so a caller can edit the returned object without
		// touching later defaults.
		AllSettings settings = new AllSettings();
		
		
		//Default background
		settings.bg = "11";
		
		//Default deco style
		settings.d.style = "7";
		settings.d.color = 0xFFFFFFFF;
		
		//Some default presets
		settings.h1.styles = "3,5";
		settings.h1.colors = "1";
		// In this preset, quantity differs a lot between layers: 5 for h1, 1 for h2 and 20 for h3,
		// while speed goes 2, 5, 4.
		settings.h1.quantity = 5;
		settings.h1.speed = 2;
		settings.h1.sizes = "1,2";
		settings.h1.directions = "2";

		settings.h2.styles = "5";
		settings.h2.colors = "1";
		settings.h2.quantity = 1;
		settings.h2.speed = 5;
		settings.h2.sizes = "2";
		settings.h2.directions = "2";		
		
		settings.h3.styles = "5,6";
		settings.h3.colors = "1";
		settings.h3.quantity = 20;
		settings.h3.speed = 4;
		settings.h3.sizes = "2";
		settings.h3.directions = "1";	
		

		// These are the same locket values every theme branch below sets.
		settings.l.style = "1";
		settings.l.size = "2";
		settings.l.speed = 3;
		settings.l.direction = "1";		
		
		return settings;
	}
	
	
	/**
	 * theme must not be null, because the first equals call dereferences it. The match is exact:
	 * "2" through "10" each pick their own branch, while "1", "11" or " 2" all reach the final
	 * else and get the default preset.
	 */
	public static AllSettings getTheme(Context context, String theme){
		// This object is filled only by a matching branch. In the fallback case it is replaced by
		// the result of getDefault.
		AllSettings settings = new AllSettings();
		
		if (theme.equals("2")) {
			settings.bg = "10";
			settings.d.style = "3";
			settings.d.color = 0xFFFFFFFF;
			
			settings.h1.styles = "7";
			settings.h1.colors = "2";
			settings.h1.quantity = 5;
			settings.h1.speed = 3;
			settings.h1.sizes = "2";
			settings.h1.directions = "2";

			settings.h2.styles = "1";
			settings.h2.colors = "1";
			settings.h2.quantity = 12;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "1";		
			
			settings.h3.styles = "5,6";
			settings.h3.colors = "1";
			settings.h3.quantity = 25;
			settings.h3.speed = 4;
			settings.h3.sizes = "2,3";
			settings.h3.directions = "1";	
			
			

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";		
		
			
		} else if (theme.equals("3")) {
			settings.bg = "4";
			settings.d.style = "1";
			settings.d.color = 0xFFFFFFFF;
			
			settings.h1.styles = "1";
			settings.h1.colors = "2";
			settings.h1.quantity = 5;
			settings.h1.speed = 3;
			settings.h1.sizes = "2";
			settings.h1.directions = "2";

			settings.h2.styles = "1";
			settings.h2.colors = "1";
			settings.h2.quantity = 12;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "1";		
			
			// Theme "3" has the widest h3 lists, with seven style ids and four colour ids, and the
			// largest h3 quantity of any preset, 30.
			settings.h3.styles = "2,5,6,9,12,13,14";
			settings.h3.colors = "1,2,5,7";
			settings.h3.quantity = 30;
			settings.h3.speed = 3;
			settings.h3.sizes = "1,2";
			settings.h3.directions = "1";	
						

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";		
				
			
		} else if (theme.equals("4")) {
			settings.bg = "2";
			settings.d.style = "8";
			settings.d.color = 0xFFFFFFFF;
			
			settings.h1.styles = "5,9";
			settings.h1.colors = "2";
			settings.h1.quantity = 5;
			settings.h1.speed = 3;
			settings.h1.sizes = "2";
			settings.h1.directions = "1";

			settings.h2.styles = "1";
			settings.h2.colors = "1";
			settings.h2.quantity = 12;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "1";		
			
			settings.h3.styles = "5,6";
			settings.h3.colors = "1";
			settings.h3.quantity = 13;
			settings.h3.speed = 3;
			settings.h3.sizes = "2,3";
			settings.h3.directions = "1,2";	
						

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";			
			
			
		} else if (theme.equals("5")) {
			// Theme "5" keeps the default background "11" and deco style "7" but sets a different
			// deco colour.
			settings.bg = "11";
			settings.d.style = "7";
			settings.d.color = 0xFF1A99B0;
			
			settings.h1.styles = "1";
			settings.h1.colors = "2";
			settings.h1.quantity = 5;
			settings.h1.speed = 3;
			settings.h1.sizes = "2";
			settings.h1.directions = "1";

			settings.h2.styles = "1";
			settings.h2.colors = "1";
			settings.h2.quantity = 12;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "1";			
			
			settings.h3.styles = "14,";
			settings.h3.colors = "1,2,3,4,5,6,7,8";
			settings.h3.quantity = 19;
			settings.h3.speed = 4;
			settings.h3.sizes = "1,2";
			settings.h3.directions = "1";	
						

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";			
			
			
		} else if (theme.equals("6")) {
			settings.bg = "3";
			settings.d.style = "7";
			settings.d.color = 0xFF9CB4B4;
			
			settings.h1.styles = "7";
			settings.h1.colors = "1,2";
			settings.h1.quantity = 18;
			settings.h1.speed = 2;
			settings.h1.sizes = "1,2";
			settings.h1.directions = "2";

			settings.h2.styles = "1";
			settings.h2.colors = "1";
			settings.h2.quantity = 12;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "1";		
			
			settings.h3.styles = "3,4,6,";
			settings.h3.colors = "1,6";
			settings.h3.quantity = 15;
			settings.h3.speed = 3;
			settings.h3.sizes = "2";
			settings.h3.directions = "1";	
						

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";					
			
			
		} else if (theme.equals("7")) {
			settings.bg = "9";
			settings.d.style = "7";
			settings.d.color = 0xFFFFFFFF;
			
			settings.h1.styles = "1";
			settings.h1.colors = "2";
			settings.h1.quantity = 5;
			settings.h1.speed = 3;
			settings.h1.sizes = "2";
			settings.h1.directions = "1";

			settings.h2.styles = "1";
			settings.h2.colors = "1";
			settings.h2.quantity = 12;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "1";		
			
			settings.h3.styles = "5,14,";
			settings.h3.colors = "1";
			settings.h3.quantity = 17;
			settings.h3.speed = 4;
			settings.h3.sizes = "1,2,3";
			settings.h3.directions = "1";	
						

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";		
			
			
		} else if (theme.equals("8")) {
			// Theme "8" shares background "6" with theme "10"; the two differ in deco style,
			// colour and heart layers.
			settings.bg = "6";
			settings.d.style = "6";
			settings.d.color = 0xFFB89A3D;
			
			settings.h1.styles = "8,9";
			settings.h1.colors = "1";
			settings.h1.quantity = 5;
			settings.h1.speed = 3;
			settings.h1.sizes = "1,2";
			settings.h1.directions = "2";

			settings.h2.styles = "8";
			settings.h2.colors = "1";
			settings.h2.quantity = 2;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "2";		
			
			settings.h3.styles = "6,8";
			settings.h3.colors = "1";
			settings.h3.quantity = 10;
			settings.h3.speed = 4;
			settings.h3.sizes = "2";
			settings.h3.directions = "1";	
						

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";					
			
			
		} else if (theme.equals("9")) {
			settings.bg = "7";
			settings.d.style = "2";
			settings.d.color = 0xFF0E7218;
			
			settings.h1.styles = "1";
			settings.h1.colors = "1";
			settings.h1.quantity = 5;
			settings.h1.speed = 3;
			settings.h1.sizes = "1,2";
			settings.h1.directions = "2";

			settings.h2.styles = "7";
			settings.h2.colors = "1";
			settings.h2.quantity = 2;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "2";		
			
			settings.h3.styles = "14";
			settings.h3.colors = "1,4";
			settings.h3.quantity = 12;
			settings.h3.speed = 3;
			settings.h3.sizes = "1,2";
			settings.h3.directions = "1,2";	
						

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";			
			
			
		} else if (theme.equals("10")) {
			settings.bg = "6";
			settings.d.style = "5";
			settings.d.color = 0xFF000000;
			
			settings.h1.styles = "9";
			settings.h1.colors = "1";
			settings.h1.quantity = 5;
			settings.h1.speed = 3;
			settings.h1.sizes = "2";
			settings.h1.directions = "2";

			settings.h2.styles = "1";
			settings.h2.colors = "1";
			settings.h2.quantity = 2;
			settings.h2.speed = 3;
			settings.h2.sizes = "2";
			settings.h2.directions = "2";		
			
			settings.h3.styles = "1";
			settings.h3.colors = "5,6,7";
			settings.h3.quantity = 13;
			settings.h3.speed = 3;
			settings.h3.sizes = "1,2";
			settings.h3.directions = "1";	
						

			settings.l.style = "1";
			settings.l.size = "2";
			settings.l.speed = 3;
			settings.l.direction = "1";					
			
			
		} else {
			// Any theme string without a branch ends here. The empty instance created above is
			// dropped, and the default preset is returned in its place.
			settings = getDefault(context);
		}
		
		
		return settings;
	}


	
}
