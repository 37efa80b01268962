package com.lg.common.bean;

/**
 * Answer of a shadow-service request; only its envelope is read.
 */
public class ShadowCommentListResult extends BaseBean {
}
