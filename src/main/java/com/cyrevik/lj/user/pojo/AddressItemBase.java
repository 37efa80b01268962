/*
 * Address record with public fields and plain accessors; being Serializable, it can be put in an
 * Intent or Bundle as is.
 */
package com.cyrevik.lj.user.pojo;

import java.io.Serializable;

/**
 * An address: a usual address from the server or a picked place.
 */
public class AddressItemBase implements Serializable {
    /**
     * id has a getter but no setter, so outside code sets it only through the public field.
     */
    public String id;
    public String title;
    public String address;
    /**
     * Unset coordinates stay 0.0, which is itself a valid point.
     */
    public double latitude;
    public double longitude;
    /**
     * check is a selection flag stored with the data and serialized along with it.
     */
    public boolean check;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
