/*
 * Serializable, read-only record of one nearby driver, with its coordinates, distance, rating and
 * experience.
 */
package com.cyrevik.lj.user.pojo;

import java.io.Serializable;

/**
 * A driver near the user. dutyStatus: 0 off duty, 1 on duty, 2 taking an order; distance in metres.
 */
public class DriverItemBase implements Serializable {
    /**
     * driverId is a long here, while OrderDetailsBean keeps driverId as an int.
     */
    public long driverId;
    public String name;
    public String photo;
    public int score;
    /**
     * The duty codes are plain ints, and nothing here checks that a value falls within 0 to 2.
     */
    public int dutyStatus;
    public double latitude;
    public double longitude;
    public double distance;
    public int driveAge;
    public int driveNum;

    public long getDriverId() {
        return driverId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getScore() {
        return score;
    }

    public int getDutyStatus() {
        return dutyStatus;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public int getDriveAge() {
        return driveAge;
    }

    public int getDriveNum() {
        return driveNum;
    }
}
