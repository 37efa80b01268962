/*
 * Parameterless completion callback: implementers receive only the signal that work finished.
 */
package com.cyrevik.lj.user.callback;

public interface DataCallback{

    void onFinish();
}
