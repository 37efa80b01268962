/*
 * Holds app-wide constants, such as page size, refresh intervals, order-type codes, and zoom and
 * cache settings, along with verifyText, a static length check for input chosen by TextType. Its
 * private constructor blocks instantiation, so everything is used statically.
 */
package com.cyrevik.lj.user.config;

public final class AppConfig {

    public static final int PAGESIZE = 20;

    public static final String NOTICE = "数据加载中,请稍候...";

    // 司机定位刷新间隔(单位：秒)
    public final static int DRIVER_REFRESH_LOCATION = 30;

    // 订单状态刷新间隔(单位：秒)
    public final static int ORDER_REFRESH_LOCATION = 20;

    // 即将执行订单时间(单位: ms)
    public final static int WILLORDERTIME = 3 * 24 * 60 * 60 * 1000;

    // 定位回调时间
    public static final int LOCSCANSPAN = 30 * 1000;

    // 下单类型: 即刻约车
    public static final int ORDER_TYPE_NORMAL_QUICK = 1;
    // 下单类型: 多人约车
    public static final int ORDER_TYPE_NORMAL_MULTI = 2;
    // 下单类型: 预约
    public static final int ORDER_TYPE_NORMAL_RESERVE = 0;
    // 下单类型: 预约保单
    public static final int ORDER_TYPE_NORMAL_BAODAN = 3;
    // 下单类型: 城内接送机
    public static final int ORDER_TYPE_RESERVE_INCITY = 4;
    // 下单类型: 城外接送机
    public static final int ORDER_TYPE_RESERVE_OUTCITY = 5;

    public static final float LATLNGZOOMTAG = 16;
    public static final float MAXLATLNGZOOMTAG = 7;

    public static final int MUTILRESULTREFRESH = 32;

    public static final int MUTILRESULTREFRESHMAX = 6;

    public enum TextType {
        MOBILE, PASSWORD
    }

    /**
     * Package-private nested interface whose fields are implicitly public static final ints.
     */
    interface MapZoomScale {
        int C = 2000000;
        int D = 1000000;
        int E = 500000;
        int F = 200000;
        int G = 100000;
        int H = 50000;
        int I = 25000;
        int J = 20000;
        int K = 10000;
        int L = 5000;
        int M = 2000;
        int N = 1000;
        int O = 500;
        int P = 200;
        int Q = 100;
        int R = 50;
        int S = 20;
    }

    interface OfflineMapCityId {

        int GuangZhou = 257;// 广州
        int BeiJing = 131;// 北京
        int ShangHai = 289;// 上海
        int HangZhou = 179;// 杭州
        int NanJing = 315;// 南京
        int ChengDu = 75;// 成都
        int ShenZhen = 340;// 深圳
        int XiAn = 233;// 西安
    }

    /** 用于缓存图片的目录名 */
    public static final String ImageCachPath = "/cyrevik.daijia/dl/images/";

    private AppConfig() {}

    /**
     * Mobile input must have at least 13 characters; these limits are private, mutable statics,
     * not final constants.
     */
    private static int MOBILE_MIN_LENGTH = 13;
    private static int PASSWORD_MIN_LENGTH = 1;
    /**
     * Any maximum of 1 or less disables the upper bound in verifyText, so at the current value
     * passwords have no maximum length.
     */
    private static int PASSWORD_MAX_LENGTH = 1;

    /**
     * Returns false for null text; otherwise it compares the text's length against the limits for
     * the given type.
     */
    public static boolean verifyText(TextType type, String text) {
        if (text == null)
            return false;

        int textLen = text.length();
        switch (type) {
            case MOBILE:
                return textLen >= MOBILE_MIN_LENGTH;

            case PASSWORD:
                // Example: a 3-character password passes because 3 >= 1, and PASSWORD_MAX_LENGTH
                // of 1 skips the maximum check; an empty string fails.
                return textLen >= PASSWORD_MIN_LENGTH && (PASSWORD_MAX_LENGTH <= 1 || textLen <= PASSWORD_MAX_LENGTH);
        }
        // Reached only if the type matches no case; a null type throws NullPointerException at the
        // switch instead.
        return false;
    }

}
