package com.cyrevik.lj.user.timepicker;

/**
 * Adapter interface for Wheel view.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * @param index the item index
     * @return the wheel item or null
     */
    String getItem(int index);
    /**
     * Return max item length, for measure
     * @return max symbols count
     */
    int getMaximumLength();
}
