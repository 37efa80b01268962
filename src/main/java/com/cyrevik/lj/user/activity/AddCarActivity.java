/*
 * Screen for entering a new car. Plate, brand, series, model and color are each chosen in a
 * separate activity started for a result, and an optional photo is picked or taken and then
 * cropped. The picks form a chain: series needs a brand id, model needs a series id and color
 * needs a model id, and onActivityResult clears every pick below the one that changed. The save
 * button checks that all five are set, then posts the names, color and photo path to the server
 * through LJMineHttpApi, and returns to MyCarsActivity on success.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.constants.DataConstants;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;
import com.cyrevik.lj.user.widget.dialog.PickDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pan.view.Common;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class AddCarActivity extends LJBaseActivity implements View.OnClickListener {

	@InjectView(R.id.carphoto)
	public ImageView carphoto;
	
	@InjectView(R.id.carno)
	public RelativeLayout carno;
	@InjectView(R.id.carbrand)
	public RelativeLayout carbrand;
	@InjectView(R.id.carseries)
	public RelativeLayout carseries;
	@InjectView(R.id.cartype)
	public RelativeLayout cartype;
	@InjectView(R.id.carcolor)
	public RelativeLayout carcolor;

	
	@InjectView(R.id.tv_carno)
	public TextView tv_carno;
	@InjectView(R.id.tv_carbrand)
	public TextView tv_carbrand;
	@InjectView(R.id.tv_carseries)
	public TextView tv_carseries;
	@InjectView(R.id.tv_cartype)
	public TextView tv_cartype;
	@InjectView(R.id.tv_carcolor)
	public TextView tv_carcolor;
	
	@InjectView(R.id.tips)
	public TextView tips;
	@InjectView(R.id.brandto)
	public ImageView brandto;
	@InjectView(R.id.seriesto)
	public ImageView seriesto;
	@InjectView(R.id.typeto)
	public ImageView typeto;
	@InjectView(R.id.colorto)
	public ImageView colorto;
	
	/**
	 * -1 when the starting intent has no "id" extra; saveCar adds a car only in that case.
	 */
	private int carIdFromLast;

	// 车牌
	private String carNo;

	private String carBrandName = "";
	private String carSeriesName = "";
	private String carTypeName = "";
	private String colorName = "";

	/**
	 * Path of the cropped photo sent with addCar; stays empty if no photo was cropped.
	 */
	private String picName = "";
	
	private int carBrandId = 0;
	private int carSeriesId = 0;
	private int carTypeId = 0;
	private int carColorId = 0;

	/**
	 * Built in initCallback; addCar does nothing while it is null.
	 */
	private DataCommonCallback addCarCallback;

	private PickDialog picPathDialog;
	/**
	 * Request codes for the pick activities, matched in onActivityResult.
	 */
	public static final int MODIFY_CAR_NO = 1;
	public static final int MODIFY_CAR_BRAND = 2;
	public static final int MODIFY_CAR_SERIES = 3;
	public static final int MODIFY_CAR_TYPE = 4;
	public static final int MODIFY_CAR_COLOR = 5;
	/* 请求识别码 */
	public static final int NONE = 0;
	/**
	 * Request code for the camera capture, whose photo is then cropped.
	 */
	public static final int PHOTOHRAPH = 11;// 拍照
	public static final int PHOTOZOOM = 22; // 缩放
	public static final int PHOTORESOULT = 33;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";

	private Bitmap photo;

	private String inType;

	private String inColor;
	
	@Override
	protected int getContainerView() {
		return R.layout.activity_add_car;
	}

	@Override
	protected void initViews() {

		carno.setOnClickListener(this);
		carbrand.setOnClickListener(this);
		carseries.setOnClickListener(this);
		cartype.setOnClickListener(this);
		carcolor.setOnClickListener(this);
		carphoto.setOnClickListener(this);
		
		
		// The toolbar's right button, labelled from resources, runs saveCar.
		getToolBar().setRightBtn(-1,getResources().getString(R.string.title_right_add_car), new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				saveCar();
			}

		});
		// 获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		// The screen size is stored in Common's static fields for code outside this class.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Common.WIDTH_SCREEN = dm.widthPixels;
		Common.HEIGHT_SCREEN = dm.heightPixels;

		
		carIdFromLast = getIntent().getIntExtra("id", -1);
		
		System.out.println("carIdFromLast:"+carIdFromLast);
		
		// Must run here so that the callback exists before any save.
		initCallback();

	}

	

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_add_car);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		// A new dialog is built on each tap. Its item listener is attached after show, and
		// mItemClickListener dismisses and releases it.
		case R.id.carphoto:
			picPathDialog = new PickDialog(this, R.style.PickDialog,R.style.PickDialog,DataConstants.picPaht);
			
			picPathDialog.setDialogTitle("选择");
			picPathDialog.setCanceledOnTouchOutside(false);
			picPathDialog.setCancelable(false);
			picPathDialog.show();
			
			picPathDialog.setOnItemListener(mItemClickListener);
			
			break;
		case R.id.carno:
			Intent intent = new Intent(this, EditCarNoActivity.class);
			startActivityForResult(intent, MODIFY_CAR_NO);
			break;
		case R.id.carbrand:
			Intent brandIntent = new Intent(this, CarBrandListActivity.class);
			startActivityForResult(brandIntent, MODIFY_CAR_BRAND);
			break;
		case R.id.carseries:
			
			// A zero id means no brand has been chosen yet, so the series list cannot open. The
			// same guard applies to model and color below.
			if(carBrandId==0){
				showToast("请先选择品牌");
				return;
			}
			
			
			Intent seriesIntent = new Intent(this, CarSeriesActivity.class);
			// The brand id goes under "id" so the series screen can list that brand's series.
			seriesIntent.putExtra("id", carBrandId);
			
			startActivityForResult(seriesIntent, MODIFY_CAR_SERIES);
			break;
		case R.id.cartype:
			
			if(carSeriesId==0){
				showToast("请先选择车系");
				return;
			}
			
			Intent typeIntent = new Intent(this, CarTypeActivity.class);
			typeIntent.putExtra("id", carSeriesId);
			System.out.println("carSeriesId put:"+carSeriesId);
			startActivityForResult(typeIntent, MODIFY_CAR_TYPE);
			break;
		case R.id.carcolor:
			
			if(carTypeId==0){
				showToast("请先选择车型");
				return;
			}
			
			Intent colorIntent = new Intent(this, CarColorActivity.class);
			colorIntent.putExtra("id", carTypeId);
			
			startActivityForResult(colorIntent, MODIFY_CAR_COLOR);
			break;

		}
	}
	
	

	/**
	 * Validation needs a plate, nonzero brand, series and model ids, and a color name in inColor.
	 */
	public void saveCar() {
		
		if(carNo==null||carBrandId==0||carSeriesId==0
				||carTypeId==0||inColor.equals("")){
			showToast("请确认车牌.品牌.车系.车型.颜色所有参数都已选择");
			return;
		}
		
		// Only the add path exists; when an id came from the previous screen, nothing is sent.
		if(carIdFromLast==-1){
			//添加车信息
			addCar();
		}
	}
	
	
	public void addCar(){
		
		if(addCarCallback==null){
			return;
		}
		
		// The loading indicator started here is stopped in the callback's onFinish.
		showGlobalLoading();
		LJMineHttpApi.addCar(this, carNo, carBrandName, carSeriesName,
				carTypeName, colorName,picName, addCarCallback);
	}
	
	
	public void initCallback(){
		addCarCallback = new DataCommonCallback() {
			@Override
			public void onSuccess(BaseParam response) {
				
			
				// On a true result the car list is opened. If MyCarsActivity is already in the
				// task, FLAG_ACTIVITY_CLEAR_TOP closes this screen and any others above it.
				if(response.getResult()){
					Intent intent = new Intent();
					intent.setClass(AddCarActivity.this, MyCarsActivity.class);
					
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					AddCarActivity.this.startActivity(intent);
					
				}
				
				
			}

			// Stops the indicator that addCar started.
			@Override
			public void onFinish() {
			
				stopGlobalLoading();
			}
		};
	}
	
	/**
	 * The cropped output always goes to the same headPic.png in the cache directory, so each crop
	 * overwrites the last one.
	 */
	private void beginCrop(Uri source) {
	    Uri destination = Uri.fromFile(new File(getCacheDir(), "headPic.png"));
	    // The 72:47 aspect fixes the crop box ratio, for example 720 by 470 pixels.
	    Crop.of(source, destination).withAspect(72, 47).start(this);
	}

	private void handleCrop(int resultCode, Intent result) {
	    // The old preview is cleared first, so a crop that fails or is canceled leaves the view
	    // empty.
	    carphoto.setImageDrawable(null);   
	    if (resultCode == RESULT_OK) {
	    	picName = Crop.getOutput(result).getPath();
	    	ImageLoader.getInstance().displayImage(
	    			"file://"+Crop.getOutput(result).getPath(), carphoto);
	    } else if (resultCode == Crop.RESULT_ERROR) {
	        Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
	    }
	}
	
	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int whichButton, long arg3) {
			
			// Item 0 opens the gallery picker and item 1 the camera; any other position only
			// closes the dialog.
			if (whichButton == 0) {
				Crop.pickImage(AddCarActivity.this);
			} else if (whichButton == 1) {
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to headPic.png at the external storage root, which is read
				// back under PHOTOHRAPH.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),  "headPic.png")));
				startActivityForResult(cameraIntent, PHOTOHRAPH);
			}

			// The field is set to null so that the next tap builds a new dialog.
			picPathDialog.dismiss();
			picPathDialog = null;
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		
		super.onActivityResult(requestCode, resultCode, result);
		
		// Every branch below, including the photo steps, runs only for RESULT_OK, so a canceled
		// picker changes nothing.
		if(resultCode==RESULT_OK) {
			switch (requestCode) {
			
			case MODIFY_CAR_NO:
				 carNo = result.getStringExtra("name");
				 tv_carno.setText(carNo);
				break;
			case MODIFY_CAR_BRAND:
				 carBrandName = result.getStringExtra("name");
				 // A missing "id" gives -1, which is nonzero and so passes the later chain checks.
				 carBrandId = result.getIntExtra("id", -1);
				 tv_carbrand.setText(carBrandName);
				 seriesto.setVisibility(View.VISIBLE);
				 // A new brand invalidates series, model and color. Their ids go back to zero so
				 // the chain guards block the next steps until each is picked again.
				 carSeriesId = 0;
				 carTypeId = 0;
				 carColorId = 0;
				 
					String inSeries = tv_carseries.getText().toString();
			    	// Labels are cleared only when their trimmed text is longer than one
			    	// character.
			    	if (inSeries != null && inSeries.trim().length()>1) {
			    		tv_carseries.setText("");
					}
			    	inType = tv_cartype.getText().toString();
			    	if (inType != null && inType.trim().length()>1) {
			    		tv_cartype.setText("");
			    		typeto.setVisibility(View.INVISIBLE);
			    	}
			    	inColor = tv_carcolor.getText().toString();
			    	if (inColor != null && inColor.trim().length()>1) {
			    		// Emptying inColor makes saveCar reject the form until a color is picked
			    		// again.
			    		inColor = "";
			    		tv_carcolor.setText("");
			    		colorto.setVisibility(View.INVISIBLE);
			    	}
				break;
			case MODIFY_CAR_SERIES:
				carSeriesName = result.getStringExtra("name");
				carSeriesId = result.getIntExtra("id", -1);
				System.out.println("carSeriesId get:"+carSeriesId);
				tv_carseries.setText(carSeriesName);
				typeto.setVisibility(View.VISIBLE);
				
				carTypeId = 0;
				carColorId = 0;
				inType = tv_cartype.getText().toString();
		    	if (inType != null && inType.trim().length() > 1) {
		    		tv_cartype.setText("");
				}
		    	inColor = tv_carcolor.getText().toString();
		    	if (inColor != null && inColor.trim().length()>1) {
		    		inColor = "";
		    		tv_carcolor.setText("");
		    		colorto.setVisibility(View.INVISIBLE);
		    	}
				
				break;
			case MODIFY_CAR_TYPE:
				carTypeName = result.getStringExtra("name");
				// The model id is read as a long extra and narrowed to int, so the model screen
				// must put it as a long; a missing or non-long value yields -1.
				carTypeId = (int) result.getLongExtra("id", -1);
				tv_cartype.setText(carTypeName);
				
				colorto.setVisibility(View.VISIBLE);
				carColorId = 0;
				inColor = tv_carcolor.getText().toString();
		    	if (inColor != null && inColor.trim().length()>1) {
		    		inColor = "";
		    		tv_carcolor.setText("");
				}
				break;
			case MODIFY_CAR_COLOR:
				// inColor is the value saveCar checks, and colorName is the value sent to the
				// server.
				inColor = result.getStringExtra("name");
				colorName = inColor;
				tv_carcolor.setText(inColor);
				break;

			default:
				break;
			}

			if (resultCode == NONE){
				return;
			}

            // A gallery pick goes on to cropping; a crop result updates the preview and picName.
            if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
                beginCrop(result.getData());
            } else if (requestCode == Crop.REQUEST_CROP) {
                handleCrop(resultCode, result);
            } else if (requestCode == PHOTOHRAPH) {
            	// Reads back the file the camera was told to write and sends it to cropping, so
            	// both photo sources end in the same crop step.
            	File picture = new File(Environment.getExternalStorageDirectory() + "/headPic.png");
                beginCrop(Uri.fromFile(picture));
            }
		}
	}

}
