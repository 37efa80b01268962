/*
 * Holds one shared text constant shown when a submission fails.
 */
package com.cyrevik.lj.user.constants;

public class Constants {
    public static final String WRONG = "提交失败";

}
