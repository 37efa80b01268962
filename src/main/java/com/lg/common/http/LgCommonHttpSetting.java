/*
 * Holds the base server address and each REST endpoint address the client calls, built by
 * appending a fixed path to that base. The addresses are public static mutable strings. When the
 * class loads, each one is computed from the default base, and setServerUrl recomputes all of them
 * from a new base. Code that copied an address into its own variable before setServerUrl ran keeps
 * the old host. So any server switch has to happen before request addresses are read.
 */
package com.lg.common.http;

public class LgCommonHttpSetting {

	/**
	 * Base address that all endpoints are derived from. It is declared before the endpoint fields
	 * so that their initializers, which run in textual order, see it already set. Assigning it
	 * directly does not update the endpoints; only setServerUrl does that.
	 */
	public static String SERVER_FACE = "http://service.example";

	public static void setServerUrl(String url){
		// This must run first, because every assignment below reads the current value of
		// SERVER_FACE.
		SERVER_FACE = url;
		// Each endpoint reassigned here must match its field initializer path below. An endpoint
		// added only as a field would keep pointing at the old host after a switch.
		SMSVERCODE_REQUEST = SERVER_FACE + "/api/mobileMessage/send";
		LOGIN_REQUEST = SERVER_FACE + "/api/customer/login";
		SIGNIN_REQUEST = SERVER_FACE + "/api/customer/register";
		CHECKCODEISCORRECT_REQUEST = SERVER_FACE + "/api/mobileMessage/check";
		RESETPASSWORD_REQUEST = SERVER_FACE + "/api/customer/resetPwd";
		USERINFO_REQUEST = SERVER_FACE + "/api/customer/query";
		SAVEUSERINFO_REQUEST = SERVER_FACE + "/api/customer/save";
		RESETPAYPASSWORD_REQUEST = SERVER_FACE + "/api/customer/resetPayPwd";
		BINDPHONE_REQUEST = SERVER_FACE + "/api/customer/bindMobile";
		CITYLIST_REQUEST = SERVER_FACE + "/api/areaData/data/appArea.json";

		// The shadow assistant endpoints end in .json, like the city list, unlike the customer and
		// message endpoints above them.
		SHADOWLIST_REQUEST = SERVER_FACE + "/api/shadow/findShadowAssistantService.json";
		BINDSHADOW_REQUEST = SERVER_FACE + "/api/shadow/shadowAssistantBindService.json";
		FINDBINDSHADOW_REQUEST = SERVER_FACE + "/api/shadow/findBindService.json";
		FINDBINDSHADOWBYID_REQUEST = SERVER_FACE + "/api/shadow/findShadowAssistantById.json";
		UNBINDSHADOWBYID_REQUEST = SERVER_FACE + "/api/shadow/shadowAssistantUnBindService.json";
		FREEZESHADOW_REQUEST = SERVER_FACE + "/api/shadow/freezeBindService.json";
		UNFREEZESHADOW_REQUEST = SERVER_FACE + "/api/shadow/unFreezeBindService.json";
		SHADOWLABLE_REQUEST = SERVER_FACE + "/api/shadow/findShadowLabelByShadowId.json";
		SHADOWLABLELIST_REQUEST = SERVER_FACE + "/api/shadow/findAllShadowLabel.json";
		LABLETOSHADOW_REQUEST = SERVER_FACE + "/api/shadow/labelingToShadowAssistant.json";
		COMMENTTOSHADOW_REQUEST = SERVER_FACE + "/api/shadow/commentForShadowAssistant.json";
		FINDSHADOWCOMMENT_REQUEST = SERVER_FACE + "/api/shadow/findShadowCommentByShadowId.json";

		FINDSHADOWCOST_REQUEST = SERVER_FACE + "/api/shadow/findShadowAssistantCost.json";
		COMPLAINSHADOW_REQUEST = SERVER_FACE + "/api/shadow/complain.json";

		SHADOWBYSERVICETIME_REQUEST = SERVER_FACE + "/api/shadow/findCostByServiceTime.json";

		// Payment for a shadow. It differs from BAOFUPAY_REQUEST only by the /payForShadow suffix,
		// so the two must stay distinct when edited.
		BAOFU_REQUEST = SERVER_FACE + "/api/transaction/baofu/payForShadow";

		MODIFY_PWD_REQUEST = SERVER_FACE + "/api/customer/updatePassword";

		AGREEMENT_REQUEST = SERVER_FACE + "/api/agreement/agreementService.json";
		// Same path as SAVEUSERINFO_REQUEST. Both names exist as separate fields, so a path change
		// has to be applied to both.
		SAVE_USERINFO_REQUEST = SERVER_FACE + "/api/customer/save";
		// Same path as BINDPHONE_REQUEST, likewise duplicated under a second name.
		RE_BIND_PHONE = SERVER_FACE + "/api/customer/bindMobile";

		APPLIST_REQUEST = SERVER_FACE + "/api/app/appInformationList.json";
		RECHARGE_REQUEST = SERVER_FACE + "/api/transaction/recharge";
		BAOFUPAY_REQUEST = SERVER_FACE + "/api/transaction/baofu/pay";
		// Wallet transaction history is read under /transaction/query, separate from the payment
		// paths.
		TRANSACTIONRECORD_REQUEST = SERVER_FACE + "/api/transaction/query/wallet";

		// Account balance payment goes under /transaction/lg rather than /transaction/baofu.
		CYREVIK_PAY_REQUEST = SERVER_FACE + "/api/transaction/lg/pay";

		// New endpoints go here and also as a field initializer below with the same path. That
		// keeps the class-load values and the values after setServerUrl the same.
		SHADOW_BANNER_REQUEST = SERVER_FACE + "/api/advertis/findAdvertis";

	}

	/**
	 * 获取验证码
	 */
	public static String SMSVERCODE_REQUEST = SERVER_FACE + "/api/mobileMessage/send";

	/**
	 * 根据手机号和密码登录
	 */
	public static String LOGIN_REQUEST = SERVER_FACE + "/api/customer/login";

	/**
	 * 注册
	 */
	public static String SIGNIN_REQUEST = SERVER_FACE + "/api/customer/register";

	/**
	 * 验证验证码是否正确
	 */
	public static String CHECKCODEISCORRECT_REQUEST = SERVER_FACE + "/api/mobileMessage/check";

	/**
	 * 重置密码
	 */
	public static String RESETPASSWORD_REQUEST = SERVER_FACE + "/api/customer/resetPwd";

	/**
	 * 获取个人信息
	 */
	public static String USERINFO_REQUEST = SERVER_FACE + "/api/customer/query";

	/**
	 * 保存个人信息
	 */
	public static String SAVEUSERINFO_REQUEST = SERVER_FACE + "/api/customer/save";

	/**
	 * 重置支付密码
	 */
	public static String RESETPAYPASSWORD_REQUEST = SERVER_FACE + "/api/customer/resetPayPwd";

	/**
	 * 绑定新手机号
	 */
	public static String BINDPHONE_REQUEST = SERVER_FACE + "/api/customer/bindMobile";

	/**
	 * 获取城市列表
	 */
	public static String CITYLIST_REQUEST = SERVER_FACE + "/api/areaData/data/appArea.json";

	/**
	 * 获取shadow列表
	 */
	public static String SHADOWLIST_REQUEST = SERVER_FACE + "/api/shadow/findShadowAssistantService.json";

	/**
	 * 绑定shadow
	 */
	public static String BINDSHADOW_REQUEST = SERVER_FACE + "/api/shadow/shadowAssistantBindService.json";

	/**
	 * 使用shadow中
	 */
	public static String FINDBINDSHADOW_REQUEST = SERVER_FACE + "/api/shadow/findBindService.json";

	/**
	 * 使用shadow中详情页查询
	 */
	public static String FINDBINDSHADOWBYID_REQUEST = SERVER_FACE + "/api/shadow/findShadowAssistantById.json";

	/**
	 * 解约
	 */
	public static String UNBINDSHADOWBYID_REQUEST = SERVER_FACE + "/api/shadow/shadowAssistantUnBindService.json";

	/**
	 * 暂停
	 */
	public static String FREEZESHADOW_REQUEST = SERVER_FACE + "/api/shadow/freezeBindService.json";
	/**
	 * 恢复
	 */
	public static String UNFREEZESHADOW_REQUEST = SERVER_FACE + "/api/shadow/unFreezeBindService.json";
	/**
	 * 查询已经使用的标签
	 */
	public static String SHADOWLABLE_REQUEST = SERVER_FACE + "/api/shadow/findShadowLabelByShadowId.json";
	/**
	 * 查询全部标签
	 */
	public static String SHADOWLABLELIST_REQUEST = SERVER_FACE + "/api/shadow/findAllShadowLabel.json";

	/**
	 * 给shadow打标签
	 */
	public static String LABLETOSHADOW_REQUEST = SERVER_FACE + "/api/shadow/labelingToShadowAssistant.json";

	/**
	 * 评论
	 */
	public static String COMMENTTOSHADOW_REQUEST = SERVER_FACE + "/api/shadow/commentForShadowAssistant.json";

	/**
	 * 查询评论
	 */
	public static String FINDSHADOWCOMMENT_REQUEST = SERVER_FACE + "/api/shadow/findShadowCommentByShadowId.json";

	/**
	 * 查询收费和授权情况
	 */
	public static String FINDSHADOWCOST_REQUEST = SERVER_FACE + "/api/shadow/findShadowAssistantCost.json";

	/**
	 * 查询投诉类型
	 */
	public static String COMPLAINSHADOW_REQUEST = SERVER_FACE + "/api/shadow/complain.json";

	/**
	 * 根据服务时间查询费用
	 */
	public static String SHADOWBYSERVICETIME_REQUEST = SERVER_FACE + "/api/shadow/findCostByServiceTime.json";

	/**
	 * 宝付支付
	 */
	public static String BAOFU_REQUEST = SERVER_FACE + "/api/transaction/baofu/payForShadow";

	/**
	 * 修改密码
	 */
	public static String MODIFY_PWD_REQUEST = SERVER_FACE + "/api/customer/updatePassword";

	/**
	 * 获取协议列表
	 */
	public static String AGREEMENT_REQUEST = SERVER_FACE + "/api/agreement/agreementService.json";

	/**
	 * 保存用户信息
	 */
	public static String SAVE_USERINFO_REQUEST = SERVER_FACE + "/api/customer/save";

	/**
	 * 绑定手机号
	 */
	public static String RE_BIND_PHONE = SERVER_FACE + "/api/customer/bindMobile";
	/**
	 * 获取app信息
	 */
	public static String APPLIST_REQUEST = SERVER_FACE + "/api/app/appInformationList.json";

	/**
	 * 充值
	 */
	public static String RECHARGE_REQUEST = SERVER_FACE + "/api/transaction/recharge";

	/**
	 * 宝付个人充值
	 */
	public static String BAOFUPAY_REQUEST = SERVER_FACE + "/api/transaction/baofu/pay";

	/**
	 * 查询交易记录
	 */
	public static String TRANSACTIONRECORD_REQUEST = SERVER_FACE + "/api/transaction/query/wallet";

	/**
	 * 账户余额支付
	 */
	public static String CYREVIK_PAY_REQUEST = SERVER_FACE + "/api/transaction/lg/pay";

	/**
	 * 获取营销海报
	 */
	public static String SHADOW_BANNER_REQUEST = SERVER_FACE + "/api/advertis/findAdvertis";

}
