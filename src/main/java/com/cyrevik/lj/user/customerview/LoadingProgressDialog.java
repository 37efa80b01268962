/*
 * Process-wide loading dialog kept in one static field, shown by show or showdefault and hidden by
 * stop. show builds a dialog only when none exists; onCreate inflates the layout and writes the
 * stored title in bold. onStop clears the static reference, so the next show builds a fresh dialog
 * on the given activity. Touches outside cannot cancel it, but the back key dismisses it.
 */
package com.cyrevik.lj.user.customerview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;

public class LoadingProgressDialog extends AlertDialog {
	private onDismissListener listener = null;

	public static interface onDismissListener {
		public void onDismiss();
	}

	protected LoadingProgressDialog(Context context) {
		super(context);
	}

	private TextView mTipsView;
	private String mTitle;
	private static LoadingProgressDialog mDlg = null;

	public static void show(Activity context, String title) {
		if (context != null) {

			// The title is set only when a dialog is created: show(a, "x") then show(a, "y") while
			// the first is alive still displays x.
			if (mDlg == null) {
				mDlg = new LoadingProgressDialog(context);
				mDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDlg.setCancelable(false);
				mDlg.setCanceledOnTouchOutside(false);
				mDlg.mTitle = title;
			}
			try {
				mDlg.show();
			} catch (Exception e) {
				// Dropping the reference after a failed show lets the next call create a new
				// dialog.
				mDlg = null;
				e.printStackTrace();
			}
		}
	}

	public static void showdefault() {
		show(LgUserApplication.getResumeActivity(), "数据加载中,请稍候...");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.loading_progress_dialog, null);
		mTipsView = (TextView) view
				.findViewById(R.id.loading_progress_dialog_text);
		mTipsView.setText(mTitle);
		mTipsView.getPaint().setFakeBoldText(true);
		setContentView(view);
	}

	public void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
		listener = null;
		// Dismissal ends in onStop, so clearing mDlg here is what lets show rebuild; stop and the
		// back key both reach this.
		mDlg = null;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back event of a press dismisses; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			result = true;
			if (listener != null) {
				listener.onDismiss();
				dismiss();
			} else {
				dismiss();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	public static void stop() {
		LoadingProgressDialog dlg = getDlg();
		// Does nothing when no dialog exists or it is already hidden.
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
	}

	private static LoadingProgressDialog getDlg() {
		return mDlg;
	}
}
