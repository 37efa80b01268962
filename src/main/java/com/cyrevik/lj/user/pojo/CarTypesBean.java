package com.cyrevik.lj.user.pojo;

/**
 * A car model of a series (203).
 */
public class CarTypesBean {
    public long id;
    public String model;

    public long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }
}
