/*
 * Gathers app-wide static constants: dialog button labels, confirmation prompts and toast texts,
 * string keys for message and order data, service credentials, avatar-change texts and integer
 * codes. Nothing here is computed. Code that stores or reads data under one of these key strings
 * depends on the exact text.
 */
package com.cyrevik.lj.user.constants;

public class DataConstants {
    public static final String LOCAL_FILE = "file://";
    public static final String SURE = "确定";
    public static final String CANCEL = "取消";
    //lancloud key，id
    public static final String LEAN_CLOUD_KEY = "YOUR_LEAN_CLOUD_KEY";
    public static final String LEAN_CLOUD_ID = "YOUR_LEAN_CLOUD_APP_ID";

    //消息相关
    public final static String[] EDIT_STR = {"添加", "删除", "取消"};
    public final static String EDIT = "edit";
    public final static String DEL = "del";
    public final static String CANCEL_MARK = "cancel";
    /**
     * Key names: changing their text stops lookups by any code that stored data under the old key.
     */
    public final static String INTENT_MSG = "intentMsg";
    public final static String MESSAGE_PUSH = "messagePush";
    public static final String DEL_MSG = "确认要删除选中的消息吗？";
    public static final String DEL_SUCEESS = "删除成功！";
    public static final String DEL_HINT = "确认要删除吗？";
    public static final String CLEAR_CACHE = "确认清除缓存吗？";
    public static final String CLEAR_CACHE_HINT = "数据清除中，请稍后！";
    public static final String QUIT_ACCOUNTS = "确认退出当前帐号吗？";


    /**
     * Keys for order data; sender and receiver must use the same field so the strings match.
     */
    public static final String ORDER_DETAILS = "orderDetails";
    public static final String ORDER_ID = "orderId";
    public static final int CAR_DEAL = 5;


    /**
     * Same text as Constants.WRONG, but a separate field, so editing one leaves the other
     * unchanged.
     */
    public static final String WRONG = "提交失败";

    public static final String HEADPIC_UPDATE_TITLE = "选择";
    public static final String HEADPIC_UPDATE = "修改头像成功";
    public static final String HEADPIC_UPDATE_WRONG = "修改头像失败";
    /**
     * Avatar source chooser labels in display order: album, capture, cancel; code that maps a
     * picked index to an action depends on this order.
     */
    public static final String[] picPaht = {"相册", "拍摄", "取消"};


    public static final int HANDLER_MSG = 100;


    public static final int DIALOG_SHOW = 1000;
}
