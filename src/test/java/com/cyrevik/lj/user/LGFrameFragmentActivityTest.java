package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lg.common.libary.R;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.base.fragment.LGFrameBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** startCommonActivity hosts a library fragment, with arguments and its themed toolbar. */
@RunWith(RobolectricTestRunner.class)
public class LGFrameFragmentActivityTest {

    public static class TitledFragment extends LGFrameBaseFragment {
        @Override
        protected int getContainerView() {
            return R.layout.lg_frame_fragment_progress;
        }

        @Override
        protected void initViews(View mainView) {
        }

        @Override
        public String getHeaderTitle() {
            return "标题";
        }
    }

    @Test
    public void hostsFragmentWithArgumentsAndToolbar() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LGFrameFragmentActivity.startCommonActivity(from, TitledFragment.class, true, null);
        LGFrameFragmentActivity host = Robolectric.buildActivity(LGFrameFragmentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        TitledFragment fragment = (TitledFragment) host.getSupportFragmentManager().findFragmentById(R.id.lgFrameContainer);
        assertNotNull(fragment.getArguments());
        TextView title = (TextView) fragment.getView().findViewById(R.id.tvToolBarTitle);
        assertEquals("标题", title.getText().toString());
        assertTrue(fragment.getToolBar().getTooBar().getHeight() > 0);
    }
}
