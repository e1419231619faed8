/*
 * Stand-in for the ad SDK's banner size, which no registry here serves: the size in dp.
 */
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	/**
	 * These are package fields read only by this stub's AdView; the SDK's AdSize offers the size
	 * through getWidth and getHeight instead.
	 */
	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
