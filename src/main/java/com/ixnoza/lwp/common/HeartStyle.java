package com.ixnoza.lwp.common;

/**
 * One layer of hearts. styles, colors, sizes and directions are comma-separated ids from which
 * each heart picks one at random.
 */
public class HeartStyle {

	public String styles;
	public String colors;
	public int quantity;
	public int speed;
	public String sizes;
	public String directions;
}
