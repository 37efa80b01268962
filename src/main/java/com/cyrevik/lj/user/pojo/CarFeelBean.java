package com.cyrevik.lj.user.pojo;

/**
 * One post of a driver (reply 113).
 */
public class CarFeelBean {
    public String createdTime;
    public String content;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getContent() {
        return content;
    }
}
