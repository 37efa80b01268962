/*
 * Holds an order's id, an accepted flag and a numeric status code, each read and written through
 * plain getters and setters.
 */
package com.cyrevik.lj.user.pojo;

public class SingleOrderBase {
    private String orderId; //订单编号
    private boolean isAccepted; //是否已写入数据库（是否下单成功），0为还有没，1为已有了
    private int orderStatus; //目前订单状态 1;待接单；2：进行中；3：已完成；11：已取消；13已指派；21：已付款；4未支付（已结算）；5:订单已挂起  32.指派调度已自主接单


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The boolean getter is named getIsAccepted rather than isAccepted, so callers must use that
     * exact name.
     */
    public boolean getIsAccepted() {
        return isAccepted;
    }

    public void setIsAccepted(boolean isAccepted) {
        this.isAccepted = isAccepted;
    }


    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
