/*
 * Read-only row that shares field names and types with OrderDetailsBean for orderId, orderStatus,
 * isDeposited and the two places.
 */
package com.cyrevik.lj.user.pojo;

/**
 * One row of the order list (356).
 */
public class OrderListItemBase {
    public long orderId;
    public int orderStatus;
    public int isDeposited;
    public String startPlace;
    public String endPlace;
    /**
     * createdDate is the only time a row carries, kept as text.
     */
    public String createdDate;
    public String driverName;
    public String driverPhoto;

    public long getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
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

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }
}
