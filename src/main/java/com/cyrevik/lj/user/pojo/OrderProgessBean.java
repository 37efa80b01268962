/*
 * Read-only step record holding the step text, its time and the two addresses as plain strings,
 * with no setters.
 */
package com.cyrevik.lj.user.pojo;

/**
 * One step of an order's progress.
 */
public class OrderProgessBean {
    public String progess;
    public String time;
    public String startAddress;
    public String endAddress;

    public String getProgess() {
        return progess;
    }

    public String getTime() {
        return time;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
