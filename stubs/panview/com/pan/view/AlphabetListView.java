// Stand-in for com.pan.view's alphabet index list: a ListView with a side A–Z bar; touching a letter shows it large and
// scrolls the list to that letter's first item.
package com.pan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

public class AlphabetListView extends FrameLayout {
	public ListView mListView;
	private final TextView overlay;
	private HashMap<String, Integer> alphabetIndex = new HashMap<String, Integer>();

	public AlphabetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int bar = (int) (24 * getResources().getDisplayMetrics().density);
		mListView = new ListView(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.rightMargin = bar;
		addView(mListView, params);
		addView(new AlphabetView(context, this), new LayoutParams(bar, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		overlay = new TextView(context);
		overlay.setTextSize(40);
		overlay.setTextColor(Color.WHITE);
		overlay.setBackgroundColor(0x99000000);
		overlay.setGravity(Gravity.CENTER);
		overlay.setVisibility(GONE);
		int size = Common.WIDTH_SCREEN > 0 ? Common.WIDTH_SCREEN / 4 : bar * 4;
		addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
	}

	public void setAlphabetIndex(HashMap<String, Integer> alphabetIndex) {
		this.alphabetIndex = alphabetIndex;
	}

	public void setAdapter(ListAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	/** The letter under the finger, null when the finger leaves the bar. */
	void showLetter(String letter) {
		overlay.setVisibility(letter == null ? GONE : VISIBLE);
		overlay.setText(letter);
		Integer position = letter == null ? null : alphabetIndex.get(letter);
		if (position != null) {
			mListView.setSelection(position);
		}
	}
}
