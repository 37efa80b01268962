package com.cyrevik.lj.user.pojo;

/**
 * The {result, message} envelope read by OnBaseCallBack users.
 */
public class BaseBean extends BaseParam {
}
