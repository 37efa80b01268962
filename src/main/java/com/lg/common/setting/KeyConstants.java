/*
 * Holds shared constants: keys for sync callback parameters and user fields, purpose codes sent
 * when requesting a phone verification code, app identifiers, gender values and sort types for
 * data requests.
 */
package com.lg.common.setting;

public class KeyConstants {

    /**
     * 同步时候回调参数
     */
    public static final String KEY_CALLBACK_TYPE = "callback_type";
    /**
     * These keys go with KEY_CALLBACK_TYPE in the sync callback parameters.
     */
    public static final String KEY_CALLBACK_USER = "user";
    public static final String KEY_CALLBACK_ISCANCEL = "isCancel";

    /**
     * 手机号验证码的时候区分用途
     */
    //注册的获取验证码
    public static final String SIGIN_CHECKCODE_SP = "1";
    //修改登录密码获取验证码
    public static final String RESETPW_CHECKCODE_SP = "2";
    //修改支付密码
    public static final String RESETPAYPW_CHECKCODE_SP = "3";
    //绑定手机号
    public static final String BINDMOBILE_CHECKCODE_SP = "4";

    /**
     * App identifiers are kept as strings, so the leading zero stays part of the value.
     */
    public static final String APPID_LEJIA = "02";
    public static final String APPID_LILIAO = "03";

    /**
     * 性别
     */
    public static final int MALE = 0;
    /**
     * Gender codes: 0 is male and 1 is female.
     */
    public static final int FEMALE = 1;

    /**
     * 影子
     */
    public static final String KEY_SHADOW_DETAIL = "shadow";//影子的详细信息
    public static final String KEY_PHONENUM = "phoneNum";
    public static final String KEY_VERCODE = "verCode";
    public static final String KEY_ISFORGET = "isforget";//是否忘记
    public static final String KEY_MOBILE = "mobile";//手机号
    public static final String KEY_USERNAME = "userName";//用户名
    public static final String KEY_NICKNAME = "nickName";//昵称
    public static final String KEY_PWD = "pwd";//密码
    public static final String KEY_PICURL = "picUrl";//照片url
    public static final String KEY_ISEMBED = "isEmbed";

    /**
     * 请求数据排序类型
     */
    public static final int REQUEST_PARAMS_SORT_NEW = 0x01;

    /**
     * VALUE_CALLBACK_TYPE_LOGIN has the same value 0x01 as REQUEST_PARAMS_SORT_NEW, so the two can
     * only be told apart by the key or context they are used with.
     */
    public static final int REQUEST_PARAMS_SORT_HOT = 0x02;
    public static final int VALUE_CALLBACK_TYPE_LOGIN = 0x01;
}
