/*
 * Serializable message record; isCheck is the only field with a setter, and isCheck and
 * getSelected both return it.
 */
package com.cyrevik.lj.user.pojo;

import java.io.Serializable;

/**
 * One message to the user (217).
 */
public class MessageInfoBean implements Serializable {
    public String id;
    public String title;
    public String content;
    public String createdDate;
    /**
     * A selection flag held with the message; it defaults to false.
     */
    public boolean isCheck;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getSelected() {
        return isCheck;
    }
}
