package com.cyrevik.lj.user.pojo;

/**
 * A car series of a brand (202).
 */
public class CarSeriesBean {
    public int id;
    public String series;

    public int getId() {
        return id;
    }

    public String getSeries() {
        return series;
    }
}
