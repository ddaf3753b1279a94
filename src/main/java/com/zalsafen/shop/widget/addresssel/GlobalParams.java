/*
 * Holds a public, mutable, static debug flag that starts as true.
 */
package com.zalsafen.shop.widget.addresssel;

public class GlobalParams {
	public static boolean isDebug = true;
}
