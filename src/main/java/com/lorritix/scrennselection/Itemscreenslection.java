package com.lorritix.scrennselection;

import android.graphics.Bitmap;

/**
 * One call-screen preview of the style grid.
 */
public class Itemscreenslection {

	Bitmap image;
	String title;

	public Itemscreenslection(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}
}
