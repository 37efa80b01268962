/*
 * Lists an order's progress steps. Each row shows a step's description and time, and some rows
 * also show an address. The list is fixed at construction, and there is no setter. Row layout
 * depends on position: rows 1 and 3 show that bean's start and end address, while rows 0, 2 and 4
 * hide the address. Row 4 also hides vLine. Both line views are made visible again at the start of
 * each bind, so a recycled row does not keep row 4's hidden line.
 */
package com.cyrevik.lj.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.pojo.OrderProgessBean;

import java.util.List;

/**
 * 
 * @ClassName: OrderProgessAdapter
 * @Description:订单进程
 * 
 */
public class OrderProgessAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderProgessBean> list;
	private Context context;

	/**
	 * The list is kept by reference and read directly by getCount and getView, so it must not be
	 * null.
	 */
	public OrderProgessAdapter(Context context, List<OrderProgessBean> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** 数据总数 */
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int index) {
		return list.get(index);
	}

	/** 数据的id */
	@Override
	public long getItemId(int index) {
		// The position doubles as the item id.
		return index;
	}

	/** 绑定数据 */
	@Override
	public View getView(int position, View view, ViewGroup paramViewGroup) {
		HolderView holderView;

		if (view == null) {
			holderView = new HolderView();
			view = inflater.inflate(R.layout.order_details_progess_item, null);
			holderView.tvOrderDetailsProgess = (TextView) view
					.findViewById(R.id.tvOrderDetailsProgess);
			holderView.tvOrderDetailsTime = (TextView) view
					.findViewById(R.id.tvOrderDetailsTime);
			holderView.tvOrderDetailsAddress = (TextView) view
					.findViewById(R.id.tvOrderDetailsAddress);
			holderView.vLine = view.findViewById(R.id.vOrderDetailItemLine);
			holderView.vItemLine = view.findViewById(R.id.vOrderDetailItemLine);
			view.setTag(holderView);
		} else {
			holderView = (HolderView) view.getTag();
		}
		OrderProgessBean bean = list.get(position);
		// This resets the lines first, because row 4 hides vLine and a recycled view would
		// otherwise carry that state into another position.
		holderView.vLine.setVisibility(View.VISIBLE);
		holderView.vItemLine.setVisibility(View.VISIBLE);
		if (bean != null) {
			holderView.tvOrderDetailsProgess.setText(bean.getProgess());
			holderView.tvOrderDetailsTime.setText(bean.getTime());
			// Positions above 4 do not change address visibility, so they show whatever the
			// recycled view last had.
			if(position == 0){
				holderView.tvOrderDetailsAddress.setVisibility(View.GONE);
			}else if(position == 1){
				holderView.tvOrderDetailsAddress.setVisibility(View.VISIBLE);
				holderView.tvOrderDetailsAddress.setText(bean.getStartAddress());
			}else if(position == 2){
				holderView.tvOrderDetailsAddress.setVisibility(View.GONE);
			}else if(position == 3){
				holderView.tvOrderDetailsAddress.setVisibility(View.VISIBLE);
				holderView.tvOrderDetailsAddress.setText(bean.getEndAddress());
			}else if(position == 4){
				holderView.tvOrderDetailsAddress.setVisibility(View.GONE);
				// INVISIBLE keeps the view's space in the layout, unlike GONE used for the
				// address.
				holderView.vLine.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}

	public class HolderView {
		public TextView tvOrderDetailsProgess;//进度
		public TextView tvOrderDetailsTime;//时间
		public TextView tvOrderDetailsAddress; //地点
		public View vLine;
		public View vItemLine;
	}
}
