/*
 * Carries one driver's details in public fields that the getters and setters also read and write,
 * so both access paths see the same values. Every field is a primitive or a String, so the class
 * can be serialized as a whole, for example to pass it in an Intent or Bundle.
 */
package com.cyrevik.lj.user.pojo;

import java.io.Serializable;

/**
 * 常用司机Bean
 *
 */
public class CollectBean implements Serializable {
    /**
     * "dutyStatus":0  上班状态 0 下班；1 上班；2 接单
     */


    /**
     * isStored : 0 0: 未收藏 1: 已收藏
     */
    public int isStored;
    /**
     * Defaults to 0, the first of the status codes listed above, when it is never set.
     */
    public int dutyStatus;

    /**
     * Defaults to false until setIsCheck is called; it is read through isCheck() and written
     * through setIsCheck().
     */
    public boolean isCheck;
    public int driverId;
    public String name;
    public String photo;
    public int driveAge;
    public int score;
    public int driveNum;
    /**
     * Held as a double, so a fractional value such as 1.5 keeps its fraction.
     */
    public double distance;

    public int getIsStored() {
        return isStored;
    }

    public void setIsStored(int isStored) {
        this.isStored = isStored;
    }

    public int getDutyStatus() {
        return dutyStatus;
    }

    public void setDutyStatus(int dutyStatus) {
        this.dutyStatus = dutyStatus;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getDriveAge() {
        return driveAge;
    }

    public void setDriveAge(int driveAge) {
        this.driveAge = driveAge;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDriveNum() {
        return driveNum;
    }

    public void setDriveNum(int driveNum) {
        this.driveNum = driveNum;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
