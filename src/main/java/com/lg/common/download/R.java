package com.lg.common.download;

/**
 * <p>
 * desc :download module‘s R.java
 * 
 */
public final class R {
    public static final class string {

        public static final int app_name = 0x7f06003b;
    }

}
