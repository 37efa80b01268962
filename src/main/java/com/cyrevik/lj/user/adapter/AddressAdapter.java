/*
 * Binds a list of address items to rows that show a title and an address line, reusing each row's
 * looked-up views through a holder kept in the view's tag. The addressType given at construction
 * picks the row icon: only HISTORY_ADDRESS swaps in the search-history drawable, and any other
 * value leaves the layout's own icon.
 */
package com.cyrevik.lj.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.pojo.AddressItemBase;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list itself, so later changes to that list show once the list view is
     * refreshed with notifyDataSetChanged.
     */
    private List<AddressItemBase> data;
    private LayoutInflater inflater;
    private int addressType;

    public static final int USUAL_ADDRESS = 1;
    public static final int HISTORY_ADDRESS = 2;

    public AddressAdapter(Context context, List<AddressItemBase> searchHistory,
            int addressType) {
        this.addressType = addressType;
        this.context = context;
        this.data = searchHistory;
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public AddressItemBase getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids can't tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CacheView cv;
        // A null convertView means there is no row to recycle: inflate one, look up its three
        // views once and keep them in the tag for later binds.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            cv = new CacheView();
            convertView = inflater.inflate(
                    R.layout.listview_item_ususal_addresses, null);
            cv.icon = (ImageView) convertView.findViewById(R.id.icon_address);
            cv.addr_name = (TextView) convertView
                    .findViewById(R.id.tv_addr_name);
            cv.addr_locate = (TextView) convertView
                    .findViewById(R.id.tv_addr_locate);
            convertView.setTag(cv);
        } else {
            cv = (CacheView) convertView.getTag();
        }
        cv.addr_name.setText(getItem(position).getTitle());
        cv.addr_locate.setText(getItem(position).getAddress());
        if (addressType == HISTORY_ADDRESS) {
            cv.icon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.icon_search_history));
        }
        return convertView;
    }

    /**
     * Keeps a row's child views so that recycled rows skip the findViewById lookups.
     */
    class CacheView {
        ImageView icon;
        TextView addr_name;
        TextView addr_locate;
    }
}
