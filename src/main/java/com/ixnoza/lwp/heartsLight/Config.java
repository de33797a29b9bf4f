package com.ixnoza.lwp.heartsLight;

/**
 * The size of the screen that the Renderer draws for, set by the wallpaper engine.
 */
public class Config {

	public int screenWidth;
	public int screenHeight;
}
