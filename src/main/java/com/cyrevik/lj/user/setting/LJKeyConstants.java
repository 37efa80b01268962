package com.cyrevik.lj.user.setting;

/**
 * 常量类
 *
 */
public class LJKeyConstants {

	/**
	 * 用户id
	 */
	public static final String KEY_UID = "uid";
	/**
	 * 金额
	 */
	public static final String KEY_MONEY = "money";
	/**
	 * 订单号
	 */
	public static final String KEY_ORDERCODE = "orderCode";
	/**
	 * 交易记录
	 */
	public static final String KEY_TRANSACTION_RECORD = "transactionRecord";
	/**
	 * 额外信息
	 */
	public static final String KEY_ADDITIONALINFO = "additionalInfo";
	/**
	 * 跳转
	 */
	public static final String KEY_ONLINEPAYRETURNURL = "onLinePayReturnUrl";
	
}
