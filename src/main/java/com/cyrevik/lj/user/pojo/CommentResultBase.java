/*
 * Reply whose data is a list of reviews, each with a score, text, date and reviewer name; it does
 * not extend BaseParam, so it has no result or message fields.
 */
package com.cyrevik.lj.user.pojo;

import java.util.List;

/**
 * A driver's reviews (reply 109).
 */
public class CommentResultBase {
    public List<CommenData> data;

    public List<CommenData> getData() {
        return data;
    }

    public static class CommenData {
        public int score;
        public String content;
        public String createdDate;
        public String customerName;

        public int getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCustomerName() {
            return customerName;
        }
    }
}
