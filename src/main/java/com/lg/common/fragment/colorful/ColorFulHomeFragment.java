/*
 * Shows a home screen with a banner on top and a server-fetched list of apps, split into rows for
 * apps installed on the device and rows for apps that are not. initViews binds the views and then
 * takes one of two paths. If an earlier response is kept in mAppInformationResult, it rebuilds the
 * rows from it; otherwise it sends a request through obtainALLAppInformation. It then adds or
 * re-attaches the child banner fragment. disposeAppData sorts the apps by install state and
 * rebuilds both row containers, and tapping any row opens the detail screen with that app's data.
 */
package com.lg.common.fragment.colorful;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.common.LGCommon;
import com.lg.common.bean.AppInformationResult;
import com.lg.common.bean.AppInformationResult.AppInformation;
import com.lg.common.bean.Banner;
import com.lg.common.callback.OnAppInformationCallback;
import com.lg.common.callback.OnBannerClickCallBack;
import com.lg.common.download.DownloadTask;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.fragment.common.CommonBannerFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.LGCommonUtils;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.util.Utils;
import com.lg.common.widget.CircleProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ColorFulHomeFragment extends BaseFragment {

	public View mLLCYView;
	public FrameLayout mFlContainerBanner;
	DisplayImageOptions mAPPImageOptions;
	public View mProgress;

	// 判断LG列表数据是否请求成功
	public AppInformationResult mAppInformationResult;
	/**
	 * Container of both app lists; it is made visible only once rows have been built and hidden
	 * again when the request fails.
	 */
	public View mSlAppInfo;

	// 存放已安装的应用
	private List<AppInformation> mInstallApps = new ArrayList<AppInformationResult.AppInformation>();
	// 存放未安装的应用
	private List<AppInformation> mNotInstallApps = new ArrayList<AppInformationResult.AppInformation>();
	private LinearLayout mLLDownloadApp;
	private LinearLayout mLLNotDownloadApp;
	private View mShadowView;
	private View mLLShadowView;
	public static final String TAG = "Download";
	/**
	 * Created once and kept across view recreations, so the same banner instance and its loaded
	 * banners are reused.
	 */
	public CommonBannerFragment mCommonBannerFragment;
	/**
	 * Stays false until the first initBanner call; after that, later calls re-attach the existing
	 * banner instead of adding a second copy.
	 */
	public boolean mIsAttch = false;

	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName(getApplicationContext(),
				"lg_common_fragment_colorful");
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		mLLShadowView = view.findViewById(ResUtils.getIdResIDByName(
				getApplicationContext(), "lgc_llShadowView"));
		mShadowView = view.findViewById(ResUtils.getIdResIDByName(
				getApplicationContext(), "lgc_shadow"));

		mSlAppInfo = view.findViewById(ResUtils.getIdResIDByName(
				getApplicationContext(), "slAppInfo"));
		mLLCYView = view.findViewById(ResUtils.getIdResIDByName(
				getApplicationContext(), "lgc_llCYView"));
		mFlContainerBanner = (FrameLayout) view.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "flContainerBanner"));
		mProgress = view.findViewById(android.R.id.progress);
		// 安装的应用下载列表
		mLLDownloadApp = (LinearLayout) view.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "lgc_llDownloadApp"));

		// 未安装的应用列表
		mLLNotDownloadApp = (LinearLayout) view
				.findViewById(ResUtils.getIdResIDByName(
						getApplicationContext(), "lgc_llNoDownloadApp"));

		// A kept result exists only after a non-empty successful response, so a recreated view
		// rebuilds its rows from it without another request.
		if (mAppInformationResult != null) {
			disposeAppData(mAppInformationResult.getData());
			mSlAppInfo.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
		} else {
			obtainALLAppInformation();
		}

		getToolBar().removeLeftBtn();

		initBanner();

	}

	public void refresh(String nickName, String userPhoto) {

	}

	/**
	 * 初始化banner
	 */
	public void initBanner() {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// The banner's click callback here does nothing.
		if (null == mCommonBannerFragment) {
			mCommonBannerFragment = LGCommon
					.getInstance()
					.obtianCommonBannerInstance(
							getActivity(),
							4,
							new OnBannerClickCallBack() {
								@Override
								public void OnClick(Banner banner, int positon) {

								}
							});
		}

		// The first call adds the banner into mFlContainerBanner; later calls, made when the view
		// is recreated, attach the instance already held by the child manager.
		if (mIsAttch) {
			ft.attach(mCommonBannerFragment);
		} else {
			ft.add(mFlContainerBanner.getId(), mCommonBannerFragment);
		}

		mIsAttch = true;
		// Committing with state loss avoids an exception if state was already saved;
		// executePendingTransactions runs the transaction now, so the banner is in place before
		// initViews returns.
		ft.commitAllowingStateLoss();
		getChildFragmentManager().executePendingTransactions();
	}

	/**
	 * 获取所有的APP信息
	 */
	public void obtainALLAppInformation() {
		// The spinner stays visible until a callback hides it.
		mProgress.setVisibility(View.VISIBLE);

		LgCommonHttpApi.requestLGApps(new OnAppInformationCallback() {
			@Override
			public void onSuccess(AppInformationResult appInformationResult) {
				// A null result, null data or an empty list all go through onFail with -1, so
				// nothing is kept and the next initViews requests again.
				if (appInformationResult == null
						|| appInformationResult.getData() == null
						|| appInformationResult.getData().size() == 0) {
					onFail(-1, "没有数据");
				} else {
					mAppInformationResult = appInformationResult;
					disposeAppData(appInformationResult.getData());
					mSlAppInfo.setVisibility(View.VISIBLE);
					mProgress.setVisibility(View.GONE);
				}

			}

			@Override
			public void onFail(int statusCode, String msg) {
				super.onFail(statusCode, msg);
				mSlAppInfo.setVisibility(View.GONE);
				mProgress.setVisibility(View.GONE);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});

	}

	/**
	 * 判断APP数据的安装情况
	 * 
	 * @param appInformations
	 */
	public void disposeAppData(List<AppInformation> appInformations) {
		// Both lists are cleared first so that rebuilding from a kept result does not duplicate
		// entries.
		mInstallApps.clear();
		mNotInstallApps.clear();
		boolean isInstall;
		for (int i = 0; i < appInformations.size(); i++) {
			AppInformation appInformation = appInformations.get(i);
			// Install state is checked by package name on every rebuild and written back into each
			// item, so an app installed since the last build moves to the installed rows.
			isInstall = LGCommonUtils.checkIsInstallSoftware(
					getApplicationContext(), appInformation.getPkgName());
			appInformation.setInstall(isInstall);

			if (isInstall) {
				mInstallApps.add(appInformation);
			} else {
				mNotInstallApps.add(appInformation);
			}
		}

		View notInstallView;
		View installView;
		// Old rows are removed before inflating; for example, five apps with two installed give
		// three rows here and two in mLLDownloadApp.
		mLLNotDownloadApp.removeAllViews();
		mLLDownloadApp.removeAllViews();
		for (int i = 0; i < mNotInstallApps.size(); i++) {
			notInstallView = LayoutInflater.from(getApplicationContext())
					.inflate(
							ResUtils.getLayoutResIDByName(
									getApplicationContext(),
									"lg_common_appinformation_nodownload"),
							null);

			// A final copy is needed so the click listener for this row captures its own app.
			final AppInformation appInformation = mNotInstallApps.get(i);
			initView(notInstallView, appInformation, null);
			mLLNotDownloadApp.addView(notInstallView);

			notInstallView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					toDetail(appInformation);
				}
			});
		}
		for (int i = 0; i < mInstallApps.size(); i++) {

			final AppInformation appInformation = mInstallApps.get(i);
			// Installed rows use a different layout and bind name and logo inline rather than
			// through initView.
			installView = LayoutInflater.from(getApplicationContext()).inflate(
					ResUtils.getLayoutResIDByName(getApplicationContext(),
							"lg_common_appinformation_download"), null);

			TextView tvAppName = (TextView) installView.findViewById(ResUtils
					.getIdResIDByName(getApplicationContext(), "lgc_tvAppName"));
			ImageView imgAppLogo = (ImageView) installView
					.findViewById(ResUtils.getIdResIDByName(
							getApplicationContext(), "lgc_imgAppLogo"));
			TextView mDownload = (TextView) installView
					.findViewById(ResUtils.getIdResIDByName(
							getApplicationContext(), "lgc_tvDownload"));
			tvAppName.setText(appInformation.getAppName());
			// The logo size in pixels comes from a dimension resource and is passed as both width
			// and height, so the requested picture is square and matches the shown size.
			int w_h = getApplicationContext().getResources().getDimensionPixelSize(
					ResUtils.getDimenByName(getApplicationContext(),
							"lg_common_dimen_twenty"));
			ImageLoader.getInstance().displayImage(
					Utils.createPriUrl(appInformation.getAppPicture(), w_h, w_h),
					imgAppLogo, getAppLogoImageOptions());

			mLLDownloadApp.addView(installView);

			installView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					toDetail(appInformation);
				}
			});
		}
	}

	/** 初始化 安装 未安装 下载 图片点击的View */

	public void initView(View parentView, final AppInformation appInformation,
			Map<String, DownloadTask> allDownloadTasks) {
		// Binds the row's name text and loads its logo into the same square size used for
		// installed rows.
		TextView tvAppName = (TextView) parentView.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "lgc_tvAppName"));
		final ImageView imgAppLogo = (ImageView) parentView
				.findViewById(ResUtils.getIdResIDByName(
						getApplicationContext(), "lgc_imgAppLogo"));
		TextView mDownload = (TextView) parentView.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "lgc_tvDownload"));
		/**
		 * 进度条的View
		 */
		CircleProgressBar mProgressbar = (CircleProgressBar) parentView
				.findViewById(ResUtils.getIdResIDByName(
						getApplicationContext(), "lgc_Progressbar"));
		TextView mRate = (TextView) parentView.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "lgc_tvProgress"));
		View mRlDownloadView = parentView.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "lgc_rlDownloadView"));
		tvAppName.setText(appInformation.getAppName());
		int w_h = getApplicationContext().getResources().getDimensionPixelSize(
				ResUtils.getDimenByName(getApplicationContext(),
						"lg_common_dimen_twenty"));
		ImageLoader.getInstance().displayImage(
				Utils.createPriUrl(appInformation.getAppPicture(), w_h, w_h),
				imgAppLogo, getAppLogoImageOptions());
	}

	/**
	 * 跳转到详情页面
	 * 
	 * @param appInformation
	 */
	public void toDetail(AppInformation appInformation) {
		// The detail screen receives the whole item serialized under the key "appinfomation", so
		// the reading side must use that exact key.
		Bundle bundle = new Bundle();
		bundle.putSerializable("appinfomation", appInformation);
		LGFrameFragmentActivity.startCommonActivity(getActivity(),
				AppInformantionDetailFragment.class, true, bundle);
	}

	public DisplayImageOptions getAppLogoImageOptions() {
		// Built lazily once and shared by every row; the loading, empty-URI and failure states all
		// show the same default logo, and images are cached in memory and on disk.
		if (mAPPImageOptions == null) {
			mAPPImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(
							ResUtils.getDrawableResIDByName(
									getApplicationContext(),
									"lg_common_small_default_logo"))
					.showImageForEmptyUri(
							ResUtils.getDrawableResIDByName(
									getApplicationContext(),
									"lg_common_small_default_logo"))
					.showImageOnFail(
							ResUtils.getDrawableResIDByName(
									getApplicationContext(),
									"lg_common_small_default_logo"))
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(500))
					.displayer(new RoundedBitmapDisplayer(15)).build();
		}
		return mAPPImageOptions;
	}

	@Override
	public String getHeaderTitle() {
		return "炫彩圈";
	}

}
