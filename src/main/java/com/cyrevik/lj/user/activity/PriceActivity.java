/*
 * Shows the driving price page for the user's current city in a WebView. initViews takes the
 * stored longitude and latitude from LocationManager, asks DataDriver for the matching city code
 * and, in the success callback, loads the price page with that code as a query parameter. The page
 * is loaded only from onSuccess; the failure and finish callbacks defer to their super
 * implementations.
 */
package com.cyrevik.lj.user.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.OnLocationCallBack;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.Location;
import com.cyrevik.lj.user.pojo.LocationResult;

public class PriceActivity extends LJBaseActivity {
	private WebView priceWebView;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_my_price;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {

		priceWebView = (WebView) findViewById(R.id.priceWebView);
		priceWebView.getSettings().setJavaScriptEnabled(true);
		// Returning true after loadUrl keeps followed links inside this WebView instead of handing
		// them to another app.
		priceWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		LocationManager lm = LocationManager
				.getInstance(getApplicationContext());
		// String.valueOf on a null Double yields the text "null", which is what would be sent if
		// either getter returns null.
		Double lgtd = lm.getLgtd();
		Double lttd = lm.getLttd();
		DataDriver.getCityCode(this, String.valueOf(lgtd),
				String.valueOf(lttd), new OnLocationCallBack() {

					@Override
					public void onSuccess(LocationResult bean) {
						Location location = bean.getData();
						// The city code goes straight into the URL's cityCode query parameter.
						String cityCode = location.getCityCode();

						priceWebView
								.loadUrl("http://mng.app.example//price?cityCode="
										+ cityCode);
					}

					@Override
					public void onFail(int statusCode, String msg) {
						super.onFail(statusCode, msg);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});

	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_driving_money);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The back button finishes the activity; other ids are handled only by super.onClick.
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
