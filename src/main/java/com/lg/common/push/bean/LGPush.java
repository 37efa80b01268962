/*
 * Declares an empty class with no fields or methods.
 */
package com.lg.common.push.bean;

public class LGPush {
}
