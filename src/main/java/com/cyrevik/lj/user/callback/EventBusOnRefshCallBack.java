/*
 * An empty class whose instances carry no state, so only their type distinguishes them.
 */
package com.cyrevik.lj.user.callback;

public class EventBusOnRefshCallBack {
}
