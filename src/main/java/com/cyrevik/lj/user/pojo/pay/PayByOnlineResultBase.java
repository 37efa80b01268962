package com.cyrevik.lj.user.pojo.pay;

import com.cyrevik.lj.user.pojo.BaseParam;

/**
 * Reply to paying online from the balance (368).
 */
public class PayByOnlineResultBase extends BaseParam {
}
