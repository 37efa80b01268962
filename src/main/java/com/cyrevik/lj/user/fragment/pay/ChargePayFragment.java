/*
 * Runs either a top-up or an order payment inside a WebView. A startChargePay overload launches it
 * in the common container activity with a Bundle. initViews configures the WebView, reads that
 * Bundle, and then either requests a recharge order first (no orderCode) or pays the given order
 * at once. Both routes end in doPay, which loads the payment URL and shows the progress wheel
 * while pages load. On destroy it always posts OnEventBusPayCallback(true) on the managed event
 * bus, however the page was left.
 */
package com.cyrevik.lj.user.fragment.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.callback.OnEventBusPayCallback;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.lg.common.bean.RechargeResult;
import com.lg.common.callback.OnRechargeCallBack;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.widget.ProgressWheel;

public class ChargePayFragment extends LJBaseFragment {

    private WebView mWebView;
    private long mUID;
    public String mOderCode;
    public String mAdditionalInfo;
    public String mOnLinePayReturnUrl;
    private ProgressWheel mProgressWheel;
    public boolean mIsOrderPay = false;
    private double mMoney;

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_fragment_baofu;
    }

    @Override
    protected void initViews(View view) {
        mProgressWheel = (ProgressWheel) view.findViewById(R.id.lj_progressWheel);
        mWebView = (WebView) view.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Despite its name, the private class below extends WebChromeClient, so this installs the
        // progress listener, not the page-navigation client.
        mWebView.setWebChromeClient(new WebViewClient());
        mWebView.setInitialScale(100);
        mWebView.setNetworkAvailable(true);
        mWebView.setScrollContainer(true);
        mWebView.setVerticalScrollBarEnabled(true);
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // With caching off, every load of the payment page is fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The keys must match those written by startChargePay; money is stored as a float and
        // widened to double here.
        Bundle bundle = getArguments();
        mUID = bundle.getLong("uid");
        mMoney = bundle.getFloat("money");
        mOderCode = bundle.getString("orderCode");
        mOnLinePayReturnUrl = bundle.getString("onLinePayReturnUrl");
        mAdditionalInfo = bundle.getString("additionalInfo");
        // With no orderCode, a new order is created through recharge() before paying; otherwise
        // the existing order is paid with its return URL and extra info.
        if (mOderCode == null) {
            recharge();
        } else {
            doPay(true);
        }
    }

    /**
     * Omits orderCode, so the fragment takes the recharge path.
     */
    public static void startChargePay(Activity activity, long uid, float money) {
        Bundle bundle = new Bundle();
        bundle.putFloat("money", money);
        bundle.putLong("uid", uid);
        LGFrameFragmentActivity.startCommonActivity(activity,
                ChargePayFragment.class,
                true,
                bundle);
    }

    /**
     * Supplies orderCode, so the fragment skips recharge and calls doPay(true).
     */
    public static void startChargePay(Activity activity, long uid, float money, String orderId, String onLinePayReturnUrl, String additionalInfo) {
        Bundle bundle = new Bundle();
        bundle.putFloat("money", money);
        bundle.putLong("uid", uid);
        bundle.putString("orderCode", orderId);
        bundle.putString("onLinePayReturnUrl", onLinePayReturnUrl);
        bundle.putString("additionalInfo", additionalInfo);
        LGFrameFragmentActivity.startCommonActivity(activity,
                ChargePayFragment.class,
                true,
                bundle);
    }

    public void recharge() {
        mProgressWheel.setVisibility(View.VISIBLE);
        LgCommonHttpApi.requestUserRecharge(mUID, mMoney, "02", "LJ", new OnRechargeCallBack() {

            @Override
            public void onSuccess(RechargeResult data) {
                super.onSuccess(data);
                // If a success callback carries no data or no order id, nothing is loaded and the
                // progress wheel set visible above stays on screen.
                if (data != null && data.getData() != null) {
                    mOderCode = data.getData().getOrderId();
                    // The new order id doubles as additional info, though doPay(false) does not
                    // append either extra field to the URL.
                    mAdditionalInfo = mOderCode;
                    doPay(false);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                showToast(msg);
                // Fails by closing the whole host activity after the toast.
                getActivity().finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void doPay(boolean isOrder) {
        // Each call installs a new client, replacing any earlier one.
        mWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every redirect inside this WebView
                // instead of handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, url);
                super.onPageFinished(view, url);
                mProgressWheel.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressWheel.setVisibility(View.VISIBLE);
            }
        });
        String url = LgCommonHttpApi.obtainBaofuPayUrl(mOderCode, "LJ");
        if (isOrder) {
            // The order path appends the two query parameters as plain text, for example base +
            // "&returnUrl=" + R + "&additionalInfo=" + A.
            url = LgCommonHttpApi.obtainBaofuPayUrl(mOderCode, "LJ") + "&returnUrl=" + mOnLinePayReturnUrl + "&additionalInfo=" + mAdditionalInfo;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public String getHeaderTitle() {
        // The title depends only on mIsOrderPay, which defaults to false, giving the recharge
        // title.
        return mIsOrderPay ? "支付" : "充值";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after the superclass teardown, so listeners hear of every exit from this screen,
        // whatever the payment result.
        ManagedEventBus.getInstance().post(new OnEventBusPayCallback(true));
    }

    private class WebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // The wheel is forced visible on every progress update and hidden only when progress
            // reaches 100.
            mProgressWheel.setVisibility(View.VISIBLE);
            if (progress == 100) {
                mProgressWheel.setVisibility(View.GONE);
            }
            super.onProgressChanged(webView, progress);

        }
    }
}
