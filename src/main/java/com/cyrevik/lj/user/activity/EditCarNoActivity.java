/*
 * Collects a licence plate number and hands it back to the calling screen as the "name" extra with
 * RESULT_OK. The toolbar's right button runs the check, rejecting empty or malformed input with a
 * toast.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.customerview.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditCarNoActivity extends LJBaseActivity {

	private String input;

	@InjectView(R.id.et_edit_profile)
	public ClearEditText et_edit_profile;

	@Override
	protected int getContainerView() {
		return R.layout.activity_edit_my_profile;
	}



	@Override
	protected void initViews() {
	
		getToolBar().setRightBtn(-1, getResources().getString(R.string.title_right_add_car), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so input made only of spaces counts as empty.
				input = et_edit_profile.getText().toString().trim();
				if (input.length() == 0) {
					showToast("请输入车牌号");
				} else {
					// Requires exactly seven characters: one CJK ideograph, one Latin letter, four
					// letters, digits or underscores, and a last character that may also be an
					// ideograph; for example 京A12345 passes, while A123456 fails on the first
					// character.
					Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$");
					Matcher matherMatcher = pattern.matcher(input);
					boolean matches = matherMatcher.matches();
					if (!matches) {
						showToast("车牌号格式错误,请重新输入");
					} else {
						Intent data = new Intent();
						data.putExtra("name", input);
						setResult(RESULT_OK, data);
						finish();
					}
				}
			}
		});
		et_edit_profile.setHint(R.string.car_no_hint);
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_car_number);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
	}
}
