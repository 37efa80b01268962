/*
 * Unlike its sibling classes, this TransactionRecordResult onSuccess is concrete and empty, so
 * subclasses need not override it.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.TransactionRecordResult;

public abstract class OnTransactionRecordCallback extends com.lg.common.callback.OnBaseCallBack {
    public void onSuccess(TransactionRecordResult transactionRecordResult) {
    }
}
