/*
 * Serializable, read-only record of one order as the server sends it, holding order, timing, cost
 * and driver fields that are exposed through getters only.
 */
package com.cyrevik.lj.user.pojo;

import java.io.Serializable;

/**
 * One order's details (reply 357). Times are "yyyy-MM-dd HH:mm:ss"; price and distance are shown as sent.
 */
public class OrderDetailsBean implements Serializable {
    public long orderId;
    public String orderCode;
    public int orderStatus;
    public int orderType;
    /**
     * isDeposited is an int flag, not a boolean, so read it by comparing values.
     */
    public int isDeposited;
    public String startPlace;
    public String endPlace;
    /**
     * The time fields stay text; because the pattern is fixed-width from year down to second,
     * comparing two of them as strings orders them by time.
     */
    public String applyTime;
    public String reserveTime;
    public String arriveTime;
    public String startTime;
    public String endTime;
    public String payTime;
    public String orderOverTime;
    /**
     * orderPrice, distanceKm, waitTime and waitCost are strings, so arithmetic needs parsing
     * first, for example Double.parseDouble("12.5") gives 12.5.
     */
    public String orderPrice;
    public String distanceKm;
    public String waitTime;
    public String waitCost;
    /**
     * driverId is an int here but a long in DriverItemBase, so copying one into the other narrows
     * the value.
     */
    public int driverId;
    public String driverName;
    public String driverCode;
    public String driverMobile;
    public String driverPhoto;
    public int driverScore;
    public int driveAge;
    public int driveTime;
    /**
     * address is kept apart from startPlace and endPlace, and nothing in this class ties it to
     * either.
     */
    public String address;

    public long getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getIsDeposited() {
        return isDeposited;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getOrderOverTime() {
        return orderOverTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getDistanceKm() {
        return distanceKm;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public String getWaitCost() {
        return waitCost;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public int getDriverScore() {
        return driverScore;
    }

    public int getDriveAge() {
        return driveAge;
    }

    public int getDriveTime() {
        return driveTime;
    }

    public String getAddress() {
        return address;
    }
}
