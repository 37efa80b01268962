/*
 * Holds two fixed string identifiers, a product code and an app id.
 */
package com.cyrevik.lj.user.utils;

public class AppConfig {
	/**
	 * app在服务器的产品编号
	 */
	public final static String APP_PRODUCT_ID = "LJ";

    /**
     * app在服务器上的appid
     */
    public final static String APPID = "02";
}
