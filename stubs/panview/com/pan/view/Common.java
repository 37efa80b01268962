// Stand-in for com.pan.view's shared screen size, written by the app; it sizes the letter overlay of AlphabetListView.
package com.pan.view;

public class Common {
	public static int WIDTH_SCREEN;
	public static int HEIGHT_SCREEN;
}
