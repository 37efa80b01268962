/*
 * Single-method callback that hands a BooleanResult to its listener when an operation finishes.
 */
package com.cyrevik.lj.user.callback;

public interface BoolCallback {
	
	public void onFinish(BooleanResult booleanResult);
	
}
