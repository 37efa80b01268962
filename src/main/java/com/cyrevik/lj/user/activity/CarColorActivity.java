/*
 * Lists car colors fetched from the server and returns the tapped color's name to the caller.
 * initViews registers the activity as the list's click listener and requests the colors. A
 * successful response replaces carCorlors and installs a new inner CarColorAdapter, which reads
 * that field for every count, item and row. onItemClick puts the color name as the "name" extra in
 * a RESULT_OK intent and finishes. The activity is also a DataCallback, and its onFinish empties
 * carCorlors.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCallback;
import com.cyrevik.lj.user.callback.DataCarColorCallback;
import com.cyrevik.lj.user.pojo.res.CarColorRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;

import java.util.ArrayList;
import java.util.List;

public class CarColorActivity extends LJBaseActivity implements AdapterView.OnItemClickListener, DataCallback{

	private CarColorAdapter adapter;
    /**
     * The adapter reads this list on every call. It is replaced by the response list and emptied
     * by onFinish.
     */
    List<String> carCorlors = new ArrayList<String>();

    @InjectView(R.id.color_list)
    public ListView color_list;

    @Override
    protected int getContainerView() {
        return R.layout.activity_car_color;
    }

    @Override
    protected void initViews() {
        // Taps can only arrive once an adapter supplies rows, so the handler can rely on adapter
        // being set.
        color_list.setOnItemClickListener(this);
        LJMineHttpApi.reqCarColors(this.getApplicationContext(),true, new DataCarColorCallback() {
            @Override
            public void onSuccess(CarColorRes response) {
                // When getResult is false, the list and adapter are left as they were, so the
                // screen shows no rows.
                if(response.getResult()){

                    carCorlors=response.getData();

                    adapter=new CarColorAdapter();
                    color_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        });


    }
	@Override
	protected void onResume() {
		super.onResume();
     	
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An empty name sets a canceled result and keeps the activity open with a toast instead of
		// returning.
		String colorName= adapter.getItem(position).toString();

		 if(!colorName.equals("")){
			 Intent it=new Intent();
			 it.putExtra("name",colorName);
			 setResult(RESULT_OK, it);
			 finish();
		 }else{
			 setResult(RESULT_CANCELED);
			 showToast("获取车型失败,请重试");
		 }




	}



	/**
	 * Row holder cached as the row view's tag. Only address is filled in.
	 */
	class CacheView {
		ImageView btn_edit;
		TextView address;
	}

	class CarColorAdapter extends BaseAdapter{
		LayoutInflater inflater;
		CacheView cv;
		@Override
		public int getCount() {
			return carCorlors.size();
		}

		@Override
		public Object getItem(int position) {
			return carCorlors.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, and the click handler uses only position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is passed in; otherwise its holder is
			// read back from the tag.
			if (convertView == null) {
                inflater=LayoutInflater.from(CarColorActivity.this);
				cv=new CacheView();
				convertView = inflater.inflate(R.layout.listview_item_car_property, null);
				cv.address = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(cv);
			} else {
				cv=(CacheView) convertView.getTag();
			}
			cv.address.setText(getItem(position).toString());
			return convertView;
		}

	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_car_color);
	}

	@Override
	public void onFinish() {
		// Empties the list the adapter reads from, so after the next refresh of the list it shows
		// no rows.
		carCorlors.clear();
	}
}
