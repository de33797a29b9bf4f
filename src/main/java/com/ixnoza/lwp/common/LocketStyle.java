package com.ixnoza.lwp.common;

/**
 * The single locket: a drawable id, a size, a speed and a direction ("1" rises, "2" falls).
 */
public class LocketStyle {

	public String style;
	public String size;
	public int speed;
	public String direction;
}
