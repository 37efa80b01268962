/*
 * Shows the signed-in user's profile page: avatar, a blurred copy of the avatar as background, and
 * name, phone and gender icon read from UserManager, plus rows that open the order, pallet,
 * collection, message, address, car, price and settings screens. Tapping the avatar opens a pick
 * dialog. A gallery pick or camera shot then passes through onActivityResult into a square crop,
 * whose file path is kept in hUrl and uploaded by update with the callback made in initCallback.
 * On success the callback writes the new photo URL into the cached user info and reloads both
 * image views.
 */
package com.cyrevik.lj.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.MyCarsActivity;
import com.cyrevik.lj.user.activity.MyPalletActivity;
import com.cyrevik.lj.user.activity.MyUsualAddressesActivity;
import com.cyrevik.lj.user.activity.PriceActivity;
import com.cyrevik.lj.user.activity.SettingActivity;
import com.cyrevik.lj.user.callback.DataUploadPicCallback;
import com.cyrevik.lj.user.constants.DataConstants;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.cyrevik.lj.user.fragment.user.MyCollectFragment;
import com.cyrevik.lj.user.fragment.user.MyMsgFragment;
import com.cyrevik.lj.user.fragment.user.OrderListFragment;
import com.cyrevik.lj.user.pojo.res.UploadPicRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;
import com.cyrevik.lj.user.widget.dialog.PickDialog;
import com.lg.common.LGCommon;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.display.BlurBitmapDisplay;
import com.lg.common.libary.display.RoundedBitmapDisplayer;
import com.lg.common.manager.UserManager;
import com.lg.common.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class MeFragment extends LJBaseFragment implements
		View.OnClickListener {

	public ImageView mImgHead;
	/** 头像背景 */
	public ImageView mImgLogoBg;

	private TextView mTvName;
	private TextView mTvPhone;
	private ImageView mImgSex;

	private RelativeLayout mRlMyOrder;
	private RelativeLayout mRlPallet;
	private RelativeLayout mRlVoucher;
	private RelativeLayout mRlCollect;
	private RelativeLayout mRlMsg;
	private RelativeLayout mRlAddress;
	private RelativeLayout mRlCar;
	private RelativeLayout mRlPrice;
	private RelativeLayout mRlSetting;

	/**
	 * Time in milliseconds of the last accepted tap on the background image; it starts at 0, so
	 * the first tap always passes the one-second check.
	 */
	private long mClickLogoBgTime;
	/**
	 * Same one-second tap guard as above, for the order list row.
	 */
	private long mClickOrderListTime;

	/** 弹出框对象 */
	private PickDialog picPathDialog;
	/** 显示图片配置选项 */
	private DisplayImageOptions mDisplayImageOptions = null;
	/**
	 * Built lazily by getBigImageOptions and then reused.
	 */
	DisplayImageOptions mBigImageOptions;
	DisplayImageOptions mLogoBgOptions;
	/**
	 * Stays null until initViews calls initCallback, and update does nothing while it is null.
	 */
	private DataUploadPicCallback updateCallback;

	public static final int NONE = 0;
	/**
	 * Request code for the camera intent, matched in onActivityResult.
	 */
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	public String hUrl;

	/**
	 * Handles the pick dialog: position 0 picks from the gallery, position 1 opens the camera, and
	 * any other position only closes the dialog.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int whichButton,
				long id) {

			if (whichButton == 0) {
				// Crop.pickImage reports back to this fragment with Crop.REQUEST_PICK.
				Crop.pickImage(getActivity(), MeFragment.this);
			} else {

				if (whichButton == 1) {
					// 打开手机拍照
					Intent intentT = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its shot to headPic.png in external storage, the same file
					// onActivityResult then crops for PHOTOHRAPH.
					intentT.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									"headPic.png")));

					startActivityForResult(intentT, PHOTOHRAPH);
				}
			}
			picPathDialog.dismiss();
			// Clearing the reference lets showDialog build a new dialog on the next avatar tap.
			picPathDialog = null;
		}
	};

	@Override
	protected int getContainerView() {
		return R.layout.fragment_mine;
	}

	@Override
	protected void initViews(View v) {
		initUI(v);
		// loadImage uses the lazily built option sets, not mDisplayImageOptions, so it can run
		// before that field is set.
		loadImage();
		// Rounded options used only when showing a newly uploaded avatar; the placeholder avatar
		// shows while loading, for an empty URI and on failure.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_data_touxiang_normal)
				.showImageForEmptyUri(R.drawable.ic_data_touxiang_normal)
				.showImageOnFail(R.drawable.ic_data_touxiang_normal)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(180))
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Must run for avatar uploads to work, because update skips the request while
		// updateCallback is null.
		initCallback();

	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_me);
	}
	
	/**
	 * UI初始化
	 * @param v
	 */
	private void initUI(View v) {
		mImgLogoBg = (ImageView) v.findViewById(R.id.imgLogoBg);
		mImgHead = (ImageView) v.findViewById(R.id.imgHead);
		mTvName = (TextView) v.findViewById(R.id.tvUserName);
		mTvPhone = (TextView) v.findViewById(R.id.tvUserPhone);

		mRlMyOrder = (RelativeLayout) v.findViewById(R.id.rlMyOrder);
		mRlPallet = (RelativeLayout) v.findViewById(R.id.rlMyPallet);
		mRlVoucher = (RelativeLayout) v.findViewById(R.id.rlVoucher);
		mRlCollect = (RelativeLayout) v.findViewById(R.id.rlCollect);
		mRlMsg = (RelativeLayout) v.findViewById(R.id.rlMsg);
		mRlAddress = (RelativeLayout) v.findViewById(R.id.rlAddress);
		mRlCar = (RelativeLayout) v.findViewById(R.id.rlCar);
		mRlPrice = (RelativeLayout) v.findViewById(R.id.rlPrice);
		mRlSetting = (RelativeLayout) v.findViewById(R.id.rlSetting);
		
		mImgSex = (ImageView) v.findViewById(R.id.imgSex);

		mRlMyOrder.setOnClickListener(this);
		mRlPallet.setOnClickListener(this);
		mRlVoucher.setOnClickListener(this);
		mRlCollect.setOnClickListener(this);
		mRlMsg.setOnClickListener(this);
		mRlCar.setOnClickListener(this);
		mRlPrice.setOnClickListener(this);
		mRlAddress.setOnClickListener(this);

		mImgHead.setOnClickListener(this);
		mImgLogoBg.setOnClickListener(this);
		mRlSetting.setOnClickListener(this);

	}

	public void loadImage() {
		UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null && userInfo.getPhoto() != null
				&& !userInfo.getPhoto().equals("")) {
			// Size suffix added to the photo URL; if x180 resolves to 180 px, IMG_SIZE is
			// "@180w_180h".
			String IMG_SIZE = "@"
					+ getResources().getDimensionPixelSize(R.dimen.x180) + "w_"
					+ getResources().getDimensionPixelSize(R.dimen.x180) + "h";
			int logo_w_h = getResources().getDimensionPixelSize(R.dimen.x180);
			// The avatar URL comes from Utils.createPriUrl with the same width and height, while
			// the background uses the raw photo URL plus IMG_SIZE.
			ImageLoader.getInstance().displayImage(
					Utils.createPriUrl(userInfo.getPhoto(), logo_w_h, logo_w_h),
					mImgHead, getBigImageOptions());
			ImageLoader.getInstance().displayImage(
					userInfo.getPhoto() + IMG_SIZE, mImgLogoBg,
					getLogoBgImageOptions());
		}
	}

	@Override
	public void onResume() {
		UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			mTvName.setText(userInfo.getNickName());
			mTvPhone.setText(userInfo.getMobile());
			// Sex "0" shows the male icon and "1" the female icon; any other value leaves the icon
			// as it was.
			if ("0".equals(userInfo.getSex())) {
				mImgSex.setBackgroundResource(R.drawable.ic_gender_man_normal);
			} else if ("1".equals(userInfo.getSex())) {
				mImgSex.setBackgroundResource(R.drawable.ic_gender_woman_normal);
			}
		}
		super.onResume();
	}

	public boolean isCheckIsLogin() {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imgHead:
			showDialog();
			break;
		case R.id.imgLogoBg:
			// A tap within 1000 ms of the last accepted one is ignored, so quick double taps open
			// only one screen.
			if (System.currentTimeMillis() - mClickLogoBgTime > 1000) {
				mClickLogoBgTime = System.currentTimeMillis();
				LGCommon.getInstance().obtianUserAndSafetyInstance(getActivity(), false);
			}
			break;
		case R.id.rlSetting: {
			intent.setClass(getActivity(), SettingActivity.class);
			getActivity().startActivity(intent);
			break;
		}
		case R.id.rlMyPallet: {
			intent.setClass(getActivity(), MyPalletActivity.class);
			getActivity().startActivity(intent);
			break;
		}
		case R.id.rlMyOrder:
			if (System.currentTimeMillis() - mClickOrderListTime > 1000) {
				mClickOrderListTime = System.currentTimeMillis();
				LGFrameFragmentActivity.startCommonActivity(getActivity(),
						OrderListFragment.class, true, null);
			}
			break;
		case R.id.rlVoucher:
			showToast("该功能暂未开通,敬请期待");
			break;
		case R.id.rlCollect:
			LGFrameFragmentActivity.startCommonActivity(getActivity(),
					MyCollectFragment.class, true, null);
			break;
		case R.id.rlMsg:
			LGFrameFragmentActivity.startCommonActivity(getActivity(),MyMsgFragment.class, true, null);
			
			break;
		case R.id.rlAddress: {
			intent.setClass(getActivity(), MyUsualAddressesActivity.class);
			getActivity().startActivity(intent);
			break;
		}
		case R.id.rlCar: {
			intent.setClass(getActivity(), MyCarsActivity.class);
			getActivity().startActivity(intent);
			break;
		}
		case R.id.rlPrice: {
			intent.setClass(getActivity(), PriceActivity.class);
			getActivity().startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 更改头像弹出框
	 */
	public void showDialog() {
		// While a dialog is open the reference is non-null, so repeated avatar taps do not stack
		// dialogs.
		if (picPathDialog == null) {
			picPathDialog = new PickDialog(getActivity(), R.style.PickDialog,
					R.style.PickDialog, DataConstants.picPaht);
			picPathDialog.show();
			picPathDialog.setDialogTitle("选择");
			picPathDialog.setCanceledOnTouchOutside(false);
			picPathDialog.setCancelable(false);
			picPathDialog.setOnItemListener(mItemClickListener);
		}
	}

	public DisplayImageOptions getBigImageOptions() {
		if (mBigImageOptions == null) {
			// Placeholder avatar for loading, empty URI and failure, cached in memory and on disk,
			// fading in over 500 ms.
			mBigImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_data_touxiang_normal)
					.showImageForEmptyUri(R.drawable.ic_data_touxiang_normal)
					.showImageOnFail(R.drawable.ic_data_touxiang_normal)
					.cacheInMemory(true).cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(500)).build();
		}
		return mBigImageOptions;
	}

	public DisplayImageOptions getLogoBgImageOptions() {

		if (mLogoBgOptions == null) {
			// Options for the background image; the second displayer call replaces the fade-in, so
			// images are shown blurred with radius 20.
			mLogoBgOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(500))
					.displayer(new BlurBitmapDisplay(20.0F)).build();
		}

		return mLogoBgOptions;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// A cancelled result is dropped entirely, including the call to super.
		if (resultCode != Activity.RESULT_CANCELED) {
			// A gallery pick is cropped only on RESULT_OK, taking the image URI from the result's
			// data.
			if (requestCode == Crop.REQUEST_PICK
					&& resultCode == getActivity().RESULT_OK) {
				beginCrop(result.getData());
			} else if (requestCode == Crop.REQUEST_CROP) {
				// Crop results are handled for any result code that is not a cancel, so handleCrop
				// also sees Crop.RESULT_ERROR.
				handleCrop(resultCode, result);
			} else if (requestCode == PHOTOHRAPH) {
				// 调用相机

				File picture = new File(Environment
						.getExternalStorageDirectory() + "/headPic.png");
				// Crops the file the camera intent was told to write to.
				beginCrop(Uri.fromFile(picture));
			}
			super.onActivityResult(requestCode, resultCode, result);

		}
	}

	private void beginCrop(Uri source) {
		// The cropped image goes to headPic.png in the app cache directory, so each new crop
		// overwrites the last one.
		Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(),
				"headPic.png"));
		Crop.of(source, destination).asSquare().start(getActivity(), this);
	}

	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == getActivity().RESULT_OK) {
			// hUrl holds the local path of the cropped file, which update sends to the server.
			hUrl = Crop.getOutput(result).getPath();
			update(); // 修改头像

		} else if (resultCode == Crop.RESULT_ERROR) {
			// Shows the crop library's error message after the prefix "wrong".
			showToast("wrong" + Crop.getError(result).getMessage());
		}
	}

	public void update() {
		if (updateCallback != null) {
			// The loading indicator is stopped by updateCallback.onFinish.
			showGlobalLoading();
			LJMineHttpApi.updateHeadPic(getActivity(), hUrl, updateCallback);
		}
	}

	public void initCallback() {

		updateCallback = new DataUploadPicCallback() {

			@Override
			public void onFinish() {
				stopGlobalLoading();
			}

			@Override
			public void onSuccess(UploadPicRes response) {

				// A response counts as a success only if it is non-null and getResult is true;
				// otherwise the failure toast adds the server message when a response exists.
				if (response != null && response.getResult()) {

					UserInfoResult.UserInfo userInfo = UserManager.getInstance()
							.getUserInfo();
					if (userInfo != null) {
						// Stores the new photo URL in the cached user info and saves it, so
						// loadImage shows the new avatar the next time it runs.
						userInfo.setPhoto(response.getData().getPhoto());
						UserManager.getInstance().saveUserInfo(
								MeFragment.this.getApplicationContext(), userInfo);
					}

					String IMG_SIZE = "@"
							+ MeFragment.this.getResources().getDimensionPixelSize(R.dimen.x180)
							+ "w_"
							+ MeFragment.this.getResources().getDimensionPixelSize(R.dimen.x180)
							+ "h";
					// The new avatar is shown with the rounded options, and the background with
					// the same URL and the blurred options.
					ImageLoader.getInstance().displayImage(
							response.getData().getPhoto() + IMG_SIZE,
							mImgHead, mDisplayImageOptions);

					ImageLoader.getInstance().displayImage(
							response.getData().getPhoto() + IMG_SIZE,
							mImgLogoBg, getLogoBgImageOptions());

					showToast("修改头像成功");
				} else if (response != null) {
					showToast("修改头像失败" + response.getMessage());
				} else {
					showToast("修改头像失败");
				}

			}
		};
	}

}
