/*
 * Shows the detail page for one app passed in the fragment arguments. It loads the app's name,
 * description, logo and blurred background, and drives a single button from the app's download and
 * install state. The fragment registers as a DownloadModel listener in onActivityCreated and
 * removes itself in onDestroy. In between, each download callback and onInstalled re-reads the
 * model's status and rewrites the button text. The button either launches the installed app,
 * starts a new download (asking first when not on Wi-Fi), or hands an existing finished download
 * to DownloadBean.excute.
 */
package com.lg.common.fragment.colorful;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.common.bean.AppInformationResult;
import com.lg.common.download.DownloadBean;
import com.lg.common.download.DownloadModel;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.libary.LGCommonUtils;
import com.lg.common.libary.display.BlurBitmapDisplay;
import com.lg.common.libary.util.NetWorkUtils;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class AppInformantionDetailFragment extends BaseFragment implements DownloadModel.Listener{
	
	
	public AppInformationResult.AppInformation mAppInformation;
	private ImageView mAppLogo;
	private TextView mTvName;
	private TextView mDesc;
	
	private Button mTvDownload;
	
	/* BigUserIcon image loader options */
    DisplayImageOptions mBigImageOptions;
    /* Bg image loader options */
    DisplayImageOptions mLogoBgOptions;
    
    public ImageView mImgLogoBg;
	
	
	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_appinformation_detail");
	}
	
	@Override
	protected void initViews(View paramView) {
		super.initViews(paramView);
		mAppLogo = (ImageView)paramView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_imgAppLogo"));
		mTvName = (TextView)paramView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvName"));
		mImgLogoBg = (ImageView) paramView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_imgLogoBg"));
		
		mTvDownload = (Button)paramView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvDownload"));
		mDesc = (TextView)paramView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_desc"));
		// Applies the library's shared button styling to the download button.
		Utils.setButtonStyle(getApplicationContext(), mTvDownload, true);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered before the views are filled, so download events for this app update the
		// button from then on.
		DownloadModel.getInstance(getApplicationContext()).addDownloadListener(this);
		
		// Requires arguments holding the "appinfomation" key; if its value is null, the page stays
		// empty and the button gets no click listener.
		mAppInformation = (AppInformationResult.AppInformation) this.getArguments().getSerializable("appinfomation");
		if (mAppInformation != null) {
			mTvName.setText(mAppInformation.getAppName());
			mDesc.setText(mAppInformation.getAppDetailInfo());
			int w_h = getResources().getDimensionPixelSize(ResUtils.getDimenByName(getApplicationContext(), "lg_common_dimen_x80"));
			// The logo URL is built by createPriUrl from the picture address and the pixel size of
			// the x80 dimension, then suffixed with ".png"; the background URL is used as is.
			ImageLoader.getInstance().displayImage(Utils.createPriUrl(mAppInformation.getAppPicture(), w_h, w_h)+".png", mAppLogo, getUserLogoImageOptions());
			ImageLoader.getInstance().displayImage(mAppInformation.getAppBackGroudPicture(), mImgLogoBg, getLogoBgImageOptions());
			
			
			DownloadBean downloadBean = DownloadModel.getInstance(getApplicationContext()).getDownloadBean(mAppInformation.getDownloadAddress());
			// A null bean (no record of this URL in the model) leaves the button's layout text
			// unchanged.
			updateUI(downloadBean);
			
			boolean isInstall = LGCommonUtils.checkIsInstallSoftware(getApplicationContext(), mAppInformation.getPkgName());
			// Set after updateUI so an installed app shows "打开" (open) whatever download status
			// was recorded.
			if(isInstall){
				mTvDownload.setText("打开");
			}
			
			mTvDownload.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Checked again on each click because the app may be installed or removed
					// while the page is open.
					boolean isInstall = LGCommonUtils.checkIsInstallSoftware(getApplicationContext(), mAppInformation.getPkgName());
					if(isInstall){
						PackageManager pm = getActivity().getPackageManager();
						Intent i = pm.getLaunchIntentForPackage(mAppInformation.getPkgName());
						getActivity().startActivity(i);
					}else {
						DownloadBean downloadBean = DownloadModel.getInstance(getApplicationContext()).getDownloadBean(mAppInformation.getDownloadAddress());
						// Only status 200 (shown as install) or 222 (shown as open) go to excute.
						// Any other status starts a fresh task: for example a bean stopped at 193
						// has a status that is neither, so a new DownloadBean is created and
						// started.
						if(downloadBean == null || (downloadBean.getStatus() != 200 && downloadBean.getStatus() != 222)){
							// Any connection other than Wi-Fi needs confirmation; cancel does
							// nothing and download starts the task.
							if (!NetWorkUtils.isWifiConnected(getApplicationContext())) {
								new AlertDialog.Builder(getActivity())
								.setTitle("提示")
								.setMessage("当前网络是2G/3G/4G情况下,是否继续下载当前应用?")
								.setNegativeButton("取消",null)
								.setPositiveButton("下载", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										addDownloadTask(mAppInformation);
									}
								}).create().show();
							} else {
								addDownloadTask(mAppInformation);
							}
						}else {
							downloadBean.excute(getActivity());
						}
					}
				}
			});
		}
	}
	
	/**
	 * Builds a new bean from the app's download URL, name, id and package name, then starts it in
	 * the shared DownloadModel.
	 */
	public void addDownloadTask(AppInformationResult.AppInformation appInformation){
		DownloadBean downloadBean = new DownloadBean();
		downloadBean.setDownloadurl(appInformation.getDownloadAddress());
		downloadBean.setName(appInformation.getAppName());
		downloadBean.setDownloadId(appInformation.getId());
		downloadBean.setPackageName(appInformation.getPkgName());
		DownloadModel.getInstance(getApplicationContext()).start(downloadBean);
	}
	
	
	public DisplayImageOptions getUserLogoImageOptions(){
        // Built once and cached in the field, so the three default-drawable lookups run only on
        // the first call.
        if(mBigImageOptions == null){
            mBigImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_small_default_logo"))
                .showImageForEmptyUri(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_small_default_logo"))
                .showImageOnFail(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_small_default_logo"))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();
        }
        return mBigImageOptions;
    }
	
	public DisplayImageOptions getLogoBgImageOptions(){
        if(mLogoBgOptions == null){
            // Uses the shadow background drawable for the loading, empty and failed states.
            mLogoBgOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_shadow_detail_bg"))
                    .showImageForEmptyUri(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_shadow_detail_bg"))
                    .showImageOnFail(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_shadow_detail_bg"))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new FadeInBitmapDisplayer(500))
                    .displayer(new BlurBitmapDisplay(15.0F))
                    .build();
        }
        return mLogoBgOptions;
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters so the singleton model no longer calls back into a destroyed fragment.
		DownloadModel.getInstance(getApplicationContext()).removeDownloadListener(this);
	}
	
	@Override
	public String getHeaderTitle() {
		return "详情";
	}
	
	public void DownloadStatusViewDispose(DownloadBean downloadBean){
		if(downloadBean != null){
			// The status comes from the model by URL rather than from the bean, and is written
			// back into the bean so later checks such as the click handler see the current value.
			int status = DownloadModel.getInstance(getApplicationContext()).getState(downloadBean.getDownloadurl());
			downloadBean.setStatus(status);
			// Callbacks report every download in the model, so only beans whose URL matches this
			// page's app change the button.
			if(mTvDownload != null && downloadBean.getDownloadurl().equals(mAppInformation.getDownloadAddress())){
				switch (status) {
				/** 初始状态 */
				case -1:
					mTvDownload.setText("下载");
					break;
				/** 当前处于停止状态 */
				case 193:
					mTvDownload.setText("继续下载");
					break;
				/** 当前正在下载 */
				case 192:
					// While downloading, the button text shows the bean's percent string on each
					// update.
					mTvDownload.setText(downloadBean.getPercent());
					break;
				/** 准备下载 */
				case 190:
					mTvDownload.setText("准备中...");
					break;
				
				case 200:
					mTvDownload.setText("安装");
					break;
				case 222:
					mTvDownload.setText("打开");
					break;
				// Any other status leaves the button text as it was.
				default:
					break;
				}
			}
		}
	}
	

	/**
	 * 更新UI
	 * 
	 * @param downloadBean
	 * @return void
	 */
	public void updateUI(DownloadBean downloadBean) {
		// Null beans are dropped here, so callbacks and the initial lookup can pass a missing bean
		// without extra checks.
		if(downloadBean != null){
			DownloadStatusViewDispose(downloadBean);
		}
	}
	
	@Override
	public void onStart(DownloadBean downloadBean) {
		Log.d(TAG, "onStart:" + downloadBean.getName());
		updateUI(downloadBean);
	}
	
	@Override
	public void onUpdate(DownloadBean downloadBean) {
		Log.d(TAG, "onUpdate:" + downloadBean.getName() + " progress:" + downloadBean.getPercent());
		updateUI(downloadBean);
	}

	@Override
	public void onStop(DownloadBean downloadBean) {
		Log.d(TAG, "onStop:" + downloadBean.getName());
		updateUI(downloadBean);
	}

	@Override
	public void onAdd(DownloadBean downloadBean) {
		Log.d(TAG, "onAdd:" + downloadBean.getName());
		updateUI(downloadBean);
	}

	@Override
	public void onPending(DownloadBean downloadBean) {
		Log.d(TAG, "onPending:" + downloadBean.getName());
		updateUI(downloadBean);
	}

	@Override
	public String getDownloadUrl() {
		return null;
	}

	@Override
	public void onInstalled(String packageName) {
		Log.d(TAG, "onInstalled:" + packageName);
		// Every bean with the newly installed package is set to 222, so this page's button
		// switches to "打开" if it matches.
		List<DownloadBean> downloadBeans = DownloadModel.getInstance(getApplicationContext()).getDownloadBeans();
		for (int i = 0; i < downloadBeans.size(); i++) {
			DownloadBean downloadBean = downloadBeans.get(i);
			// Beans with no package name are skipped, so the equals call never runs on null.
			if(downloadBean.getPackageName() != null && downloadBean.getPackageName().equals(packageName)){
				downloadBean.setStatus(222);
				updateUI(downloadBean);
			}
		}
	}
	
	@Override
	public void onUninstalled(String packageName) {
		
	}

}
