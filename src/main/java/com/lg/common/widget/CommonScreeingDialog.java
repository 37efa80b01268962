/*
 * Shows a dialog listing the strings given to setData and keeps a selected flag per row position.
 * On commit, it joins the selected strings with commas, passes them to a callback and writes them
 * into a given TextView. Row 0 acts as an all option: tapping it clears every other row.
 * setOnAffirmListener uses mBtnCommit, which onCreate assigns, so the dialog must be created
 * first. setData must run before rows are drawn or tapped, because both read a flag per position.
 */
package com.lg.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lg.common.libary.util.ResUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonScreeingDialog extends Dialog {

    private Button mBtnCommit;
    public boolean mIsRadio;
    private String[] mDatas;
    private ListView mListView;
    /**
     * Maps row position to its selected flag. setData puts one false entry per data row.
     */
    private Map<Integer, Boolean> mIsSelected = new HashMap<Integer, Boolean>();
    private TextView mTextView;

    private String mSelectContent = "";

    public CommonScreeingDialog(Context context, int theme) {
        super(context, theme);
        // Not cancelable, so the back key does not close it; the commit button dismisses it in
        // both listener branches.
        setCancelable(false);
    }

    public CommonScreeingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayoutResIDByName(getContext(), "lg_common_screeing_dialog"));
        mBtnCommit = (Button) findViewById(ResUtils.getIdResIDByName(getContext(), "lgc_btnCommit"));
        mListView = (ListView) findViewById(ResUtils.getIdResIDByName(getContext(), "lgc_listView"));
        final DataAdapter dataAdapter = new DataAdapter();
        mListView.setAdapter(dataAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Tapping row 0 selects only row 0. Tapping any other row first clears row 0, so
                // the all row and specific rows are never selected together.
                boolean isCancelAll = false;
                if (position == 0) {
                    isCancelAll = true;
                } else {
                    mIsSelected.put(0, false);
                }
                // In radio mode, or for row 0, every flag is cleared before the tapped one is set,
                // leaving exactly one row selected. Otherwise the tapped row toggles. Example: in
                // multi mode with rows 1 and 2 on, tapping row 2 leaves only row 1.
                if (mIsRadio || isCancelAll) {
                    for (int i = 0; i < mIsSelected.size(); i++) {
                        mIsSelected.put(i, false);
                    }
                    mIsSelected.put(position, true);
                } else {
                    mIsSelected.put(position, !mIsSelected.get(position));
                }
                dataAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setOnAffirmListener(TextView textView, final OnScreeingCallBack cb) {
        mTextView = textView;
        if (cb == null) {
            // With no callback the button only dismisses, and the stored TextView is never
            // written.
            mBtnCommit.setOnClickListener(new OnDismissClickListener());
        } else {
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb != null) {
                        // Each commit joins only the rows selected now.
                        mSelectContent = "";
                        // Example: data {"All","A","B"} with rows 1 and 2 selected joins to "A,B"
                        // once the trailing comma is cut. With nothing selected, the text becomes
                        // "全部".
                        for (Map.Entry<Integer, Boolean> entry : mIsSelected.entrySet()) {
                            if (entry.getValue()) {
                                mSelectContent += mDatas[entry.getKey()] + ",";
                            }
                        }
                        if (mSelectContent.equals("")) {
                            mSelectContent = "全部";
                        } else {
                            // Drops the trailing comma left after the last appended row.
                            mSelectContent = mSelectContent.substring(0, mSelectContent.length() - 1);
                        }
                        cb.onResult(mSelectContent);
                        mTextView.setText(mSelectContent);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Marks every position of the new data as unselected, and drops the positions of earlier data.
     */
    public void setData(String[] datas, boolean isRadio) {
        this.mDatas = datas;
        mIsRadio = isRadio;
        mIsSelected.clear();
        for (int i = 0; i < datas.length; i++) {
            mIsSelected.put(i, false);
        }
    }

    public class OnDismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    public interface OnScreeingCallBack {
        void onResult(String selectContent);
    }

    public class DataAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 until setData supplies data, so the list is empty before then.
            return mDatas == null ? 0 : mDatas.length;
        }

        @Override
        public Object getItem(int position) {
            return mDatas[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler works by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is given. Recycled views reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(ResUtils.getLayoutResIDByName(getContext(), "lg_common_screeing_item"), null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setData(mDatas[position], position);
            return convertView;
        }

        public class ViewHolder {

            public TextView mTvContent;
            public ImageView mImgSelected;

            public ViewHolder(View view) {
                mTvContent = (TextView) view.findViewById(ResUtils.getIdResIDByName(getContext(), "lgc_tvContent"));
                mImgSelected = (ImageView) view.findViewById(ResUtils.getIdResIDByName(getContext(), "lgc_imgSelected"));
            }

            public void setData(String content, int position) {
                mTvContent.setText(content);
                // Sets the image's selected state from the row's flag, so a reused row does not
                // keep the previous row's state.
                if (mIsSelected.get(position)) {
                    mImgSelected.setSelected(true);
                } else {
                    mImgSelected.setSelected(false);
                }
            }
        }
    }

    public Handler mHandler = new Handler() {
    };
}
