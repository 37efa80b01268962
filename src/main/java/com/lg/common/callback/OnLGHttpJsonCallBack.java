package com.lg.common.callback;

import com.lg.common.libary.callback.LgHttpJsonCallBack;

/**
 * HTTP handler of the common library's requests; the subclass parses the body into T.
 */
public abstract class OnLGHttpJsonCallBack<T> extends LgHttpJsonCallBack<T> {
}
