package com.cyrevik.lj.user.pojo;

/**
 * A car kept in DataDriver.carsList.
 */
public class CarInfoResponse extends CarInfo {
}
