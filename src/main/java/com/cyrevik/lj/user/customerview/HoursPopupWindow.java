/*
 * Shows one cyclic wheel of durations from 4 to 9 hours in a display-sized popup and reports the
 * choice through ChooseSuccess. OK reads the wheel's current position and passes that position to
 * call before closing; Cancel calls cance and closes. Layout building and font scaling follow
 * DateTimePopwindow, with text sizes four smaller.
 */
package com.cyrevik.lj.user.customerview;

import android.app.Service;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.timepicker.NumericWheelAdapter;
import com.cyrevik.lj.user.timepicker.WheelView;

import java.util.Calendar;

public class HoursPopupWindow extends BasePopupWindow implements
		View.OnClickListener, View.OnTouchListener {
	private View conentView;
	private WheelView hours;
	private TextView okBtn, cancelBtn;
	private ChooseSuccess callback = null;
	private int hourIndex = 0;

	public HoursPopupWindow(LJBaseActivity activity, ChooseSuccess cs) {
		super(activity);
		this.callback = cs;

	}

	@Override
	protected boolean popupWindowWillShow() {
		return true;
	}

	@Override
	protected void popupWindowDidShow() {

	}

	@Override
	protected void popupWindowWillDissmiss() {

	}

	@Override
	protected void initSetting() {

		Calendar calendar = Calendar.getInstance();
		hourIndex = calendar.get(Calendar.HOUR_OF_DAY);

		LayoutInflater mLayoutInflater = (LayoutInflater) mActivity
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

		conentView = mLayoutInflater.inflate(R.layout.pop_hourspicker, null);
		cancelBtn = (TextView) conentView.findViewById(R.id.tv_cancel);
		okBtn = (TextView) conentView.findViewById(R.id.tv_ok);

		hours = (WheelView)  conentView.findViewById(R.id.hours);

		// Six labels at positions 0 to 5; cyclic, so scrolling past 9小时 returns to 4小时.
		hours.setAdapter(new NumericWheelAdapter(new String []{"4小时","5小时","6小时","7小时","8小时","9小时"})); 
		hours.setCyclic(true);
		hours.setCurrentItem(hourIndex);

		// 设置字体
		int textSize = adjustFontSize(mActivity.getWindow()
				.getWindowManager());
		hours.TEXT_SIZE = textSize;

		hours.setOnTouchListener(this);

		cancelBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);

		conentView.setFocusableInTouchMode(true);

		int h = mActivity.getWindowManager().getDefaultDisplay()
				.getHeight();
		int w = mActivity.getWindowManager().getDefaultDisplay()
				.getWidth();

		// Must follow the view setup; it assigns mPopupWindow, which the next line uses.
		createPopupWindow(conentView, w, h);
		mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
	}

	@Override
	protected void refreshData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			if (callback != null) {
				callback.cance();
			}
			CloseWindow();

			break;
		case R.id.tv_ok:
			int position = selectedPosition();	
			// The wheel position, not an hour count; add 4 to get the hours shown.
			if (callback != null) {
				// The int position widens to long for call.
				callback.call(position);
			}
			CloseWindow();
			break;
		default:
			break;
		}

	}

	public interface ChooseSuccess {
		public void call(long position);

		public void cance();
	}

	/**
	 * 根据屏幕宽度来指定选择器字体的大小
	 */
	public static int adjustFontSize(WindowManager windowManager) {
		// Same width buckets as DateTimePopwindow.adjustFontSize, each size 4 smaller: 720 px
		// gives 30, 480 px gives 24.
		int screenWidth = windowManager.getDefaultDisplay().getWidth();

		if (screenWidth <= 240) {// 240X320 屏幕
			return 10;
		} else if (screenWidth <= 320) {// 320X480 屏幕
			return 14;
		} else if (screenWidth <= 480) {// 480X800 或 480X854屏幕
			return 24;
		} else if (screenWidth <= 540) {// 540X960 屏幕
			return 26;
		}
		return 30;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	private int selectedPosition() {
		// Also stores the position in hourIndex, so after OK the field holds the last confirmed
		// pick.
		hourIndex = hours.getCurrentItem();
		return hourIndex;
	}
}
