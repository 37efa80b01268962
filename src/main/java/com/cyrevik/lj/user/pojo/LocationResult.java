/*
 * Wraps one Location in a public data field that getData and setData also reach. The field stays
 * null until it is set, so getData returns null on a result that carries no location.
 */
package com.cyrevik.lj.user.pojo;

public class LocationResult {

    /**
     * data : {"provider":"system","time":1493284136000,"accuracy":0,"altitude":0,"elapsedRealtimeNanos":0,"lat":39.897728,"latitude":39.897728,"lng":102.260639,"longitude":102.260639,"locationLatLng":"39.897728,102.260639","altitudeOfGeoid":0,"augmentedLevel":0,"errorInfo":0,"verticalExpectedError":0,"vectorXSpeed":0,"vectorYSpeed":0,"vectorZSpeed":0}
     */

    public Location data;

    public Location getData() {
        return data;
    }

    public void setData(Location data) {
        this.data = data;
    }
}
