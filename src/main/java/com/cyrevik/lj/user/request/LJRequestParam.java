/*
 * Holds the JSON keys used in request bodies, plus a few fixed values, as shared string constants.
 * LJHttpApi uses USER_ID, DRIVER_ID, CURRENT_PAGE_T and PAGE_SIZE.
 */
package com.cyrevik.lj.user.request;

/**
 * 请求参数列表
 */
public class LJRequestParam {

    //用户id
    public static final String USER_ID = "customerId";

    /**
     * Second user-id key, "userId". LJHttpApi sends the user id under USER_ID, that is
     * "customerId", instead.
     */
    public static final String USER_ID_T = "userId";



    //用户类型
    public static final String USER_TYPE = "customerType";

    //用户类型
    public static final String USER_TYPE_CUSTOMER = "customer";

    public static final String CAR_PIC = "file";

    public static final String CAR_BRAND = "brand";

    public static final String CAR_SERIES = "series";

    public static final String CAR_TYPE = "model";

    public static final String CAR_COLOR = "color";

    public static final String CAR_PALTE_NUM = "plateNum";

    public static final String ID = "id";

    //用户输入意见
    public static final String USER_FEEDBACK = "content";


    //手机号
    public static final String PHONE = "mobile";

    //当前页
    public static final String CURRENT_PAGE_T = "page";

    /**
     * Alternative page key "pageNum". queryCollectList sends its page under CURRENT_PAGE_T,
     * "page".
     */
    public static final String CURRENT_PAGE = "pageNum";

    //每页显示的条数
    public static final String PAGE_SIZE = "pageSize";

    //每页显示
    public static final String PAGE_SIZE_NUM = "10";

    //消息id
    public static final String MSG_IDS = "customerMessageIds";


    public static final String DRIVER_ID = "driverId";
}
