/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.cyrevik.lj.user.fragment.order;

public class MyOrderDataFragment {
}
