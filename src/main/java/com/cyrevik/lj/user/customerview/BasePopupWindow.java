/*
 * Template for full-window popups tied to an LJBaseActivity. ShowWindowInCenter runs the subclass
 * hooks initSetting (which must call createPopupWindow) and refreshData once, when no window
 * exists yet, then shows the popup centered on the activity's decor view unless the activity is
 * finishing. Showing is gated by popupWindowWillShow and followed by popupWindowDidShow; dismissal
 * reaches popupWindowWillDissmiss. With key consumption on, the back key closes the popup. The
 * loading helpers delegate to the shared LoadingProgressDialog.
 */
package com.cyrevik.lj.user.customerview;

import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyrevik.lj.user.activity.base.LJBaseActivity;

public abstract class BasePopupWindow
{
	protected LJBaseActivity   mActivity;
	protected PopupWindow mPopupWindow;
	private boolean isConsumeKeyEvent = false;
	private boolean isFocusable = false;

	public BasePopupWindow(LJBaseActivity activity) {
		mActivity = activity;
	}

	protected final void createPopupWindow(View v, int width, int height) {
		// Created non-focusable; focus is applied on each show from isFocusable, and the listener
		// sends every dismissal, including outside touches, to popupWindowWillDissmiss.
		mPopupWindow = new PopupWindow(v, width, height, false);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				popupWindowWillDissmiss();
			}
		});
	}

	protected final void ShowWindowAtLocation(int gravity, int x, int y) {
		if (popupWindowWillShow()) {
			// Focus is set before showAtLocation so the window takes it; update() then refreshes
			// the shown window.
			mPopupWindow.setFocusable(isFocusable());
			mPopupWindow.showAtLocation(mActivity.getWindow()
					.getDecorView(), gravity, x, y);

			mPopupWindow.update();
			if (isConsumeKeyEvent()) {
				// The content view must be focusable in touch mode to receive key events,
				// otherwise keyListener never sees the back key.
				mPopupWindow.getContentView().setFocusable(true);
				mPopupWindow.getContentView().setFocusableInTouchMode(true);
				mPopupWindow.getContentView().setOnKeyListener(keyListener);
			}
			popupWindowDidShow();
		}
	}

	public final void ShowWindowInCenter() {
		// One-time lazy setup: if initSetting does not call createPopupWindow, mPopupWindow stays
		// null and the show below throws a NullPointerException.
		if (mPopupWindow == null) {
			initSetting();
		    refreshData();
		}
		// A finishing activity's window cannot host the popup, so that case only logs.
		if (!mActivity.isFinishing())
			ShowWindowAtLocation(Gravity.CENTER, 0, 0);
		else
			Log.e("pop", "Error");
		
	}

	

	public void CloseWindow()
	{
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			Log.e("devtag", "mPopupWindow.isShowing()...." + mPopupWindow.isShowing() );
			// The hook runs here and again from the dismiss listener set in createPopupWindow, so
			// closing through this method fires it twice.
			popupWindowWillDissmiss();
			mPopupWindow.dismiss();
		}
	}

	public boolean isShowing() {
		boolean result = false;
		if (mPopupWindow != null) {
			result = mPopupWindow.isShowing();
		}
		return result;
	}

	public LJBaseActivity getmActivity() {
		return mActivity;
	}

	public void setmActivity(LJBaseActivity mActivity) {
		this.mActivity = mActivity;
	}

	public final boolean isFocusable() {
		return isFocusable;
	}

	public final void setFocusable(boolean isFocusable) {
		this.isFocusable = isFocusable;
	}

	/**
	 * 是否响应窗口性键事件. 默认不响应.
	 */
	protected final boolean isConsumeKeyEvent() {
		return isConsumeKeyEvent;
	}

	protected final void setConsumeKeyEvent(boolean isConsumeKeyEvent) {
		this.isConsumeKeyEvent = isConsumeKeyEvent;
	}

	protected View.OnKeyListener keyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean result = false;

			// Handles only the back key's down event; returning true keeps the activity from also
			// acting on that press.
			if (isConsumeKeyEvent() && event.getAction() == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				result = true;
				CloseWindow();
			}

			return result;
		}
	};
	
	/**
	 * 设置界面控件
	 */
	protected abstract void initSetting();
	
	
	/**
	 * 刷新界面数据
	 */
	protected abstract void refreshData();
	
	/**
	 * 返回true,直接显示，返回false，不显示
	 * @return 是否显示
	 */
	protected abstract boolean popupWindowWillShow();
	
	/**
	 * 显示后回调
	 */
	protected abstract void popupWindowDidShow();
	/**
	 * 消失回调函数
	 */
	protected abstract void popupWindowWillDissmiss();

	protected void startLoading(String msg) {
		// Reuses LoadingProgressDialog's single static dialog, so popups and screens share one
		// loading indicator.
		LoadingProgressDialog.show(mActivity, msg);

	}

	protected void stopGlobalLoading() {
		LoadingProgressDialog.stop();
	}


}
