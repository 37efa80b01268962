/*
 * Abstract callback through which PushManager hands over the LeanCloud installation id.
 */
package com.lg.common.push;

public abstract class OnPusCallBack {
	public abstract void onLeanCloudResult(String result);
}
