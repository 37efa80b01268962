/*
 * Shows orders as rows with start place, end place, creation date, driver name, a status label and
 * the driver photo. The photo is loaded through the shared image loader with the application-wide
 * display options. The list starts as an empty ArrayList and setList ignores null, so getCount
 * never meets a null list. The constructor builds a size suffix that is appended to every photo
 * URL. For example, if x180 resolves to 180 pixels, the URL "p.jpg" becomes "p.jpg@180w_180h".
 */
package com.cyrevik.lj.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.pojo.OrderListItemBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<OrderListItemBase> list = new ArrayList<OrderListItemBase>();
	private int orderType;
	/**
	 * Stays empty until the constructor fills it in from the x180 dimension, in device pixels,
	 * used for both width and height.
	 */
	String IMG_SIZE = "";
	public MyOrderListAdapter(Context context) {
		this.context = context;
		IMG_SIZE = "@"
				+ context.getResources().getDimensionPixelSize(R.dimen.x180)
				+ "w_"
				+ context.getResources().getDimensionPixelSize(R.dimen.x180)
				+ "h";
	}

	/**
	 * A null argument keeps the current list. Otherwise the caller's list is used by reference,
	 * without a copy. Nothing here notifies the list view.
	 */
	public void setList(List<OrderListItemBase> list) {
		// 如果参数非空，用参数替换集合
		if (null != list) {
			this.list = list;
		}
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public OrderListItemBase getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheView cv = null;
		// The inflater is created only when a new row view is needed. Recycled rows get their
		// holder back from the tag.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.listview_item_orders, null);
			cv = new CacheView();
			cv.addr_start = (TextView)convertView.findViewById(R.id.addr_start);
			cv.img_headview = (ImageView)convertView.findViewById(R.id.img_headview);
			cv.order_type = (ImageView)convertView
					.findViewById(R.id.order_type);
			cv.tv_end = (TextView)convertView
					.findViewById(R.id.tv_end);
			cv.tv_makeorder_date = (TextView)convertView
					.findViewById(R.id.tv_makeorder_date);
			cv.tv_name = (TextView)convertView
					.findViewById(R.id.tv_name);
			cv.tv_order_state = (TextView)convertView
					.findViewById(R.id.tv_order_state);
			convertView.setTag(cv);
		} else {
			cv = (CacheView)convertView.getTag();
		}
		// Each getItem call indexes the list again. Every field is rebound because the view may be
		// recycled from another order.
		cv.addr_start.setText(getItem(position).getStartPlace());
		cv.addr_start.setSingleLine();
		// valueOf("END") yields TruncateAt.END, so a long address stays on one line and ends in an
		// ellipsis.
		cv.addr_start.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		// Status codes: -3, -2 and -1 are cancellations by the system, the driver and the user. 0
		// to 6 run from reserved to completed. Any other value leaves the label unchanged. The
		// icon a recycled row showed for a reserved order is cleared first.
		cv.order_type.setBackgroundResource(0);
		switch (getItem(position).getOrderStatus()) {
		case -3:
			cv.tv_order_state.setText("系统已撤销");
			break;
		case -2:
			cv.tv_order_state.setText("司机已撤销");
			break;
		case -1:
			cv.tv_order_state.setText("用户已撤销");
			break;
		case 0:
			cv.tv_order_state.setText("预约中");
			cv.order_type.setBackgroundResource(R.drawable.reserve_state_icon);
			break;
		case 1:
			cv.tv_order_state.setText("已接单");
			break;
		case 2:
			cv.tv_order_state.setText("到达出发地点");
			break;
		case 3:
			cv.tv_order_state.setText("已出发");
			break;
		case 4:
			cv.tv_order_state.setText("到达目的地");
			break;
		case 5:
			cv.tv_order_state.setText("待评价");
			break;
		case 6:
			cv.tv_order_state.setText("已完成");
			break;
		}
		cv.tv_end.setSingleLine();
		cv.tv_end.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		cv.tv_end.setText(getItem(position).getEndPlace());
		cv.tv_makeorder_date.setText(getItem(position).getCreatedDate());
		cv.tv_name.setText(getItem(position).getDriverName());
		// The suffix is added to the photo string as is, so the server receives the size suffix on
		// every request.
		ImageLoader.getInstance().displayImage(getItem(position).getDriverPhoto()+IMG_SIZE, cv.img_headview, LgUserApplication.options);
		return convertView;
	}

	class CacheView
	{
		TextView addr_start;
		ImageView img_headview;

		ImageView order_type;
		TextView tv_end;
		TextView tv_makeorder_date;
		TextView tv_name;
		TextView tv_order_state;
		

	}
	
}
