/*
 * Shows CollectBean entries as driver rows, each with a photo, name, driving years and count,
 * score, duty state, distance and a checkbox used for deleting. Rows bind through a tag-held
 * ViewHolder whose setData takes one CollectBean, so every item in getDatas must be a CollectBean.
 * setDel and setAll switch delete mode and check all or none; their flags are read when rows are
 * next bound, while the check state itself lives on each bean, which the checkbox writes back on
 * click. Tapping a row opens DriverDetailFragment for that row's driver.
 */
package com.cyrevik.lj.user.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.fragment.DriverDetailFragment;
import com.cyrevik.lj.user.pojo.CollectBean;
import com.lg.common.libary.base.LGBaseAdapter;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 收藏适配器
 *
 */
public class CollectAdapter extends LGBaseAdapter {

    public Activity mContext;
    public LayoutInflater mLayoutInflater;

    /* 显示图片参数配置 */
    private DisplayImageOptions mDisplayImageOptions = null;
    private boolean mIsDel = false;
    private boolean mIsAll = false;

    public CollectAdapter(Activity context) {
        mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        // Every image state (loading, empty URI, failure) falls back to the same icon; images are
        // cached in memory and on disk, drawn through a rounded displayer, and decoded as RGB_565,
        // which uses two bytes per pixel instead of four.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon)
                .showImageForEmptyUri(R.drawable.icon)
                .showImageOnFail(R.drawable.icon).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    
    /**
     * Delete mode and select-all show on rows bound after the change; select-all also sets every
     * bean's check flag at once.
     */
    public void setDel(boolean del){
        mIsDel = del;
    }
    public void setAll(boolean all){
        mIsAll = all;
        // Each item is cast to CollectBean, so any other type in the data throws
        // ClassCastException here.
        for (Object bean : getDatas()) {
            ((CollectBean) bean).setIsCheck(all);
        }
    }

    @Override
    public int getCount() {
        // No data counts as zero rows.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int pos) {
        // Uses the position as the id, so ids follow list order, not item identity.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        ViewHolder viewHolder = null;
        // New rows build a ViewHolder that looks up all child views once; recycled rows reuse the
        // holder kept in the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.lg_lj_adapter_item_collect, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData((CollectBean) getItem(position), position);
        return convertView;
    }

    public class ViewHolder {
        private TextView mTvName;
        private TextView mTvAge;
        private TextView mTvNum;
        private TextView mTvState;
        private TextView mTvDistance;
        private RatingBar mRbScoreBar;
        private ImageView mImgHead;
        private CheckBox mCbDell;
        private View mView;

        public ViewHolder(View view) {
            mView = view;
            mTvName = (TextView) view.findViewById(R.id.tvName);
            mTvAge = (TextView) view.findViewById(R.id.tvAge);
            mTvNum = (TextView) view.findViewById(R.id.tvNum);
            mTvState = (TextView) view.findViewById(R.id.tvState);
            mTvDistance = (TextView) view.findViewById(R.id.tvDistance);
            mRbScoreBar = (RatingBar) view.findViewById(R.id.rbScoreBar);
            mImgHead = (ImageView) view.findViewById(R.id.imgHead);
            mCbDell = (CheckBox) view.findViewById(R.id.cbDell);
        }

        public void setData(final CollectBean collectBean, int position) {
            ImageLoader.getInstance().displayImage(collectBean.getPhoto(),
                    mImgHead, mDisplayImageOptions);
            mTvName.setText(collectBean.getName());
            // Driving years and count are shown as the number with a fixed suffix character
            // appended.
            mTvAge.setText(collectBean.getDriveAge() + "年");
            mTvNum.setText(collectBean.getDriveNum() + "次");
            mRbScoreBar.setProgress(collectBean.getScore());
            // A duty status of 0 picks the pressed-style background, the driver_state colour and a
            // hidden distance; any other value picks the normal background, topbar_blue and a
            // visible distance.
            if (collectBean.getDutyStatus() == 0) {
                mTvState
                        .setBackgroundResource(R.drawable.lg_lj_item_driverstate_press_selector);
                mTvState.setText("已下班");
                mTvState.setTextColor(mContext.getResources().getColor(
                        R.color.driver_state));
                mTvDistance.setVisibility(View.GONE);
            } else {
                mTvState
                        .setBackgroundResource(R.drawable.lg_lj_item_driverstate_normal_selector);
                mTvState.setText("上班中");
                mTvState.setTextColor(mContext.getResources().getColor(
                        R.color.topbar_blue));
                mTvDistance.setVisibility(View.VISIBLE);
                Double dis = collectBean.getDistance();
                // intValue truncates toward zero, so a distance of 12.9 shows as "12m"; the value
                // is unboxed, so getDistance must be non-null whenever the duty status isn't 0.
                mTvDistance.setText(String.valueOf(dis.intValue()) + "m");
            }
            // This block runs after the duty-status block, so its visibility settings replace the
            // ones made there; out of delete mode an off-duty driver's distance stays hidden.
            if(mIsDel){
                mCbDell.setVisibility(View.VISIBLE);
                mTvDistance.setVisibility(View.GONE);
                mTvState.setVisibility(View.GONE);
            }else{
                mCbDell.setVisibility(View.GONE);
                mTvDistance.setVisibility(collectBean.getDutyStatus() == 0 ? View.GONE : View.VISIBLE);
                mTvState.setVisibility(View.VISIBLE);
            }
            // The box shows the bean's own check flag, which setAll and the box's clicks set.
            mCbDell.setChecked(collectBean.isCheck());
            // A fresh listener on each bind replaces the old one, so a recycled box writes to the
            // bean now shown; being a click listener, it isn't fired by the setChecked above. The
            // box has already toggled when onClick runs, so isChecked gives the new state.
            mCbDell.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(mCbDell.isChecked()){
                        collectBean.setIsCheck(true);
                    }else{
                        collectBean.setIsCheck(false);
                    }
                }
            });
            
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("DriverId", collectBean.getDriverId());
                    bundle.putInt("tag", 1);
                    // Passes the driver id under "DriverId" and a tag value of 1 in the bundle the
                    // detail screen is started with.
                    LGFrameFragmentActivity.startCommonActivity(mContext,
                            DriverDetailFragment.class, true, bundle);
                }
            });

        }
    }

}
