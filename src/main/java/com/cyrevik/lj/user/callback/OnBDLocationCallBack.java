/*
 * Immutable holder of one BDLocation, returned by the getter exactly as given to the constructor.
 */
package com.cyrevik.lj.user.callback;

import com.baidu.location.BDLocation;

/**
 * Event posted with each location fix.
 */
public class OnBDLocationCallBack {
    private BDLocation bdLocation;

    public OnBDLocationCallBack(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }
}
