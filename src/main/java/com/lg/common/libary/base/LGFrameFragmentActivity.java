/*
 * Opens any Fragment class by name in a full-screen container. startCommonActivity puts the class
 * name, the swipe-back flag and the arguments into the intent, and initViews instantiates and adds
 * the fragment the first time. Results of requests the activity starts are passed on to that
 * fragment.
 */
package com.lg.common.libary.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lg.common.libary.R;

/**
 * Hosts one library fragment full-screen; the fragment draws its own toolbar.
 */
public class LGFrameFragmentActivity extends LGFrameBaseActivity {
    private static final String KEY_FRAGMENT = "lg_fragment";
    private static final String KEY_ARGUMENTS = "lg_arguments";

    public static void startCommonActivity(Activity activity, Class<? extends Fragment> fragment, boolean isSwipeBack, Bundle bundle) {
        startCommonActivity(activity, fragment, isSwipeBack, bundle, 0);
    }

    public static void startCommonActivity(Activity activity, Class<? extends Fragment> fragment, boolean isSwipeBack, Bundle bundle, int intentFlags) {
        Intent intent = new Intent(activity, LGFrameFragmentActivity.class);
        // The swipe-back flag goes under a plain key, unlike the two lg_ keys that this class
        // reads back itself.
        intent.putExtra("isSwipeBack", isSwipeBack);
        intent.putExtra(KEY_FRAGMENT, fragment.getName());
        intent.putExtra(KEY_ARGUMENTS, bundle);
        // Passing 0 adds no flags.
        intent.addFlags(intentFlags);
        activity.startActivity(intent);
    }

    @Override
    protected int getContainerView() {
        return R.layout.lg_frame_fragment;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initViews() {
        // Adds only when the container is empty; after a recreation the fragment manager has
        // already restored the fragment, and adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.lgFrameContainer) == null) {
            Bundle arguments = getIntent().getBundleExtra(KEY_ARGUMENTS);
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(KEY_FRAGMENT),
                    arguments == null ? new Bundle() : arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.lgFrameContainer, fragment).commit();
        }
    }

    /** Hands results of requests the activity started on the fragment's behalf to the fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lgFrameContainer);
        // Requests started by a fragment carry its index in the upper 16 bits, and
        // FragmentActivity routes those itself. Only results whose upper bits are zero are
        // forwarded, so the fragment never receives the same result twice.
        if (fragment != null && (requestCode >> 16) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
