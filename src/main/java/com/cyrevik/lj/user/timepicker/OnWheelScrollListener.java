package com.cyrevik.lj.user.timepicker;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollStarted() and onScrollEnds() methods are called when wheel view scrolling
 * is started and finished respectively.
 */
public interface OnWheelScrollListener {
	
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
