/*
 * Shows a two-button prompt dialog that the back key cannot dismiss. onCreate inflates the layout
 * and binds the hint, left and right text views, and the setters then write text, click listeners
 * or visibility onto those views. Because the views are bound in onCreate, the setters only work
 * after the dialog has been created, for example after show().
 */
package com.cyrevik.lj.user.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrevik.lj.user.R;

public class HintDialog extends Dialog {

    public Context mContext;
    public TextView mTvDialogHint, mTvDialogLeft, mTvDialogRight;
    
    public HintDialog(Context context) {
        super(context);
        this.mContext = context;
        // With cancelable off, the back key does not close the dialog, so a click listener has to
        // call dismiss().
        setCancelable(false);
    } 

    public HintDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_lj_hint_dialog);
        mTvDialogHint = (TextView) findViewById(R.id.tvDialogHint);
        mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);

        
    }
    
    public void setDialogHint(String hint){
        mTvDialogHint.setText(hint);
    }
    
    public void setLeftOnClickListener(View.OnClickListener l){
        mTvDialogLeft.setOnClickListener(l);
    }
    
    public void setLeftText(String text){
        mTvDialogLeft.setText(text);
    }
    
    public void setRightOnClickListener(View.OnClickListener l){
        mTvDialogRight.setOnClickListener(l);
    }
    
    public void setRightText(String text){
        mTvDialogRight.setText(text);
    }
    
    /**
     * GONE removes the right view from the layout instead of only hiding it, which leaves the left
     * view as the single button.
     */
    public void setRightDisPlay(){
        mTvDialogRight.setVisibility(View.GONE);
    }
}
