/*
 * Defines an empty type that has no fields or methods and extends only Object.
 */
package com.cyrevik.lj.user.pojo;

public class AddAddressResultBase {
}
