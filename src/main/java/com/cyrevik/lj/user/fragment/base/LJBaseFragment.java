/*
 * Shared base for the module's fragments: it adds toast helpers that skip a missing or finishing
 * activity, one loading dialog held in mDialog, and a handler path for failure toasts and closing
 * that dialog. showGlobalLoading builds a themed dialog and sets its text. stopGlobalLoading, the
 * MESSAGE_STOP_LOADING message and onDestroyOptionsMenu each dismiss whatever mDialog holds at
 * that moment. Resources are looked up by name through ResUtils against getApplicationContext,
 * which falls back to the application instance when the fragment is detached. onResume and onPause
 * report analytics page start and end, keyed by the runtime class name.
 */
package com.cyrevik.lj.user.fragment.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.common.libary.LGCommonApplication;
import com.lg.common.libary.base.fragment.LGFrameBaseFragment;
import com.lg.common.libary.util.ResUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 业务模块Fragment所需继承的公用类
 * 
 */
public abstract class LJBaseFragment extends LGFrameBaseFragment {
	public static final int MESSAGE_TIME_OUT = 0x3588;
	public static final int MESSAGE_REQUEST_FAIL = 0x3599;
	public static final int MESSAGE_STOP_LOADING = 0x3600;

	protected View mView;

	/**
	 * 定义log tag 变量 便于查找日志灵活
	 */
	public static final String TAG = "Common";

	/** 全局进度条 */
	public AlertDialog mDialog;

	public LJBaseFragment() {
		super();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 简单说明： 显示一个Toast
	 * 
	 * @param msg
	 */
	public void showToast(String msg) {
		// Toasts are dropped rather than shown when the fragment has no activity or the activity
		// is already finishing.
		if (getActivity() != null && !getActivity().isFinishing()) {
			Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
			toast.show();
		}

	}

	/**
	 * 简单说明： 以字符串资源显示一个Toast
	 * 
	 * @param StringID
	 */
	public void showToast(int StringID) {
		// Resolves the resource id to text and then delegates, so the same activity guard applies.
		showToast(getResources().getString(StringID));
	}

	/**
	 * 简单说明：显示全局等待对话框
	 */
	public void showGlobalLoading(String text) {
		try {
			// The dialog theme is found by style name at run time, so a renamed style resource is
			// only detected here, inside the try.
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), ResUtils.getStyleIDByName(getApplicationContext(), "LG_Common_CommonDialog")));
			mDialog = builder.create();
			mDialog.setCanceledOnTouchOutside(false);
			// The custom layout is set only after show(), because AlertDialog installs its own
			// content when it is first shown and would replace an earlier layout.
			mDialog.show();
			Window window = mDialog.getWindow();
			window.setContentView(ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_loading_progress_dialog"));
			TextView textView = (TextView) window.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_loading_progress_dialog_text"));
			textView.setText(text);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 简单说明：显示全局等待对话框
	 */
	public void showGlobalLoading() {
		// The reference is cleared here, and the String overload then replaces it with a newly
		// built dialog.
		mDialog = null;
		showGlobalLoading("请稍后");
	}

	/**
	 * 简单说明：取消全局等待对话框
	 */
	public void stopGlobalLoading() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * This is not an override, so a host must forward key events to it; only the menu key is
	 * consumed (true), and every other key returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return false;
	}

	/**
	 * A Handler built with no looper argument is bound to the looper of the thread that constructs
	 * the fragment, so messages posted from other threads are handled on that thread.
	 */
	private Handler mBaseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case MESSAGE_REQUEST_FAIL:
					// msg.obj must be a String, or the cast fails when the message is handled.
					Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_LONG).show();
					break;
				case MESSAGE_STOP_LOADING:
					if (mDialog != null && mDialog.isShowing())
						mDialog.dismiss();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Any what code is accepted, but the base handler acts only on MESSAGE_REQUEST_FAIL and
	 * MESSAGE_STOP_LOADING; MESSAGE_TIME_OUT and other codes reach the default branch and are
	 * ignored.
	 */
	public void sendErrorMessage(int what, Object object) {
		Message message = new Message();
		message.what = what;
		message.obj = object;
		mBaseHandler.sendMessage(message);
	}

	/**
	 * Same message building as sendErrorMessage, but the message goes to the caller's handler
	 * instead of the base handler.
	 */
	public void sendMessage(Handler handler, int what, Object object) {
		Message message = new Message();
		message.what = what;
		message.obj = object;
		handler.sendMessage(message);
	}

	/**
	 * 简单说明：获取针对应用程序的context，Activity为空时使用全局Application的context
	 * 
	 * @return 返回context对象
	 */
	@Override
	public Context getApplicationContext() {

		// Example: once the fragment is detached, getActivity() is null and the application
		// instance's context is returned.
		return (getActivity() == null ? LGCommonApplication.getInstance().getApplicationContext() : getActivity().getApplicationContext());
	}

	/**
	 * 简单说明： 检查当前Activity是否为空或已经finish
	 */
	public boolean checkIsFinsih() {
		return (getActivity() == null || getActivity().isFinishing());
	}

	@Override
	public void onDestroyOptionsMenu() {

		super.onDestroyOptionsMenu();
		// Closes a still-visible loading dialog when the options menu is torn down.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics page name is the fully qualified runtime class, so each subclass is
		// reported separately.
		MobclickAgent.onPageStart(getClassName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClassName());
	}

	public String getClassName() {
		return getClass().getName();
	}
}
