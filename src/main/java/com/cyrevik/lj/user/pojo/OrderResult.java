package com.cyrevik.lj.user.pojo;

/**
 * Result type of OnOrdersCallback.
 */
public class OrderResult {
}
