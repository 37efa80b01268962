/*
 * Payment screen opened with a bundle holding the order id, name and price, plus an optional
 * server URL and pay type. When a pay type is present, it starts that payment at once while
 * choosing its layout, uses a transparent layout and hides the toolbar. Otherwise it shows the
 * order and a Baofu option, and the pay button starts payment once that option is checked. toPay
 * builds the LGPay for the type, hands it the order fields and starts it, and onActivityResult
 * forwards results to that object.
 */
package com.lg.common.pay.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.common.libary.base.fragment.LGFrameBaseFragment;
import com.lg.common.libary.setting.GeneralSetting;
import com.lg.common.pay.LGCommonPay;
import com.lg.common.pay.R;
import com.lg.common.pay.pay.BaoFuPay;
import com.lg.common.pay.pay.LGPay;

/**
 * 支付选择页面
 * 
 */
public class PayFragment extends LGFrameBaseFragment {

	public View mRlBaofuPay;

	public RadioButton mRbBaofu;

	public TextView mTvOrderName;
	public TextView mTvBigOrderPrice;
	public TextView mTvSmallOrderPrice;
	public Button mBtnPay;

	public String mOrderId;
	public String mOrderName;
	public String mOrderPrice;
	public int mPayType = -1;
	public String mServerUrl = null;
	public Bundle mBundle;
	public LGPay mLGPay;

	@Override
	protected int getContainerView() {
		// Reads the arguments into the fields that initViews and toPay use.
		mBundle = getArguments();
		mOrderId = mBundle.getString(LGCommonPay.KEY_ORDERID);
		mOrderName = mBundle.getString(LGCommonPay.KEY_ORDERNAME);
		mOrderPrice = mBundle.getString(LGCommonPay.KEY_ORDERPRICE);
		mServerUrl = mBundle.getString(LGCommonPay.KEY_SERVERURL);
		if (getPayType() != -1) {
			// The payment starts before any view is built, so the screen only needs a transparent
			// layout.
			toPay(mOrderId, getPayType());
			return R.layout.lg_paysdk_fragment_pay_transparent;
		}
		return R.layout.lg_paysdk_fragment_pay;
	}

	@Override
	public boolean isShowToolBar() {
		return getPayType() == -1;
	}

	@Override
	public String getHeaderTitle() {
		return getPayType() != -1 ? "" : "订单支付";
	}

	@Override
	protected void initViews(View view) {
		if (getPayType() != -1) {
			// #00000000 has zero alpha, so whatever lies behind the screen stays visible.
			view.setBackgroundColor(Color.parseColor("#00000000"));
		} else {
			mTvOrderName = (TextView) view.findViewById(R.id.tvOrderName);
			mTvBigOrderPrice = (TextView) view.findViewById(R.id.tvBigOrderPrice);
			mTvSmallOrderPrice = (TextView) view.findViewById(R.id.tvSmallOrderPrice);

			mBtnPay = (Button) view.findViewById(R.id.btnPay);

			mRlBaofuPay = view.findViewById(R.id.rlBaofuPay);

			mRbBaofu = (RadioButton) view.findViewById(R.id.rbBaofu);

			mTvOrderName.setText("订单名称:" + mOrderName);

			mTvBigOrderPrice.setText(mOrderPrice);

			mTvSmallOrderPrice.setText("订单金额:" + mOrderPrice);

			mRlBaofuPay.setOnClickListener(mOnClickListener);

			mBtnPay.setOnClickListener(mOnClickListener);

			initPayButtonStyle();
		}
	}

	public void initPayButtonStyle() {
		int roundRadius = (int) getResources().getDimension(R.dimen.x50);
		int fillColor = GeneralSetting.getInstance().getApplicationColorPrimary();
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		GradientDrawable gdPress = new GradientDrawable();
		gdPress.setColor(Color.parseColor("#f2f2f2"));
		gdPress.setCornerRadius(roundRadius);

		StateListDrawable drawable = new StateListDrawable();
		// Order matters: a StateListDrawable uses the first matching state set, and an empty set
		// matches every state, so the pressed state must be added first.
		drawable.addState(new int[] { android.R.attr.state_pressed }, gdPress);
		drawable.addState(new int[] {}, gd);
		mBtnPay.setBackgroundDrawable(drawable);
	}

	public View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int ID = v.getId();
			if (ID == R.id.btnPay) {
				if (checkIsOk()) {
					toPay(mOrderId, mPayType);
				}
			} else if (ID == R.id.rlBaofuPay) {
				changePayWayStatus(mRbBaofu);
			}
		}
	};

	public boolean checkIsOk() {
		boolean isOk = false;

		// Baofu is the only option here, so checking it is the one way the button reaches toPay.
		if (mRbBaofu.isChecked()) {
			mPayType = LGCommonPay.PAYTYPE_BAOFU;
			isOk = true;
		} else {
			isOk = false;
			Toast.makeText(getActivity(), "至少选择一种支付方式", Toast.LENGTH_SHORT).show();
		}

		return isOk;
	}

	public void changePayWayStatus(RadioButton checkedView) {
		// The old state is read before clearing, so tapping the row flips the option from checked
		// to unchecked and back. Clearing first leaves at most one option checked.
		boolean checkStatus = checkedView.isChecked();
		mRbBaofu.setChecked(false);
		checkedView.setChecked(!checkStatus);
	}

	public void toPay(String orderId, int payType) {
		// Only PAYTYPE_BAOFU creates a payer. Any other type leaves mLGPay as it was, which is
		// null unless a Baofu payer was created earlier.
		if (payType == LGCommonPay.PAYTYPE_ALI) {

		} else if (payType == LGCommonPay.PAYTYPE_WEIXIN) {

		} else if (payType == LGCommonPay.PAYTYPE_UNION) {

		} else if (payType == LGCommonPay.PAYTYPE_BAOFU) {
			mLGPay = new BaoFuPay();
		}

		if (mLGPay != null) {
			// The order fields come from the bundle fields, not from the orderId parameter.
			mLGPay.setServerUrl(mServerUrl);
			mLGPay.setOrderId(mOrderId);
			mLGPay.setOrderName(mOrderName);
			mLGPay.setOrderPrice(mOrderPrice);
			mLGPay.toPay(getActivity());
		}
	}

	public int getPayType() {
		// -1 means no pay type was passed, which selects the full selection screen.
		return mBundle != null ? mBundle.getInt(LGCommonPay.KEY_PAYTYPE, -1) : -1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the payer created by the last toPay, if there is one.
		if (mLGPay != null) {
			mLGPay.onActivityResult(requestCode, resultCode, data);
		}
	}
}
