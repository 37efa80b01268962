/*
 * Order cancellation screen where the user picks one of three preset reasons or types their own,
 * then submits. Tapping a reason records its code in reasonIndex, highlights it, and shows the
 * free-text box only for the "other" choice. Submitting checks that a reason was chosen and, for
 * free text, that it is non-empty and passes containsEmoji. It then sends the order id, reason and
 * user id through LJOrderHttpApi.cancelUserOrder with a global loading indicator. On success it
 * opens the order list.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.BooleanResult;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.fragment.user.OrderListFragment;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.manager.UserManager;

/**
 * 撤销订单页面
 */

public class CancelOrderActivity extends LJBaseActivity {
	@InjectView(R.id.reason_wrong_address)
	public TextView reason_wrong_address;
	@InjectView(R.id.reason_wrong_needness)
	public TextView reason_wrong_needness;
	@InjectView(R.id.reason_wrong_order)
	public TextView reason_wrong_order;
	@InjectView(R.id.reason_wrong_other)
	public EditText reason_wrong_other;
	@InjectView(R.id.btn_commit)
	public Button btn_commit;
	@InjectView(R.id.tvOther)
    public TextView mTvOther;
	/**
	 * -1 marks that no reason is chosen yet. It is also the fallback order id when the intent has
	 * no "orderId" extra.
	 */
	private static final int reason_none = -1;
	private static final int wrong_address = 1;
	private static final int wrong_needness = 2;
	private static final int wrong_order = 3;
	private static final int wrong_other = 4;
	/**
	 * Holds the last reason tapped. Switching from "other" to a preset reason hides the text box
	 * but keeps what was typed.
	 */
	private int reasonIndex = reason_none;
	private String reason;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_cancel_order;
	}

	@Override
	protected void initViews() {
		// The free-text box also forwards clicks here, but its id falls to the default case and
		// changes nothing.
		reason_wrong_address.setOnClickListener(this);
		reason_wrong_needness.setOnClickListener(this);
		reason_wrong_order.setOnClickListener(this);
		reason_wrong_other.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		mTvOther.setOnClickListener(this);

		super.initViews();
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_cancel_order);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			// An early return here, or in the free-text checks, skips the super.onClick call at
			// the end.
			if (reasonIndex == reason_none) {
				showToast("请选择一个撤销订单的原因");
				return;
			}
			switch (reasonIndex) {
			case wrong_address:
				// Preset reasons send the text of the tapped label as the reason.
				reason = (String) reason_wrong_address.getText();
				break;
			case wrong_needness:
				reason = (String) reason_wrong_needness.getText();
				break;
			case wrong_order:
				reason = (String) reason_wrong_order.getText();
				break;
			case wrong_other:
				reason = reason_wrong_other.getText().toString();
				// The emoji check runs first. An empty string passes it, because the loop never
				// runs, and is then caught by the empty check.
				if (containsEmoji(reason_wrong_other.getText().toString())) {
					showToast("亲,请不要输入表情");
					return;
				}
				// Only the exact empty string is rejected; text made only of spaces is sent.
				if (reason == null || reason.equals("")) {
					showToast("输入内同不能为空");
					return;
				}

				break;

			default:
				break;
			}

			long customerId = UserManager.getInstance().getUserId();
			// Without the extra, the request goes out with order id -1.
			long orderId = getIntent().getLongExtra("orderId", reason_none);
			
			showGlobalLoading();
			// The constant 1 is passed through unchanged to the cancel call. onFinish hides the
			// loading indicator started just above.
			LJOrderHttpApi.cancelUserOrder(getApplicationContext(), orderId, reason, 1, customerId, new CommonResultCallback() {

				@Override
				public void onSuccess(Object obj) {
					BooleanResult result = (BooleanResult) obj;
			        // The result is cast but not read. Opening OrderListFragment with CLEAR_TOP
			        // depends only on onSuccess being called.
			        LGFrameFragmentActivity.startCommonActivity(CancelOrderActivity.this, OrderListFragment.class, false, null, Intent.FLAG_ACTIVITY_CLEAR_TOP);

				}

				@Override
				public void onFinish() {
					stopGlobalLoading();
				}

				@Override
				public void onFailure(Object obj) {
					showToast("撤销订单失败");

				}
			});

			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.reason_wrong_address:
			reasonIndex = wrong_address;
			// Each reason case sets the chosen label's background to the blue variant and the
			// other three labels to the plain one, then switches the submit button to its active
			// background.
			reason_wrong_address.setBackgroundResource(R.drawable.et_bg_no_border_cordor_blue);
			reason_wrong_needness.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
			reason_wrong_order.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
			mTvOther.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
			btn_commit.setBackgroundResource(R.drawable.btn_green_blue);
			reason_wrong_other.setVisibility(View.INVISIBLE);
			break;
		case R.id.reason_wrong_needness:
			reasonIndex = wrong_needness;
			reason_wrong_address.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
			reason_wrong_needness.setBackgroundResource(R.drawable.et_bg_no_border_cordor_blue);
			reason_wrong_order.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
            mTvOther.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
			reason_wrong_other.setVisibility(View.INVISIBLE);
			btn_commit.setBackgroundResource(R.drawable.btn_green_blue);
			
			break;
		case R.id.reason_wrong_order:
			reasonIndex = wrong_order;
			reason_wrong_address.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
			reason_wrong_needness.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
			reason_wrong_order.setBackgroundResource(R.drawable.et_bg_no_border_cordor_blue);
            mTvOther.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
			reason_wrong_other.setVisibility(View.INVISIBLE);
			btn_commit.setBackgroundResource(R.drawable.btn_green_blue);
			break;
        case R.id.tvOther:
            reasonIndex = wrong_other;
            reason_wrong_address.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
            reason_wrong_needness.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
            reason_wrong_order.setBackgroundResource(R.drawable.et_bg_no_border_cordor);
            mTvOther.setBackgroundResource(R.drawable.et_bg_no_border_cordor_blue);
            // Only the "other" choice shows the free-text box.
            reason_wrong_other.setVisibility(View.VISIBLE);
            btn_commit.setBackgroundResource(R.drawable.btn_green_blue);
            break;
		default:
			break;
		}
		// Every click that does not return early also reaches the base class handler.
		super.onClick(v);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean isCheckIsLogin() {
		return true;
	}

    /**
     * Returns true as soon as any char fails isEmojiCharacter. Example: "abc" gives false. U+1F600
     * is stored as the chars 0xD83D 0xDE00, and 0xD83D lies outside every allowed range, so the
     * result is true. A null source throws.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        boolean isEmoji = false;
        for (int i = 0; i < len; i++) {
            char hs = source.charAt(i);
            if (!isEmojiCharacter(hs)) {
                isEmoji = true;
                break;
            }

        }
        return isEmoji;
    }

    /**
     * Returns true if the character is a regular (non-emoji) character.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // A Java char holds at most 0xFFFF, so the last range never matches. Tab, LF and CR pass,
        // other control chars below 0x20 fail, and so do 0xFFFE and 0xFFFF. Common CJK text, such
        // as 0x4E00 to 0x9FFF, passes.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
