package com.cyrevik.lj.user.pojo;

/**
 * The area of a coordinate, as the location service answers it.
 */
public class Location {
    public String cityCode;

    public String getCityCode() {
        return cityCode;
    }
}
