/*
 * Shows a row of up to four tabs as a Fragment, highlighting the selected one by text colour and
 * underline colour. Labels are collected with addTab before the fragment is shown and are applied
 * in onResume. Click handling maps each tab's view tag "1" to "4" onto index 0 to 3. Clicks,
 * checkTab and every resume all update selectedIndex and repaint through initTabView, and each of
 * them can notify the single registered listener.
 */
package com.cyrevik.lj.user.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevik.lj.user.R;

/**
 * Fragment 版本的Tab控件
 *
 */
public final class XHTab extends Fragment implements View.OnClickListener {

    private View mroot;

    private LinearLayout xhtablin1;
    private LinearLayout xhtablin2;
    private LinearLayout xhtablin3;
    private LinearLayout xhtablin4;

    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;

    private  View topline ;
    /**
     * Colours are ARGB ints with full alpha, which is why each one starts with 0xff.
     */
    private int topLineColor = 0xffb3b3b3;
    private int defaultTextColor = 0xff808080;
    private int defaultBLineColor = 0xffcccccc;
    private int selectedTextColor = 0xff00b7f3;
    private int selectedBLineColor = 0xff00b7f3;

    private onXHItemClickListener listener;
    /**
     * Keys are always 0 up to size-1 in insertion order, and the size decides how many tabs
     * onResume shows.
     */
    private SparseArray<String> tabStrs = new SparseArray<>();
    /**
     * The selected index is zero-based; only 0 to 3 highlight a tab, and any other value leaves
     * every tab in the default colours.
     */
    private int selectedIndex = 0;

    public XHTab() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mroot = inflater.inflate(R.layout.fragment_tablayout, null);

        topline = mroot.findViewById(R.id.topline);

        xhtablin1 = (LinearLayout) mroot.findViewById(R.id.xhtablin1);
        xhtablin2 = (LinearLayout) mroot.findViewById(R.id.xhtablin2);
        xhtablin3 = (LinearLayout) mroot.findViewById(R.id.xhtablin3);
        xhtablin4 = (LinearLayout) mroot.findViewById(R.id.xhtablin4);
        xhtablin1.setOnClickListener(this);
        xhtablin2.setOnClickListener(this);
        xhtablin3.setOnClickListener(this);
        xhtablin4.setOnClickListener(this);

        // Each tab layout holds its own children with the ids text and line, so they are looked up
        // inside each tab to get the right one.
        text1 = (TextView) xhtablin1.findViewById(R.id.text);
        text2 = (TextView) xhtablin2.findViewById(R.id.text);
        text3 = (TextView) xhtablin3.findViewById(R.id.text);
        text4 = (TextView) xhtablin4.findViewById(R.id.text);

        return mroot;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume needs onCreateView to have run first, since it uses the bound views. Tabs added
        // after the fragment has resumed only appear on the next resume.
        topline.setBackgroundColor(topLineColor);
        // With one label the second tab stays visible too and keeps whatever text its layout gives
        // it. Zero labels, or any count not covered by a case, leave visibility as the layout sets
        // it.
        switch (tabStrs.size()){
            case 1:
                xhtablin1.setVisibility(View.VISIBLE);
                xhtablin2.setVisibility(View.VISIBLE);
                xhtablin3.setVisibility(View.GONE);
                xhtablin4.setVisibility(View.GONE);
                text1.setText(tabStrs.get(0));
                break;
            case 2:
                xhtablin1.setVisibility(View.VISIBLE);
                xhtablin2.setVisibility(View.VISIBLE);
                xhtablin3.setVisibility(View.GONE);
                xhtablin4.setVisibility(View.GONE);
                text2.setText(tabStrs.get(1));
                text1.setText(tabStrs.get(0));
                break;

            case 3:
                xhtablin1.setVisibility(View.VISIBLE);
                xhtablin2.setVisibility(View.VISIBLE);
                xhtablin3.setVisibility(View.VISIBLE);
                xhtablin4.setVisibility(View.GONE);
                text3.setText(tabStrs.get(2));
                text2.setText(tabStrs.get(1));
                text1.setText(tabStrs.get(0));
                break;

            case 4:
                xhtablin1.setVisibility(View.VISIBLE);
                xhtablin2.setVisibility(View.VISIBLE);
                xhtablin3.setVisibility(View.VISIBLE);
                xhtablin4.setVisibility(View.VISIBLE);
                text4.setText(tabStrs.get(3));
                text3.setText(tabStrs.get(2));
                text2.setText(tabStrs.get(1));
                text1.setText(tabStrs.get(0));
                break;
            default:
                break;
        }

        initTabView();

        // The listener fires on every resume with the current selection, so the host sees the same
        // tab reported again, for example after returning from another screen.
        if(listener != null){
            listener.onXHItemClick(selectedIndex);
        }
    }

    /**
     * Resets all four tabs to the default colours, then recolours only the selected one; for
     * example, selectedIndex 2 colours text3 and the third tab's line.
     */
    private void initTabView(){
        text1.setTextColor(defaultTextColor);
        text2.setTextColor(defaultTextColor);
        text3.setTextColor(defaultTextColor);
        text4.setTextColor(defaultTextColor);
        xhtablin1.findViewById(R.id.line).setBackgroundColor(defaultBLineColor);
        xhtablin2.findViewById(R.id.line).setBackgroundColor(defaultBLineColor);
        xhtablin3.findViewById(R.id.line).setBackgroundColor(defaultBLineColor);
        xhtablin4.findViewById(R.id.line).setBackgroundColor(defaultBLineColor);
        if(selectedIndex == 0){
            text1.setTextColor(selectedTextColor);
            xhtablin1.findViewById(R.id.line).setBackgroundColor(selectedBLineColor);
        }else  if(selectedIndex == 1){
            text2.setTextColor(selectedTextColor);
            xhtablin2.findViewById(R.id.line).setBackgroundColor(selectedBLineColor);
        }else  if(selectedIndex == 2){
            text3.setTextColor(selectedTextColor);
            xhtablin3.findViewById(R.id.line).setBackgroundColor(selectedBLineColor);
        }else  if(selectedIndex == 3){
            text4.setTextColor(selectedTextColor);
            xhtablin4.findViewById(R.id.line).setBackgroundColor(selectedBLineColor);
        }

    }

    /**
     * Null or empty labels are ignored, and the size<=3 check lets exactly four labels in. Using
     * the current size as the key keeps the keys contiguous, and returning this allows chained
     * calls such as addTab("A").addTab("B").
     */
    public XHTab addTab(String value){
        if(value != null && value.length()>=1 && tabStrs.size()<=3){
            tabStrs.append(tabStrs.size(),value);
        }
        return this;
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public XHTab addOnItemClickListener(onXHItemClickListener listener){
        this.listener = listener;
        return this;
    }

    public void removeOnItemClickListener(){
        this.listener = null;
    }

    /**
     * Selects a tab from code. With eventEnable false only the highlight changes and the listener
     * is not called. This needs the views to exist, because initTabView touches them; the key is
     * not range-checked.
     */
    public void checkTab(int key,boolean eventEnable){
        selectedIndex = key;
        initTabView();
        if(eventEnable && listener != null){
            listener.onXHItemClick(selectedIndex);
        }
    }

    @Override
    public void onClick(View v) {

            // Tags "1" to "4" map to indices 0 to 3. The listener runs before initTabView, so the
            // new highlight is painted only after the callback returns. A view with any other tag
            // only causes a repaint of the current selection.
            if(v.getTag().equals("1")){
                selectedIndex = 0;
                if(listener != null){
                    listener.onXHItemClick(0);
                }
            }else if(v.getTag().equals("2")){
                selectedIndex = 1;
                if(listener != null){
                    listener.onXHItemClick(1);
                }
            }else if(v.getTag().equals("3")){
                selectedIndex = 2;
                if(listener != null){
                    listener.onXHItemClick(2);
                }
            }else if(v.getTag().equals("4")){
                selectedIndex = 3;
                if(listener != null){
                    listener.onXHItemClick(3);
                }
            }

        initTabView();
    }

    /**
     * Receives the zero-based index of the chosen tab.
     */
    public interface onXHItemClickListener{
        void onXHItemClick(int position);
    }
}
