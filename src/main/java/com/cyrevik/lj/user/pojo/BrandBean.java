package com.cyrevik.lj.user.pojo;

/**
 * A car brand with its first letter (201).
 */
public class BrandBean {
    public int id;
    public String brand;
    public String firstLettler;

    public int getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getFirstLettler() {
        return firstLettler;
    }
}
