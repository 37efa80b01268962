/*
 * Shows an auto-scrolling pager of banners for the terminal code and page id given to getInstance.
 * obtianBannerInfos reuses banners already in memory. Otherwise it shows any cached JSON from
 * ACache at once, then requests a fresh list and replaces both the list and the cache on success.
 * refreshBanner creates one ImageView per banner and notifies the adapter. The adapter loads each
 * picture into the view at the same position and posts a click event. Auto scrolling runs only
 * between onResume and onPause.
 */
package com.lg.common.fragment.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lg.common.bean.Banner;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.callback.OnLGCommonCallBack;
import com.lg.common.fragment.base.LGCommonProgressFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.widget.viewpager.AutoScrollViewPager;
import com.lg.common.widget.viewpagerindicator.CirclePageIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint ("ValidFragment")
public class CommonBannerFragment extends LGCommonProgressFragment {

	public AutoScrollViewPager mAutoScrollViewPager;
	public CirclePageIndicator mCirclePageIndicator;

	public BannerPagerAdapter mBannerPagerAdapter;

	private DisplayImageOptions mDisplayImageOptions;

	public static final String KEY_CHACHE_BANNER = "banner";

	// Set only through getInstance; together with mPageId it forms both the cache key and the
	// request parameters.
	public String mMobileTerminalcode;
	public int mPageId;
	public int mDefaultBannerBg;

	// Time in milliseconds between automatic page changes.
	public final int BANNER_INTERVAL = 8000;
	// Holds one ImageView per banner at the same index, because the adapter reads both lists by
	// position.
	public List<ImageView> mViews = new ArrayList<ImageView> ();
	public List<Banner> mBanners = new ArrayList<Banner> ();

	public CommonBannerFragment() {

	}

	public static CommonBannerFragment getInstance(String mobileTerminalcode,
			int pageId, int defaultBannerBg) {
		CommonBannerFragment commonBannerFragment = new CommonBannerFragment ();
		commonBannerFragment.mMobileTerminalcode = mobileTerminalcode;
		commonBannerFragment.mPageId = pageId;
		commonBannerFragment.mDefaultBannerBg = defaultBannerBg;
		return commonBannerFragment;
	}

	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName (getApplicationContext (),
				"lg_common_fragment_banner");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		// Options are built before the views exist, so mDefaultBannerBg must already be set, as
		// getInstance does.
		initImageLoadOptions ();
	}

	@Override
	protected void initViews(View view) {
		mAutoScrollViewPager = (AutoScrollViewPager) view.findViewById (ResUtils
				.getIdResIDByName (getApplicationContext (), "asViewPager"));
		mCirclePageIndicator = (CirclePageIndicator) view
				.findViewById (ResUtils.getIdResIDByName (
						getApplicationContext (), "indicator"));

		mBannerPagerAdapter = new BannerPagerAdapter ();
		mAutoScrollViewPager.setAdapter (mBannerPagerAdapter);
		mAutoScrollViewPager.setInterval (BANNER_INTERVAL);
		mAutoScrollViewPager.setAutoScrollDurationFactor (2.5);
		mCirclePageIndicator.setViewPager (mAutoScrollViewPager);

		obtianBannerInfos ();
	}

	public void refreshBanner() {
		// A null or empty list leaves the current pages and progress state unchanged.
		if (mBanners != null && mBanners.size () != 0) {
			if (mBanners.size () == 1) {//只有一张时 数量指示器隐藏
				mCirclePageIndicator.setVisibility (View.GONE);
			} else {//否则显示
				mCirclePageIndicator.setVisibility (View.VISIBLE);
			}
			// New views replace the old ones, so a refresh never reuses a view that is still
			// attached to the pager.
			mViews.clear ();
			for (int i = 0; i < mBanners.size (); i++) {
				ImageView imageView = new ImageView (getApplicationContext ());
				// 添加进list
				mViews.add (imageView);
			}

			if (null != mBannerPagerAdapter) {
				mBannerPagerAdapter.notifyDataSetChanged ();
			}
			showContent ();
		}
	}

	public void obtianBannerInfos() {
		// Banners survive in memory when the view is recreated after a detach and re-attach, so no
		// request is made in that case.
		if (mBanners.size () > 0) {
			refreshBanner ();
		}else {
			// For example, terminal code "A" and page id 4 give the key "bannerA4".
			final String bannerJson = ACache.get (getApplicationContext ()).getAsString (KEY_CHACHE_BANNER+mMobileTerminalcode+mPageId);
			if (bannerJson != null && !bannerJson.equals ("")) {
				mBanners=JsonUtils.shareJsonUtils ().parseJson2List (bannerJson, Banner.class);
				refreshBanner();
			}else{
				showProgress();
			}

			// The request is sent even after a cache hit, so cached banners are replaced by the
			// server's list once it arrives.
			LgCommonHttpApi.requestBannerInfos (getApplicationContext (),mMobileTerminalcode,mPageId, new  OnLGCommonCallBack<List<Banner>> () {

				@Override
				public void onSuccess(int statusCode, String msg, List<Banner> banners) {
					// The response may arrive after the fragment has left its activity; in that
					// case no views are touched.
					if(getActivity ()!=null&&!getActivity ().isFinishing ()&&isAdded ()){

					if (banners == null || banners.size () == 0) {
						// The error is shown only when nothing was displayed from cache; an empty
						// response keeps cached banners on screen and leaves the cache as it is.
						if(bannerJson==null||bannerJson.equals ("")){
							setErrorDrawable (ResUtils
									.getDrawableResIDByName (
											getApplicationContext (),
											"lg_common_transparency_png"));
							showError ("暂无广告");
						}
					} else {
						mBanners=banners;
						// Stored without a lifetime argument, unlike the agreement cache.
						ACache.get(getApplicationContext()).put(KEY_CHACHE_BANNER+mMobileTerminalcode+mPageId, JsonUtils.shareJsonUtils().parseObj2Json(banners));
						refreshBanner();
					}
					}

				}

				@Override
				public void onFail(int statusCode, String msg) {
					if(getActivity ()!=null&&!getActivity ().isFinishing ()&&isAdded ()){
						// A failed request with cached banners on screen changes nothing.
						if(bannerJson==null||bannerJson.equals ("")){
							setErrorDrawable (ResUtils
									.getDrawableResIDByName (
											getApplicationContext (),
											"lg_common_transparency_png"));
							showError ("暂无广告");
						}


					}
				}

				@Override
				public void onFinish() {

				}
			});
		}

	}

	public void initImageLoadOptions() {
		if (mDisplayImageOptions == null) {
			mDisplayImageOptions = new DisplayImageOptions.Builder ()
					.showImageOnLoading (mDefaultBannerBg)
					.showImageForEmptyUri (
							mDefaultBannerBg)
					.showImageOnFail (mDefaultBannerBg)
					.cacheInMemory (true)
					.cacheOnDisk (true).
					build ();
		}
	}

	@Override
	public void onPause() {
		super.onPause ();
		// Scrolling stops while the fragment is paused and restarts in onResume.
		if (mAutoScrollViewPager != null) {
			mAutoScrollViewPager.stopAutoScroll ();
		}
	}

	@Override
	public void onResume() {
		super.onResume ();
		if (mAutoScrollViewPager != null) {
			mAutoScrollViewPager.startAutoScroll ();
		}

	}

	public class BannerPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page's own view is removed, as mViews holds new views after a refresh. It stays
			// in mViews for reuse when the page comes back.
			container.removeView ((View) object);

		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is rebuilt after notifyDataSetChanged, so a refreshed list shows its own views.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// 从缓存集合里取
			ImageView imageView = mViews.get (position);
			imageView.setScaleType (ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance ().displayImage (
					mBanners.get (position)
					.getPictureUrl (), imageView,
					mDisplayImageOptions);
			container.addView (imageView);
			imageView.setOnClickListener (new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mBanners != null
							&& mBanners.size () >= position) {
						Banner banner = mBanners
								.get (position);
						// Clicks are delivered as a bus event carrying the banner and its position
						// rather than through a direct callback.
						ManagedEventBus.getInstance ().post (new CommonEventBus.EventBusOnBannerClickCallBack(banner,position));
					}
				}
			});
			return mViews.get (position);
		}

		@Override
		public int getCount() {
			// The count follows mBanners, so mViews must be refilled before notifyDataSetChanged,
			// as refreshBanner does.
			return mBanners.size ();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	@Override
	public boolean isShowToolBar() {
		// The banner is embedded inside other screens, so it shows no toolbar of its own.
		return false;
	}

}
