/*
 * Holds integer request codes as public static constants, with one defined.
 */
package com.cyrevik.lj.user.config;

public class RequestMethod {
	public static final int REQ_NEAR_DRIVERS = 101;//附近司机
}
