/*
 * Two-level reply: result and message come from BaseParam, and the driver's fields sit in the
 * nested Data, which is null when the reply has none.
 */
package com.cyrevik.lj.user.pojo;

/**
 * Reply with one driver's details; distance in metres, isStored 1 when collected.
 */
public class DriverDetails extends BaseParam {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String photo;
        public String name;
        public String driverCode;
        public String account;
        public String birthplace;
        public String familiarCarType;
        /**
         * A double in metres, so 1530.0 means 1.53 km.
         */
        public double distance;
        public int driveNum;
        public int driveAge;
        public int score;
        /**
         * Compare isStored with 1 instead of treating it as a boolean; an absent field leaves the
         * default 0.
         */
        public int isStored;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getDriverCode() {
            return driverCode;
        }

        public String getAccount() {
            return account;
        }

        public String getBirthplace() {
            return birthplace;
        }

        public String getFamiliarCarType() {
            return familiarCarType;
        }

        public double getDistance() {
            return distance;
        }

        public int getDriveNum() {
            return driveNum;
        }

        public int getDriveAge() {
            return driveAge;
        }

        public int getScore() {
            return score;
        }

        public int getIsStored() {
            return isStored;
        }
    }
}
