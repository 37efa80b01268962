/*
 * Abstract adapter base that holds the list of items a subclass shows, replaced as a whole by
 * setData.
 */
package com.lg.common.libary.base;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class LGBaseAdapter extends BaseAdapter {

    public List mDatas;

    public void setData(List datas){
        this.mDatas = datas;
    }

    public List getDatas(){
        return this.mDatas;
    }
}
