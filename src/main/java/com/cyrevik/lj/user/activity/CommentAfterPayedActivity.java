/*
 * Screen where a logged-in user rates a driver and writes a comment after paying for an order.
 * initViews takes the OrderDetailsBean passed under "orderDetails", or, when that is absent,
 * fetches it using the "orderId" extra. setParam then fills the driver's photo, name, years, time,
 * score and address. Typing switches the submit button between gray and green backgrounds. A click
 * rejects text that containsEmoji flags; otherwise requestSumbitComment posts the order id, driver
 * id, nickname, rating, text and username. On a true result the screen reopens the order list with
 * FLAG_ACTIVITY_CLEAR_TOP, posts an event on the bus and finishes.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.BooleanResult;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.OnEventBusOrderDetailsCallBack;
import com.cyrevik.lj.user.callback.SumbitCommentCallBack;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.fragment.user.OrderListFragment;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.manager.UserManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

//付款后评论 界面
public class CommentAfterPayedActivity extends LJBaseActivity {
	@InjectView(R.id.score_stars)
	public RatingBar score_stars;
	
	@InjectView(R.id.make_suggestion_et)
	public EditText make_suggestion_et;
	
	@InjectView(R.id.btn_commit)
	public Button btn_commit;

	@InjectView(R.id.tvLocation)
	public TextView mTvLocation;
	
	@InjectView(R.id.tvName)
	public TextView mTvName;
	
	@InjectView(R.id.tvYearValue)
	public TextView mTvYearValue;
	
	@InjectView(R.id.tvTimeValue)
	public TextView mTvTimeValue;
	
	@InjectView(R.id.rbScoreBar)
	public RatingBar mRbScoreBar;

	@InjectView(R.id.imgHeadView)
	public ImageView mImgHeadView; // 头像

	// 司机信息
	private OrderDetailsBean mOrderDetailsBean;
	private DisplayImageOptions mDisplayImageOptions = null;// 头像ImageLoader 配置对象

	@Override
	protected int getContainerView() {
		return R.layout.activity_comment_after_payed;
	}

	@Override
	public boolean isCheckIsLogin() {
		// Returning true asks the base activity to require a signed-in user, which
		// requestSumbitComment relies on when it reads UserManager's user info.
		return true;
	}

	@Override
	protected void initViews() {
		//默认隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mOrderDetailsBean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetails");
		// The head image is cached neither in memory nor on disk. It is drawn with a rounded
		// displayer of radius 180 in RGB_565, and the icon drawable stands in while loading, for
		// an empty URI and on failure.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon)
				.showImageForEmptyUri(R.drawable.icon)
				.showImageOnFail(R.drawable.icon).cacheInMemory(false)
				.cacheOnDisk(false).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(180))
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Whichever branch runs, setParam needs the views already bound, so the injection must
		// happen before initViews.
		if (mOrderDetailsBean != null) {
			setParam(mOrderDetailsBean);
		} else {
			requestDriverInfo();
		}
		
		score_stars = (RatingBar) findViewById(R.id.score_stars);
		make_suggestion_et = (EditText) findViewById(R.id.make_suggestion_et);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(this);
		make_suggestion_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The trimmed text decides the colour, so "  " keeps the button gray, although
				// submitting still sends it.
				String content = s.toString().trim();
				if (content.length() < 1) {
					btn_commit.setBackgroundResource(R.drawable.btn_bg_gray);
				}else{
					btn_commit.setBackgroundResource(R.drawable.btn_green_blue);
				}
			}
		});
	}

	private void setParam(OrderDetailsBean clientOrderBean) {
		ImageLoader.getInstance().displayImage(clientOrderBean.getDriverPhoto(), mImgHeadView, mDisplayImageOptions);
		mTvName.setText(clientOrderBean.getDriverName());
		mTvYearValue.setText(clientOrderBean.getDriveAge() + "");
		mTvTimeValue.setText(clientOrderBean.getDriveTime() + "");
		// The score goes straight into setProgress, so its scale must match the bar's max in the
		// layout.
		mRbScoreBar.setProgress(clientOrderBean.getDriverScore());
		// Both null and "" fall back to the hint_notset string.
		if ((clientOrderBean.getAddress() != null) && !(clientOrderBean.getAddress().equals(""))) {
			mTvLocation.setText(clientOrderBean.getAddress());
		} else {
			mTvLocation.setText(getResources().getString(R.string.hint_notset));
		}
	}

	/**
	 * 获取司机资料
	 */
	private void requestDriverInfo() {
		// If the extra is missing, -1 is sent as the order id. The 1 passed next is forwarded to
		// reqOrderDetails as is.
		Long orderId = getIntent().getLongExtra("orderId", -1);
		LJOrderHttpApi.reqOrderDetails(this, orderId, 1, new CommonResultCallback() {

			@Override
			public void onSuccess(Object result) {
				// Storing the bean here is what lets requestSumbitComment read the driver id when
				// details were not passed in the intent.
				mOrderDetailsBean = (OrderDetailsBean) result;
				setParam(mOrderDetailsBean);
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(Object result) {
				showToast("获取司机资料失败");
			}
		});
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_order_comment);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			// The emoji check runs on the raw text before any empty check. An empty string returns
			// false here and is then rejected in requestSumbitComment.
			if (containsEmoji(make_suggestion_et.getText().toString())) {
				showToast("亲,请不要输入表情");
			} else {
				requestSumbitComment();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 提交评论
	 */
	private void requestSumbitComment() {
		Long orderId = getIntent().getLongExtra("orderId", -1);
		// Relies on mOrderDetailsBean having been set, either from the intent or by
		// requestDriverInfo's onSuccess.
		int driverId = mOrderDetailsBean.getDriverId();
		String content = make_suggestion_et.getText().toString();
		// Only the exact empty string is rejected; whitespace-only text passes, unlike the trimmed
		// check that greys the button.
		if (content == null || content.equals("")) {
			showToast("请输入评论内容");
			return;
		}
		// Every callback path calls stopGlobalLoading. The success path and onFinish may both run
		// it.
		showGlobalLoading();
		UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
		DataDriver.commentOrder(this, orderId, driverId, userInfo.getNickName(), score_stars.getRating(), content,
				UserManager.getInstance().getUserInfo().getUsername(), new SumbitCommentCallBack() {

					@Override
					public void onSuccess(BooleanResult result) {
						stopGlobalLoading();
						// A delivered response can still carry false, in which case its message is
						// shown and the screen stays open.
						if (result.isResult()) {
							showToast("评论成功");
							LGFrameFragmentActivity.startCommonActivity(CommentAfterPayedActivity.this,OrderListFragment.class,false,null,Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// Posting true on the bus tells any order-details listener that the
							// comment went through, before this screen finishes.
							ManagedEventBus.getInstance().post(new OnEventBusOrderDetailsCallBack(true));
							finish();
						} else {
							showToast(result.getMessage());
						}
					}

					@Override
					public void onFail(String result) {
						stopGlobalLoading();
						showToast(result);
					}

					@Override
					public void onFinish() {
						stopGlobalLoading();
					}
				});
	}

	/**
	 * 检测是否有emoji表情
	 * 
	 * @param source
	 * @return 一旦含有就返回true
	 */
	public static boolean containsEmoji(String source) {
		// Scans one UTF-16 char at a time, so a character outside the BMP is seen as two surrogate
		// chars.
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			// isEmojiCharacter returns true for allowed plain characters, so a single disallowed
			// char flags the whole string. For example, "ok😀" fails on the first surrogate at
			// index 2.
			if (!isEmojiCharacter(codePoint)) {
				// 如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否是非Emoji的普通字符
	 * 
	 * @param codePoint
	 *            比较的单个字符
	 * @return
	 */
	private static boolean isEmojiCharacter(char codePoint) {
		// Allows NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. Surrogates 0xD800–0xDFFF, other
		// control codes, 0xFFFE and 0xFFFF are disallowed.
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}
	
}
