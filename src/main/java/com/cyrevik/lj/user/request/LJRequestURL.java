/*
 * Collects server base addresses and the endpoint addresses built from them, as interface
 * constants that are implicitly public, static and final. Each endpoint joins a base with a path.
 * Most are numbered "app/..." paths on SERVER_URL, and the others are "api/..." paths on
 * BASEURL_COMMON or SERVER_COMMON_URL. Every value is a compile-time constant, so the joined
 * strings are fixed when compiled and copied into the classes that use them. A changed base
 * therefore only takes effect after those classes are recompiled.
 */
package com.cyrevik.lj.user.request;

/**
 * 请求地址列表
 */
public interface LJRequestURL {



    /**
     * Same text as SERVER_COMMON_URL. CURRENT_LOCATION_REQUEST, UPDATE_PIC and GET_PAY_ORDERID are
     * built on this constant, and the agreement and usual-address endpoints on SERVER_COMMON_URL.
     * Moving the common service therefore means changing both.
     */
    String BASEURL_COMMON = "http://shared.service.example/";

    /**
     * Same text as SERVER_URL, which the endpoints below use instead. No endpoint in this
     * interface is built on BASEURL.
     */
    String BASEURL = "http://api.service.example/";

    /**
     * Test base for the main service. No endpoint here is built on it.
     */
    String BASEURL_TEST = "http://test-api.service.example/";





    /**
     * Test base for the common service. It is likewise not referenced by any endpoint here.
     */
    String BASEURL_COMMON_TEST = "http://test-shared.service.example/";

    /**
     * Development hosts on the local network, each with an explicit port. None of the endpoints
     * below refer to them.
     */
    String BASEURL_COMMON_DV = "http://192.168.3.2:8013/";

    String BASEURL_YEPENG = "http://192.168.7.6:8080/";

    String BASEURL_ZHAODUN = "http://192.168.7.55:8080/";

    String BASEURL_XIAOPENG = "http://192.168.7.36:8080/";


    String SERVER_COMMON_URL = "http://shared.service.example/";

    /**
     * Staging pair for the common and main services, both on an explicit port. No endpoint here is
     * built on them.
     */
    String SERVER_COMMON_TEST_REAL = "http://staging-shared.service.example:11330/";

    String SERVER_TEST_REAL = "http://staging-api.service.example:11330/";

    /**
     * Base of most endpoints, including every one LJHttpApi calls except GET_PAY_ORDERID.
     * DRIVER_PRICE_DETAIL_REQUEST ends in "cityCode=", so a city code has to be appended before
     * use.
     */
    String SERVER_URL = "http://api.service.example/";




    /**
     * 请求附近司机信息
     */
    String REQ_NEAR_DRIVERS = SERVER_URL + "app/100";
    /**
     * 品牌
     */
    String REQ_ALL_CALL_BRAND = SERVER_URL + "app/201";
    /**
     * 系列
     */
    String REQ_SERIES = SERVER_URL + "app/202";
    /**
     * 一级分类
     */
    String REQ_CAR_TYPE = SERVER_URL + "app/203";
    /**
     * 添加车辆
     */

    String MY_CAR_ADD = SERVER_URL + "appUpload/204";
    /**
     * 编辑车辆
     */

    String MY_CAR_EDIT = SERVER_URL + "app/205";
    /**
     * 删除车辆
     */
    String MY_CAR_DEL = SERVER_URL + "app/206";
    /**
     * 颜色
     */

    String REQ_CAR_COLOR = SERVER_URL + "app/207";
    /**
     * 车库
     */

    String CAR_BARN = SERVER_URL + "app/200";
    /**
     * 发送DeviceKey注册后
     */
    String SEND_INSTALLATIONkEY_AFTER_LOGIN = SERVER_URL + "app/214";
    /**
     * 发送DeviceKey注册前
     */
    String SEND_INSTALLATIONkEY = SERVER_URL + "app/215";


    /**
     * 余额请求接口
     */
    String BALANCE_REQUESTURL = SERVER_URL + "app/216";



    /**
     * 我的消息列表接口
     */
    String MY_MESSAGE_LIST = SERVER_URL + "app/217";

    /**
     * 我的消息删除接口
     */
    String MSG_DEL = SERVER_URL + "app/219";


    /**
     * 订单列表接口
     */
    String REQ_ORDER_LIST_DETAIL = SERVER_URL + "app/356";
    /**
     * 充值接口
     */
    String RECHARGE_REQUEST = SERVER_URL + "app/222";



    /**
     * 个人投诉、吐槽
     */
    String ORDER_COMPLAINT = SERVER_URL + "app/221";
    /**
     * 投资意向
     */
    String CAR_FEEL = SERVER_URL + "app/113";
    /**
     * 用户反馈接口
     */
    String MY_FEEDBACK = SERVER_URL + "app/108";

    /**
     * 交易记录接口
     */
    String TRANSACTION_RECORD_REQEUST = SERVER_URL + "app/220";

    /**
     * 查询订单实时价格
     */
    String ORDER_PRICR_REQUEST=SERVER_URL+"app/373";

    /**
     * 司机价格查询
     */
    String DRIVER_PRICE_DETAIL_REQUEST=SERVER_URL+"/price?cityCode=";


    //反馈评论接口
    String REQ_COMMENT_LIST = SERVER_URL + "app/109";

    /**
     * 当前位置请求接口
     */
    String CURRENT_LOCATION_REQUEST=BASEURL_COMMON+"api/area/location";

    /**
     * 上传修改后的头像接口
     */
    String UPDATE_PIC= BASEURL_COMMON+"api/customer/uploadPhoto";

    /**
     * 获取订单支付id
     */
    String GET_PAY_ORDERID= BASEURL_COMMON+"api/transaction/recharge";

    /**
     * 单人代驾下单
     */
    String MAKE_SINGLE_ORDER = SERVER_URL + "app/300";

    /**
     * 多人代驾下单
     */
    String MAKE_MULTY_ORDER = SERVER_URL + "app/350";

    /**
     * 订单详情
     */
    String REQ_ORDER_DETAIL = SERVER_URL + "app/357";

    /**
     * 取消订单
     */
    String CANCEL_ORDER= SERVER_URL + "app/363";

    /**
     * 删除订单
     */
    String DEL_ORDER= SERVER_URL + "app/370";

    /**
     * 预付车价款
     */
    String PAY_GARANTEE=SERVER_URL+"app/351";

    /**
     * 查询车价款支付详情
     */
    String REQ_GRANTEE_DETAILS=SERVER_URL+"app/369";

    /**
     * 线下支付车款
     */
    String PAY_BY_CASHE=SERVER_URL+"app/366";

    /**
     * 查询线上支付详情
     */
    String REQ_PAY_ORDER_ONLINE_DETAILS=SERVER_URL+"app/367";

    /**
     * 支付结尾款
     */
    String PAY_BY_CYREVIK=SERVER_URL+"app/368";

    /**
     * 提交车辆买卖协议
     */
    String CAR_DEAL=SERVER_COMMON_URL+"api/agreement/agreementService.json";

    /**
     * 记录订单当前状态
     */
    String CHECK_ORDER_STATUS=SERVER_URL+"app/301";

    /**
     * 提交评论
     */
    String MAKE_COMMENT=SERVER_URL+"app/355";

    /**
     * 取消订单（司机未接单前）
     */
    String ORDER_CANCEL=SERVER_URL+"app/370";

    /**
     * 添加常用地址
     */
    String ADD_USUAL_ADDRESS=SERVER_COMMON_URL+"api/usefulAddress/saveUsefulAddress.json";

    /**
     * 查询常用地址
     */
    String REQ_USUAL_ADDRESS=SERVER_COMMON_URL+"api/usefulAddress/queryUsefulAddress.json";

    /**
     * 删除常用地址
     */
    String DEL_USUAL_ADDRESS = SERVER_COMMON_URL+"api/usefulAddress/batchDeleteCustomerAddress.json";

    /**
     * 用户退出
     */
    String USER_EXIT = SERVER_URL+"app/223";

    /**
     * 删除收藏司机的url
     */
    String COLLECT_DEL=SERVER_URL+"app/225";

    /**
     * 查询收藏司机的url
     */
    String COLLECT_QUERY=SERVER_URL+"app/226";

    /**
     * 添加收藏司机的url
     */
    String COLLECT_ADD=SERVER_URL+"app/224";

    /**
     * 查询司机详情的url
     */
    String QUERY_DRIVER_DETAILS=SERVER_URL+"app/227";


}
