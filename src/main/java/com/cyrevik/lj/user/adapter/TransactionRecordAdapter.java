/*
 * Shows transaction records as rows with the amount plus a yuan suffix, the order id after a
 * transaction-number prefix, the date, and a title and icon chosen by transaction type. Records
 * arrive through setDatas, and a null list counts as empty. The holder finds its views once in its
 * constructor, and setData rebinds them for each row. For example, if getOrderMoney returns 50 and
 * getOrderId returns 123, the row shows "50元" and "交易号:123".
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
import com.cyrevik.lj.user.pojo.TransactionRecordResult;

import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {
	private List<TransactionRecordResult.TransactionRecord> mTransactionRecords;
	public final String STR_ORDER = "交易号:";
	public final String STR_PRICE = "元";
	private Context mContext;

	public TransactionRecordAdapter(Context context) {
		mContext = context;
	}

	/**
	 * The list is stored by reference. The caller must call notifyDataSetChanged to redraw.
	 */
	public void setDatas(List<TransactionRecordResult.TransactionRecord> transactionRecords) {
		this.mTransactionRecords = transactionRecords;
	}

	@Override
	public int getCount() {
		return mTransactionRecords == null ? 0 : mTransactionRecords.size();
	}

	@Override
	public TransactionRecordResult.TransactionRecord getItem(int position) {
		return mTransactionRecords == null ? null : mTransactionRecords
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row gets a fresh holder stored in its tag. A recycled row reuses its holder, and
		// setData overwrites every field.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lg_lj_adapter_transaction_record_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// 获取缓存
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.setData(getItem(position));
		return convertView;
	}

	public class ViewHolder {
		public TextView mTvPrice;
		public TextView mTvOrderId;
		public TextView mTvTime;
		public TextView mTvTitle;
		public ImageView mImgTransactionRecord;

		public ViewHolder(View view) {
			// 初始化
			mTvPrice = (TextView) view.findViewById(R.id.tvPrice);
			mTvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
			mTvTime = (TextView) view.findViewById(R.id.tvTime);
			mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
			mImgTransactionRecord = (ImageView) view.findViewById(R.id.imgTransactionRecord);
		}

		/**
		 * Only the exact string "recharge" picks the income icon and the title 充值. Any other type,
		 * including a different case, shows the expenditure icon and 消费.
		 */
		public void setData(TransactionRecordResult.TransactionRecord transactionRecord) {
			mTvPrice.setText(transactionRecord.getOrderMoney() + STR_PRICE);
			mTvOrderId.setText(STR_ORDER + transactionRecord.getOrderId());
			mTvTime.setText(transactionRecord.getOrderDate());
			if (transactionRecord.getOrderTransactionType().equals(
					"recharge")) {
				mImgTransactionRecord.setImageResource(R.drawable.ic_er_earning);
				mTvTitle.setText("充值");
			} else {
				mImgTransactionRecord.setImageResource(R.drawable.ic_er_expenditure);
				mTvTitle.setText("消费");
			}
		}
	}
}
