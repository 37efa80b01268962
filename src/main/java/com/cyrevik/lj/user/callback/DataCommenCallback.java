/*
 * Adds a required CommentResultBase onSuccess overload and inherits OnBaseCallBack's no-op fail
 * and finish hooks.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.CommentResultBase;

public abstract class DataCommenCallback extends OnBaseCallBack{

    public abstract void onSuccess(CommentResultBase base);
}
