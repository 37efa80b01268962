/*
 * Lets the user pick a future moment on three cyclic wheels: day (today, tomorrow, the day after),
 * hour 0 to 23 and minute in 10-minute steps. initSetting preselects the current hour and the
 * current minute rounded down to a 10-minute slot, scales wheel text by screen width and builds a
 * display-sized popup through the base class. OK converts the wheel positions to epoch
 * milliseconds in calcTime, rejects a time already past with a toast and otherwise passes it to
 * ChooseSuccess.call before closing; Cancel calls cance and closes.
 */
package com.cyrevik.lj.user.customerview;

import android.annotation.SuppressLint;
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

public class DateTimePopwindow extends BasePopupWindow implements
		View.OnClickListener, View.OnTouchListener {
	private View conentView;
	private WheelView day;
	private WheelView hours;
	private WheelView mins;

	private TextView okBtn, cancelBtn;
	private ChooseSuccess callback = null;

	/**
	 * Wheel positions map straight to values: day position is days to add, hour position is the
	 * hour, minute position times 10 is the minute.
	 */
	private int dayIndex = 0, hourIndex = 0, minsIndex = 0;

	public DateTimePopwindow(LJBaseActivity activity, ChooseSuccess cs) {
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

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initSetting() {
		Calendar calendar = Calendar.getInstance();
		hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
		// Rounds down to a slot: at 14:37, 37 / 10 = 3 selects 30分.
		minsIndex = calendar.get(Calendar.MINUTE) / 10;
		LayoutInflater mLayoutInflater = (LayoutInflater) mActivity
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

		conentView = mLayoutInflater.inflate(R.layout.pop_timepicker, null);
		cancelBtn = (TextView) conentView.findViewById(R.id.tv_cancel);
		okBtn = (TextView) conentView.findViewById(R.id.tv_ok);

		day = (WheelView) conentView.findViewById(R.id.day);
		hours = (WheelView)  conentView.findViewById(R.id.hours);
		mins = (WheelView)  conentView.findViewById(R.id.mins);

		// Cyclic, so scrolling past the third day wraps back to today.
		day.setCyclic(true);
		day.setAdapter(new NumericWheelAdapter(new String []{"今天","明天","后天"})); 
		day.setCurrentItem(0);

		hours.setAdapter(new NumericWheelAdapter(new String []{"0时","1时","2时","3时","4时","5时","6时","7时","8时","9时","10时","11时","12时","13时","14时","15时","16时","17时","18时","19时","20时","21时","22时","23时"})); 
		hours.setCyclic(true);
		// Position equals the hour because the labels start at 0时.
		hours.setCurrentItem(hourIndex);

		mins.setAdapter(new NumericWheelAdapter(new String []{"0分","10分","20分","30分","40分","50分"})); 
		mins.setCyclic(true);
		mins.setCurrentItem(minsIndex);

		// 设置字体
		int textSize = adjustFontSize(mActivity.getWindow()
				.getWindowManager());
		day.TEXT_SIZE = textSize;
		hours.TEXT_SIZE = textSize;
		mins.TEXT_SIZE = textSize;

		day.setOnTouchListener(this);
		hours.setOnTouchListener(this);
		mins.setOnTouchListener(this);

		cancelBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);

		conentView.setFocusableInTouchMode(true);

		// The popup is as large as the display in pixels, covering the whole window.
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
			long time = calcTime();	
			// Checked against the clock at tap time: at 14:37:20, picking today 14:30 gives
			// 14:30:20, which is earlier and rejected, while 14:40 gives 14:40:20 and passes.
			if (time < System.currentTimeMillis()) {
				mActivity.showToast("亲，时间不可以倒流哦");
			} else {
				if (callback != null) {
					callback.call(time);
				}
				CloseWindow();
			}
			
			break;
		default:
			break;
		}

	}

	public interface ChooseSuccess {
		public void call(final long  time);

		public void cance();
	}

	/**
	 * 根据屏幕宽度来指定选择器字体的大小
	 */
	public static int adjustFontSize(WindowManager windowManager) {
		// Buckets screen width in pixels with inclusive bounds: 480 exactly gets 28, 720 exceeds
		// 540 and gets 34.
		int screenWidth = windowManager.getDefaultDisplay().getWidth();

		if (screenWidth <= 240) {// 240X320 屏幕
			return 14;
		} else if (screenWidth <= 320) {// 320X480 屏幕
			return 18;
		} else if (screenWidth <= 480) {// 480X800 或 480X854屏幕
			return 28;
		} else if (screenWidth <= 540) {// 540X960 屏幕
			return 30;
		}
		return 34;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch to the wheel's own handling.
		return false;
	}

	private long  calcTime() {

		dayIndex = day.getCurrentItem();
		hourIndex = hours.getCurrentItem();
		minsIndex = mins.getCurrentItem();
		// Starts from now, so the current seconds and milliseconds carry over; adding days to
		// DAY_OF_MONTH rolls over months and years, e.g. Jan 31 plus 1 gives Feb 1.
		Calendar temp = Calendar.getInstance();
		temp.add(Calendar.DAY_OF_MONTH,dayIndex);
		temp.set(Calendar.HOUR_OF_DAY, hourIndex);
		temp.set(Calendar.MINUTE, minsIndex*10);
		return temp.getTimeInMillis();
	}
}
