/*
 * The common envelope of server answers, which typed results extend with their own data field.
 */
package com.lg.common.bean;

import java.io.Serializable;

/**
 * The server's answer envelope: {result, code, message}.
 */
public class BaseBean implements Serializable {
	/**
	 * Unset fields keep the Java defaults: false, 0 and null.
	 */
	private boolean result;
	private int code;
	private String message;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
