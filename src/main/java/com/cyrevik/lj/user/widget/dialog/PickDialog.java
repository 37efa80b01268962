/*
 * Shows a titled list of strings to pick from. The array and the int type tag given to the
 * four-argument constructor go to a PickDialogAdapter in onCreate. setOnItemListener attaches the
 * click handler and hands the tag back, so a caller that opens several pickers can tell which one
 * answered. mList is bound in onCreate, so setOnItemListener needs the dialog to be created first,
 * while setDialogTitle does nothing before that.
 */
package com.cyrevik.lj.user.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevik.lj.user.R;

public class PickDialog extends Dialog {
    public Context mContext;
    public ListView mList;
    public TextView mTvDialog;
    public PickDialogAdapter mPickDialogAdapter;
    public int mType;
    public String[] mDataList ;
    
    public PickDialog(Context context) {
        super(context);
        this.mContext = context;
    } 

    public PickDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }
    
    /**
     * The other constructors leave mType at 0 and mDataList null, which gives an empty list.
     */
    public PickDialog(Context context, int theme,int type,String[] DataList) {
        super(context, theme);
        this.mContext = context;
        this.mType = type ;
        this.mDataList = DataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_lj_pick_dialog);
        
        mList = (ListView) findViewById(R.id.list);
        mTvDialog = (TextView) findViewById(R.id.tvDialogTitle);
        
        // An existing adapter is reused if onCreate runs again; a null mDataList gives a count of
        // 0.
        if(mPickDialogAdapter == null){
            mPickDialogAdapter = new PickDialogAdapter(mContext);
        }
        
        mPickDialogAdapter.setData(mDataList);
        mList.setAdapter(mPickDialogAdapter);
    }
    
    public void setDialogTitle(String title){
        if(mTvDialog != null){
            mTvDialog.setText(title);
        }
    }
    
    /**
     * The returned value is the type tag from the constructor, not a result of the listener call.
     */
    public int setOnItemListener(AdapterView.OnItemClickListener listener){
        mList.setOnItemClickListener(listener);
        return mType;
    }

}
