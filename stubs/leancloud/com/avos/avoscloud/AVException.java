// Stand-in for LeanCloud's error type (the stand-in's saves never fail).
package com.avos.avoscloud;

public class AVException extends Exception {
}
