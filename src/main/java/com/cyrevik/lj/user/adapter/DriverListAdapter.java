/*
 * Shows DriverItemBase entries as rows with a sized head photo, driving years and count, distance,
 * name and score. The list must be set through setList before the list view asks for its count,
 * since getCount reads it directly. Each photo URL gets a size suffix built once at construction
 * from the x180 dimension.
 */
package com.cyrevik.lj.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.pojo.DriverItemBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DriverListAdapter extends BaseAdapter {
    private Context context;
    private List<DriverItemBase> list;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row being bound; getView overwrites it on every call before using
     * it.
     */
    private CacheView cv;

    String IMG_SIZE = "";
    
    

    public DriverListAdapter(Context context) {
        this.context = context;
        // Builds "@<w>w_<h>h" with the same pixel size for both parts; if x180 resolves to 180 px,
        // the suffix is "@180w_180h", appended to each photo URL.
        IMG_SIZE = "@"
                + context.getResources().getDimensionPixelSize(
                        R.dimen.x180)
                + "w_"
                + context.getResources().getDimensionPixelSize(
                        R.dimen.x180) + "h";
    }
    

    public List<DriverItemBase> getList() {
        return list;
    }

    public void setList(List<DriverItemBase> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DriverItemBase getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.listview_item_diverlist, null);
            cv = new CacheView();
            cv.img_headview = (ImageView) convertView.findViewById(R.id.img_headview);
            cv.driveAge = (TextView) convertView.findViewById(R.id.tv_year_value);
            cv.driveNum = (TextView) convertView.findViewById(R.id.tv_time_value);
            cv.score_bar = (RatingBar) convertView.findViewById(R.id.score_bar);
            cv.tv_distance = (TextView) convertView
                    .findViewById(R.id.tv_distance);
            cv.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            cv.btn_item_go = (TextView) convertView.findViewById(R.id.btn_item_right);
            convertView.setTag(cv);
        } else {
            cv = (CacheView) convertView.getTag();
        }
        // The photo URL gets the size suffix, and display settings come from the application-wide
        // options.
        ImageLoader.getInstance().displayImage(getItem(position).getPhoto()+IMG_SIZE, 
                cv.img_headview, LgUserApplication.options);
        // Concatenating with an empty string turns the numbers into text.
        cv.driveAge.setText("" + getItem(position).getDriveAge());
        cv.driveNum.setText("" + getItem(position).getDriveNum());
        Double dis = getItem(position).getDistance();
        // intValue truncates, so 45.7 shows as "45m"; the distance is unboxed and must be
        // non-null.
        cv.tv_distance.setText(dis.intValue()+"m");
        // A null name shows a fixed placeholder instead, so a recycled row never keeps the
        // previous driver's name.
        if(getItem(position).getName() == null){
            cv.tv_name.setText("未设置");
        }else{
            cv.tv_name.setText(getItem(position).getName());
        }
        cv.score_bar.setProgress(getItem(position).getScore());
        return convertView;
    }

    class CacheView {
        ImageView img_headview;
        TextView driveAge;
        TextView driveNum;
        TextView tv_name; 
        RatingBar score_bar;
        TextView tv_distance;
        TextView btn_item_go;
    }
}
