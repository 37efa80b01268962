/*
 * Serializable car record with public text fields and getters but no setters, so changes go
 * through the fields directly; being Serializable, the whole object can be put in an Intent or
 * Bundle.
 */
package com.cyrevik.lj.user.pojo;

import java.io.Serializable;

/**
 * One of the user's cars (reply 200).
 */
public class CarInfo implements Serializable {
    public String id;
    public String plateNum;
    public String brand;
    public String series;
    public String model;
    public String color;
    public String photo;

    public String getId() {
        return id;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getBrand() {
        return brand;
    }

    public String getSeries() {
        return series;
    }

    public String getModel() {
        return model;
    }

    public String getColor() {
        return color;
    }

    public String getPhoto() {
        return photo;
    }
}
