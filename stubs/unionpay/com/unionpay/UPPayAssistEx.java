// Stand-in for the UnionPay payment plug-in: billing is not rebuilt, so every payment ends unpaid ("cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
	/** Opens the stand-in payment screen for result (it answers pay_result "cancel"); 0 means the plug-in is there. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, UPPayStandInActivity.class).putExtra("tn", tn).putExtra("mode", mode), 10);
		return 0;
	}

	/** The stand-in's payment screen is part of the app, so there is no plug-in to install. */
	public static void installUPPayPlugin(Context context) {
	}
}
