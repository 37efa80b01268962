/*
 * Holds server address strings as public static constants for other classes to read.
 */
package com.cyrevik.lj.user.config;

public class ServerConfig {

    public static final String IP = "";

    // 管理后台(web)
    public static final String WEBURL = "";
}
