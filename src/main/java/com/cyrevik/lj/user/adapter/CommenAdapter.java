/*
 * Lists CommenData entries as rows showing a score bar, the comment content, its created date and
 * the customer name. Data arrives through setDatas, and each row binds through a ViewHolder kept
 * in the view's tag.
 */
package com.cyrevik.lj.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.pojo.CommentResultBase.CommenData;

import java.util.List;

/**
 * 评论adapter
 */

public class CommenAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommenData> mCommenDatas;
    
    public CommenAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<CommenData> data) {
        // Stores the reference only; the list view shows the new data after notifyDataSetChanged.
        mCommenDatas = data;
    }

    @Override
    public int getCount() {
        // With no list yet there are zero rows, so the list view asks for no positions until data
        // is set.
        return mCommenDatas == null ? 0 : mCommenDatas.size();
    }

    @Override
    public CommenData getItem(int position) {
        // Returns null when there is no list; with a list, a position outside it throws from
        // List.get.
        return mCommenDatas == null ? null : mCommenDatas.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.lg_lj_listitem_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // setData reads the item's fields directly, so every entry in the list must be non-null.
        viewHolder.setData(getItem(position));
        return convertView;
    }

    public class ViewHolder {

        RatingBar score_bar;
        TextView tv_content;
        TextView tv_createdDate;
        TextView tv_name;

       /**
        * Looks up the four child views once per inflated row.
        */
       public ViewHolder(View view) {
            score_bar = (RatingBar) view.findViewById(R.id.score_bar);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_createdDate = (TextView) view.findViewById(R.id.tv_createdDate);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }

        public void setData(CommenData commenData) {
            score_bar.setProgress(commenData.getScore());
            tv_content.setText(commenData.getContent());
            tv_createdDate.setText(commenData.getCreatedDate());
            tv_name.setText(commenData.getCustomerName());
        }
    }
}
