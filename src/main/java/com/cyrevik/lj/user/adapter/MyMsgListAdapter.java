/*
 * Binds a list of message beans to rows that show content, title and creation date, with a
 * checkbox that works as a selection box only in edit mode. The owner supplies the list, the edit
 * flag and the handler through the setters, and the list view then asks for rows. Checkbox changes
 * are not written back to the beans. Instead they are posted to the handler as message 100,
 * carrying the row position and the new state, so the owner keeps the selection. Tapping a row
 * opens the message details screen with that row's bean attached as a serializable extra.
 */
package com.cyrevik.lj.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.my.MyMsgDetailsActivity;
import com.cyrevik.lj.user.pojo.MessageInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 
 * @ClassName: MyMsgListAdapter
 * @Description:消息适配器
 *
 */
public class MyMsgListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MessageInfoBean> list;
	private Handler handler;
	private Context context;
	private boolean isEdit;
	protected ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * The inflater fetched here is replaced from the same context on every getView call. The
	 * display options built below are fixed for the adapter's lifetime.
	 */
	public MyMsgListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		/** 异步加载图片所用 */
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.demo_car)
				.showImageForEmptyUri(R.drawable.demo_car)
				.showImageOnLoading(R.drawable.demo_car).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

	}

	/** 数据总数 */
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached to a list view before
		// setList is called.
		return list == null ? 0 : list.size();
	}

	@Override
	public MessageInfoBean getItem(int position) {
		// There is no null check here, unlike getCount, so the list must be set before items are
		// requested.
		return list.get(position);
	}

	/** 数据的id */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	/** 绑定数据 */
	@SuppressLint("InflateParams") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		final HolderView holderView;
		// Children are looked up only when a row is first inflated, and the holder is kept in the
		// view's tag. A recycled view reuses that holder, so every field bound below must be set
		// on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_my_msg_item, null);
			holderView = new HolderView();
			holderView.contentTv = (TextView) convertView
					.findViewById(R.id.my_msg_content_tv);
			holderView.whyTv = (TextView) convertView
					.findViewById(R.id.my_msg_why_tv);
			holderView.timeTv = (TextView) convertView
					.findViewById(R.id.my_msg_time_tv);
			holderView.rightCb = (CheckBox) convertView
					.findViewById(R.id.my_msg_item_right_tv);
			holderView.headIv = (ImageView) convertView
					.findViewById(R.id.my_msg_pic_iv);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		/** 绑定数据 */
		final MessageInfoBean bean = list.get(position);
		// A null bean skips binding, so a recycled row keeps the texts of the row it last showed.
		// The listeners below are still attached.
		if (bean != null) {
			holderView.contentTv.setText(bean.getContent());
			holderView.whyTv.setText(bean.getTitle());
			holderView.timeTv.setText(bean.getCreatedDate());

			// In edit mode the checked state is set on every bind, because a recycled checkbox
			// still shows the state of the row it last displayed. The previous row's listener is
			// dropped first, so that setting it does not report the previous row's position.
			holderView.rightCb.setOnCheckedChangeListener(null);
			if (isEdit) {
				holderView.rightCb.setBackgroundResource(R.drawable.checkbox);
				holderView.rightCb.setClickable(true);
				// The state is copied from the bean's selected flag. It is set while no listener
				// is attached, so it does not echo back to the handler.
				if (bean.getSelected()) {
					holderView.rightCb.setChecked(true);
				} else {
					holderView.rightCb.setChecked(false);
				}
			} else {
				// Outside edit mode the checkbox only shows the detail icon drawable and ignores
				// clicks. Its checked state is left as it was.
				holderView.rightCb
						.setBackgroundResource(R.drawable.mine_item_detail_icon);
				holderView.rightCb.setClickable(false);
			}
		}
		// The listener is attached after the state is set, and it captures this call's position. A
		// recycled checkbox therefore reports the row it shows now. The handler must be set, or
		// the first toggle fails. The bundle's "id" holds the list position, not a bean id.
		holderView.rightCb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putInt("id", position);
						bundle.putBoolean("selected", isChecked);
						msg.setData(bundle);
						msg.what = 100;
						handler.sendMessage(msg);
					}
				});
		// A new click listener replaces the previous one on each bind, so a tap opens the bean
		// captured for the current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MyMsgDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("intentMsg", bean);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/** Holder类 */
	public class HolderView {
		/** 头像 */
		public ImageView headIv;
		/** 标题 */
		public TextView whyTv;
		/** 内容 */
		public TextView contentTv;
		/** 时间 */
		public TextView timeTv;
		/** 编辑时的选择框 */
		private CheckBox rightCb;
	}

	public List<MessageInfoBean> getList() {
		return list;
	}

	/**
	 * The reference is stored as given. The caller must call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setList(List<MessageInfoBean> list) {
		this.list = list;
	}

	public boolean isEdit() {
		return isEdit;
	}

	/**
	 * The mode only takes effect when rows are bound again, so the caller must refresh the list
	 * view after changing it.
	 */
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
