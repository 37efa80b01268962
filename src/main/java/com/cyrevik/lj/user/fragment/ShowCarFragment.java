/*
 * Shows one car's brand, series, model, color, plate and photo without a toolbar, and reports a
 * tap on the car name to a handler supplied by the host. The caller sets it up through setCar,
 * which also prepares the image loader and its options, and through setHandler before the views
 * are built. initViews then fills the views from carInfo.
 */
package com.cyrevik.lj.user.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.cyrevik.lj.user.pojo.CarInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ShowCarFragment extends LJBaseFragment {

	private CarInfo carInfo;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	private Handler handler;
	private Context context;

	/**
	 * Returns this so creation and setup can be chained; the options cache the photo in memory and
	 * on disk, decode it as RGB_565 and stretch it to the view size.
	 */
	public ShowCarFragment setCar(CarInfo carInfo,Context context) {
		this.carInfo = carInfo;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		return this;
	}
	
	@Override
	protected int getContainerView() {
		return R.layout.component_showcar;
	}

	
	
	public CarInfo getCarInfo() {
		return carInfo;
	}

	/**
	 * Only replaces the car; the views show it only if it is set before initViews runs.
	 */
	public void setCarInfo(CarInfo carInfo) {
		this.carInfo = carInfo;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews(View convertView) {
		HolderView holderView = new HolderView();
		
		holderView.carImageview = (ImageView) convertView
				.findViewById(R.id.carImageview);

		holderView.carName = (TextView) convertView.findViewById(R.id.carName);

		holderView.carDesc = (TextView) convertView.findViewById(R.id.carDesc);
		
		holderView.carNo = (TextView) convertView.findViewById(R.id.carNo);

		// The holder is kept as the root view's tag, so code holding the root view can reach the
		// children without searching again.
		convertView.setTag(holderView);

		if (carInfo != null) {
			// Brand and series are joined with no space between them, while model and color are
			// separated by one space.
			holderView.carName.setText(carInfo.getBrand()+carInfo.getSeries());

			holderView.carDesc.setText(carInfo.getModel() + " "
					+ carInfo.getColor());
			
			holderView.carNo.setText(carInfo.getPlateNum());
			
			// imageLoader and options are assigned only in setCar, so a car set through setCarInfo
			// alone needs setCar to have run first.
			imageLoader.displayImage(carInfo.getPhoto(), holderView.carImageview,options);
		}
		
		holderView.carName.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				// The host's handler tells this tap apart by what = 1000; setHandler must have
				// been called before the name can be tapped.
				msg.what = 1000;
				handler.sendMessage(msg);
				
			}
		});
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

	public class HolderView {
		private TextView carDesc;
		private ImageView carImageview;
		private TextView carName;
		private TextView carNo;
	}

}
