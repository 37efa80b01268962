package com.cyrevik.lj.user.pojo;

/**
 * An uploaded picture's URL.
 */
public class PicBean {
    public String photo;

    public String getPhoto() {
        return photo;
    }
}
