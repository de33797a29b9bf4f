package com.ixnoza.lwp.common;

/**
 * The deco drawn over the whole screen: a drawable id and the colour that tints it.
 */
public class DecoStyle {

	public String style;
	public int color;
}
