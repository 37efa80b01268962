/*
 * Collects a reason for an order comment, either one of three presets or free text after choosing
 * "other", and submits it. showBorder highlights the chosen option, copies a preset's text into
 * whyS, and shows the text box only for "other". commentOrder takes the text box contents when it
 * is visible and rejects input that containsEmoji flags or that is empty. It then reads the
 * OrderDetailsBean from the "orderDetails" extra and posts its code, order id and driver id with
 * the reason; a true result closes the screen.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;

public class OrderCommentActivity extends LJBaseActivity {
	@InjectView(R.id.comment_order_add_wrong_tv)
	public TextView addTv;
	@InjectView(R.id.comment_order_no_wangt_tv)
	public TextView wangtTv;
	@InjectView(R.id.comment_order_wrong_tv)
	public TextView wrongTv;
	@InjectView(R.id.comment_order_commit_tv)
	public TextView commitTv;
	@InjectView(R.id.tvOther)
	public TextView mTvOther;
	@InjectView(R.id.comment_feedback_contentEt)
	public EditText mEtOther;
	private DataCommonCallback commentCallback;
	private String orderId;
	private String whyS;
	private String contentS;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_comment_order;
	}

	@Override
	protected void initViews() {
		orderId = getIntent().getStringExtra("orderId");
		addTv.setOnClickListener(this);
		wangtTv.setOnClickListener(this);
		wrongTv.setOnClickListener(this);
		commitTv.setOnClickListener(this);
		mTvOther.setOnClickListener(this);
		showBorder(0);
		initCallback();
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_order_comment);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tvOther:
			showBorder(3);
			break;
		case R.id.comment_order_add_wrong_tv:
			showBorder(0);
			break;
		case R.id.comment_order_no_wangt_tv:
			showBorder(1);
			break;
		case R.id.comment_order_wrong_tv:
			showBorder(2);
			break;
		case R.id.comment_order_commit_tv:
			commentOrder();
			break;
		default:
			break;
		}
	}

	public void commentOrder() {
		if (commentCallback != null) {
			// Choosing "other" leaves whyS at the last preset's text, so the typed text must
			// replace it here whenever the box is shown.
			if (mEtOther.getVisibility() == View.VISIBLE) {
				whyS = mEtOther.getText().toString();
			}
			if (containsEmoji(whyS)) {
				showToast("亲,请不要输入表情");
				return;
			}
			if (whyS == null || whyS.equals("")) {
				showToast("请输入其他内容");
				return;
			} else {
				OrderDetailsBean bean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetails");
				// Without the bean nothing is sent and the screen stays as it is.
				if (bean != null) {
					showGlobalLoading();
					LJOrderHttpApi.commentOrder(this, bean.getOrderCode(), String.valueOf(bean.getOrderId()), String.valueOf(bean.getDriverId()), whyS, contentS, commentCallback);
				}
			}

		}
	}

	public void initCallback() {
		commentCallback = new DataCommonCallback() {

			@Override
			public void onSuccess(BaseParam response) {
				if (response != null && response.getResult()) {
					finish();
				}
			}

			@Override
			public void onFail(int statusCode, String rawJsonData) {

			}

			@Override
			public void onFinish() {
				stopGlobalLoading();
			}
		};
	}

	public void showBorder(int id) {
		addTv.setBackgroundResource(R.drawable.border_white);
		wangtTv.setBackgroundResource(R.drawable.border_white);
		wrongTv.setBackgroundResource(R.drawable.border_white);
		mTvOther.setBackgroundResource(R.drawable.border_white);
		// Hidden on every call so that only option 3 shows the box.
		mEtOther.setVisibility(View.INVISIBLE);
		switch (id) {
		case 0:
			whyS = addTv.getText().toString();
			addTv.setBackgroundResource(R.drawable.border_blue);
			break;
		case 1:
			whyS = wangtTv.getText().toString();
			wangtTv.setBackgroundResource(R.drawable.border_blue);
			break;
		case 2:
			whyS = wrongTv.getText().toString();
			wrongTv.setBackgroundResource(R.drawable.border_blue);
			break;
		case 3:
			mEtOther.setVisibility(View.VISIBLE);
			mTvOther.setBackgroundResource(R.drawable.border_blue);
			break;
		default:
			break;
		}
	}

	/** 检测是否有emoji表情 */
	public static boolean containsEmoji(String source) {
		// Flags the string if any single char falls outside the allowed ranges; a null source
		// throws. For example "好" (0x597D) passes, while any character above U+FFFF arrives as two
		// surrogate chars in 0xD800 to 0xDFFF and is flagged.
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}

	/** 判断是否为普通字符(非Emoji) */
	private static boolean isEmojiCharacter(char codePoint) {
		// Returns true for chars in the allowed ranges, which the caller treats as not emoji; the
		// chars rejected are 0x1 to 0x8, 0xB, 0xC, 0xE to 0x1F, 0xD800 to 0xDFFF, 0xFFFE and
		// 0xFFFF.
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}
}
