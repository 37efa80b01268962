/*
 * A base fragment for the library's screens. It shows long toasts only while the host activity is
 * alive, and it keeps one blocking loading dialog in mDialog. That dialog is shown by
 * showGlobalLoading and dismissed by stopGlobalLoading or onDestroyOptionsMenu. It also falls back
 * to the application singleton for a context when detached, and reports each screen's start and
 * end to MobclickAgent under its runtime class name.
 */
package com.lg.common.fragment.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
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

public abstract class BaseFragment extends LGFrameBaseFragment {

	/** debug TAG */
	public static final String TAG = "Common";
	/** message for request timeout */
    public static final int MESSAGE_TIME_OUT = 13704;
    /** message fail */
    public static final int MESSAGE_REQUEST_FAIL = 13721;
    /** message stop loading */
    public static final int MESSAGE_STOP_LOADING = 13824;
    /**
     * Holds the most recent loading dialog; every dismiss path checks it for null and isShowing
     * first.
     */
    public AlertDialog mDialog;
    
    protected View mView;

	@Override
	protected int getContainerView() {
		// Subclasses override this to supply their own layout resource id.
		return -1;
	}

	@Override
	protected void initViews(View paramView) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
     * show toast
     * @param msg 
     * @return void
     */
    public void showToast(String msg) {
    	// A null or finishing activity means there is no window to attach a toast to, so the
    	// message is dropped silently.
    	if(getActivity() != null && !getActivity().isFinishing()){
    		Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
    		toast.show();
    	}
    }
    
    /**
     * show toast
     * @param StringID 
     * @return void
     */
    public void showToast(int StringID) {
    	// Resolves the string resource, then goes through the same activity-alive guard as the
    	// String overload.
    	String msg = getResources().getString(StringID);
    	showToast(msg);
    }
    
    /* show loading progress view */
    public void showGlobalLoading(String text) {
        try {
            // The theme, layout and view ids are all looked up by name at runtime. Any exception
            // from these lookups or from the view setup is printed and swallowed, so a missing
            // resource leaves no visible dialog rather than crashing.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), ResUtils.getStyleIDByName(getApplicationContext(), "LG_Common_CommonDialog")));
            mDialog = builder.create();
            // Neither back nor an outside tap closes the dialog, so only stopGlobalLoading or
            // onDestroyOptionsMenu can remove it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            Window window = mDialog.getWindow();
            // The content view is replaced only after show(), because AlertDialog builds its own
            // layout when first shown and would overwrite anything set earlier.
            window.setContentView(ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_loading_progress_dialog"));
            TextView textView = (TextView) window.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_loading_progress_dialog_text"));
            textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* show loading progress view */
    public void showGlobalLoading() {
        // A dialog still showing is closed first: the new one takes its place in mDialog.
        stopGlobalLoading();
        this.showGlobalLoading("请稍后");
    }

    /* stop loading progress view */
    public void stopGlobalLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
	
	
    /* 点击返回键 */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Always reports the key as handled; subclasses override this to react to keys.
    	return true;
    }
    
    /**
     * 判断Activity是否Finish
     * 
     * @return true:已经finish false:没有finish
     */
    public boolean checkIsFinsih() {
        boolean result = false;
        // A detached fragment (null activity) counts as finished, so callers can use this single
        // check before touching the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            result = true;
        }
        return result;
    }
    /* send message */
    public void sendMessage(Handler handler, int what, Object object) {
        Message message =new Message();
        message.what = what;
        message.obj=object;
        // Posts to whatever thread owns the given handler; a null handler is not checked.
        handler.sendMessage(message);
    }
    
	@Override
	public Context getApplicationContext() {
		// Falling back to the application singleton lets the name-based resource lookups here and
		// in subclasses work even when the fragment has no activity.
		return this.getActivity() == null ? LGCommonApplication.getInstance().getApplicationContext() : this.getActivity().getApplicationContext();
	}
	/* 获取头部标题 */
	@Override
	public String getHeaderTitle() {
		return "";
	}
	
    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // Uses the same guard as stopGlobalLoading, so an already-dismissed or never-created
        // dialog is skipped.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    
    public void finishActivity() {
    	// Requires an attached activity; it is called without a null check.
    	this.getActivity().finish();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Start and end are keyed by the same class name, so each subclass is counted as its own
    	// page, paired with onPause below.
    	MobclickAgent.onPageStart(this.getClassName());
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd(this.getClassName());
    }
    
    
    /**
     * get class name
     * @return String
     */
    public String getClassName(){
        // Fully qualified runtime name, e.g.
        // com.lg.common.fragment.colorful.AppInformantionDetailFragment for that subclass.
        return this.getClass().getName();
    }
}
