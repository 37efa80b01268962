/*
 * Lists MessageInfoBean entries as rows of title, date and content, with a checkbox used for
 * deleting. Each row binds through a tag-held ViewHolder; setDel and setAll set flags that rows
 * read when next bound, and the check state lives on each message, which the box writes back on
 * click. Tapping a row opens MyMsgDetailsActivity with the message passed as a serializable extra.
 */
package com.cyrevik.lj.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.my.MyMsgDetailsActivity;
import com.cyrevik.lj.user.pojo.MessageInfoBean;
import com.lg.common.libary.base.LGBaseAdapter;

/**
 * 我的消息  adapter  lg_lj_adapter_item_mymsg
 *
 */
public class MyMsgAdapter extends LGBaseAdapter {

    public Context        mContext;
    public LayoutInflater mLayoutInflater;

    private boolean       mIsDel = false;
    private boolean       mIsAll = false;

    public MyMsgAdapter(Context context) {
        mContext = context;
        // The inflater is made once here and reused for every new row.
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Delete mode and select-all show on rows bound after the change; select-all also sets every
     * message's check flag at once.
     */
    public void setDel(boolean del) {
        mIsDel = del;
    }

    public void setAll(boolean all) {
        mIsAll = all;
        // Each item is cast to MessageInfoBean, so any other type in the data throws
        // ClassCastException here.
        for (Object message : getDatas()) {
            ((MessageInfoBean) message).setIsCheck(all);
        }
    }

    @Override
    public int getCount() {
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        ViewHolder viewHolder = null;
        // Only new rows inflate and look up views; recycled rows get their holder back from the
        // tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.lg_lj_adapter_item_mymsg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData((MessageInfoBean) getItem(position), position);
        return convertView;
    }

    public class ViewHolder {
        private View     mView;
        private TextView mTvTitle;
        private TextView mTvDate;
        private TextView mTvDetails;
        private CheckBox mCbDell;

        public ViewHolder(View view) {
            mView = view;
            mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
            mTvDate = (TextView) view.findViewById(R.id.tvDate);
            mTvDetails = (TextView) view.findViewById(R.id.tvDetails);
            mCbDell = (CheckBox) view.findViewById(R.id.cbDell);
        }

        public void setData(final MessageInfoBean messageInfoBean, int position) {
            mTvTitle.setText(messageInfoBean.getTitle());
            mTvDate.setText(messageInfoBean.getCreatedDate());
            mTvDetails.setText(messageInfoBean.getContent());
            // In delete mode the date turns INVISIBLE rather than GONE, so it still takes up its
            // space in the row.
            if (mIsDel) {
                mCbDell.setVisibility(View.VISIBLE);
                mTvDate.setVisibility(View.INVISIBLE);
            } else {
                mCbDell.setVisibility(View.GONE);
                mTvDate.setVisibility(View.VISIBLE);
            }
            // The box shows the message's own check flag, which setAll and the box's clicks set.
            mCbDell.setChecked(messageInfoBean.isCheck());
            // Set anew on each bind so a recycled box updates the message now shown; as a click
            // listener it isn't fired by the setChecked above, and the box has already toggled
            // when onClick runs.
            mCbDell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCbDell.isChecked()) {
                        messageInfoBean.setIsCheck(true);
                    } else {
                        messageInfoBean.setIsCheck(false);
                    }
                }
            });

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MyMsgDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole message is passed under "intentMsg", so MessageInfoBean must be
                    // Serializable.
                    bundle.putSerializable("intentMsg", messageInfoBean);
                    intent.putExtras(bundle);
                    // mContext may be any Context, and starting an activity from a non-activity
                    // context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
