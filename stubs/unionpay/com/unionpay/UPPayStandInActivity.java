// Stand-in for the UnionPay plug-in's payment screen: it takes no payment and returns at once with pay_result "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayStandInActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		finish();
	}
}
