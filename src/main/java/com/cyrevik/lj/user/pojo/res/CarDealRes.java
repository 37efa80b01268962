package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseBean;

/**
 * Adds no members; everything it carries comes from BaseBean.
 */
public class CarDealRes extends BaseBean {

}
