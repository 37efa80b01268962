package com.cyrevik.lj.user.pojo.driver;

/**
 * Result type of OnDriverCallBack.
 */
public class DriverResult {
}
