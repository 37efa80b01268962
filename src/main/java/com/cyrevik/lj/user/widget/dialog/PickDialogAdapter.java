/*
 * Backs the pick list with a String array. getCount reports the array's length, or 0 when no array
 * is set. getView inflates the row layout only when there is no recycled view, and caches the
 * row's TextView in a viewHolder stored as the view's tag, so recycled rows skip findViewById.
 */
package com.cyrevik.lj.user.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevik.lj.user.R;

public class PickDialogAdapter extends BaseAdapter {
    public Context mContext;
    public String[] mList;
    public LayoutInflater mInflater;
    
    public PickDialogAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    
    /**
     * Only the reference is kept and notifyDataSetChanged is not called, so set the data before
     * the adapter is attached to the list, as PickDialog does.
     */
    public void setData(String[] items){
        mList = items;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder vHolder;
        if (convertView == null) {
            // With a null parent, the layout params of the row XML root are not applied, and the
            // ListView gives the row its default params.
            convertView = mInflater.inflate(R.layout.lg_lj_pick_dialog_list, null);
            vHolder = new viewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            // The tag was set when this adapter inflated the view, so the cast holds for views it
            // recycles.
            vHolder = (viewHolder) convertView.getTag();
        }
        vHolder.setData(mList[position]);
        return convertView;
    }

    public class viewHolder {
        public TextView mTvText;

        public viewHolder(View view) {
            mTvText = (TextView) view.findViewById(R.id.tvDialogText);
        }

        public void setData(String item) {
            mTvText.setText(item);
        }
    }
}
