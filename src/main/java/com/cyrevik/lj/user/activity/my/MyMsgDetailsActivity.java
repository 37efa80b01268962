/*
 * Shows one message passed in the "intentMsg" extra and lets the user delete it. initViews sets up
 * the delete button, reads the extra and fills the views, and only then builds delCallback, which
 * delMsg needs before it sends anything. Deleting goes through a confirmation dialog whose left
 * button sends the message id to LJMineHttpApi.delMsg. A true result finishes the screen;
 * otherwise the server's message is toasted.
 */
package com.cyrevik.lj.user.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.MessageInfoBean;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;
import com.cyrevik.lj.user.widget.dialog.HintDialog;

public class MyMsgDetailsActivity extends LJBaseActivity {

    /**
     * contentTv shows the message content and titleMsgTv its title, as set in setText.
     */
    @InjectView(R.id.my_msg_details_why_tv)
    public TextView contentTv;

    @InjectView(R.id.my_msg_details_content_tv)
    public TextView titleMsgTv;

    @InjectView(R.id.my_msg_details_time_tv)
    public TextView timeTv;

    public MessageInfoBean info;

    public DataCommonCallback delCallback;

    public HintDialog mHintDialog;

    @Override
    protected int getContainerView() {
        return R.layout.activity_my_msg_details;
    }

    @Override
    protected void initViews() {
        // A new HintDialog is made on every tap and kept in mHintDialog so the right button can
        // dismiss it.
        getToolBar().setRightBtn(R.drawable.delete_log, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHintDialog = new HintDialog(MyMsgDetailsActivity.this, R.style.HintDialog);
                mHintDialog.show();
                mHintDialog.setDialogHint("确认要删除选中的消息吗？");
                mHintDialog.setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delMsg();
                    }
                });
                mHintDialog.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHintDialog.dismiss();
                    }
                });
            }
        });
        info = (MessageInfoBean) getIntent().getSerializableExtra("intentMsg");
        setText();
        initCallback();
    }

    @Override
    public String getHeaderTitle() {

        return getResources().getString(R.string.title_msg_details);
    }

    public void setText() {
        // Without the extra, the views keep their layout text.
        if (info != null) {
            contentTv.setText(info.getContent());
            titleMsgTv.setText(info.getTitle());
            timeTv.setText(info.getCreatedDate());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        // No ids are handled here, so every click falls through to the base class.
        switch (v.getId()) {

        default:
            break;
        }
        super.onClick(v);
    }

    public void delMsg() {
        // Does nothing until initCallback has run; otherwise it shows loading, which delCallback
        // stops when the reply arrives.
        if (delCallback != null) {
            showGlobalLoading();
            LJMineHttpApi.delMsg(this, info.getId(), delCallback);
        }
    }

    public void initCallback() {
        delCallback = new DataCommonCallback() {

            @Override
            public void onSuccess(BaseParam response) {
                stopGlobalLoading();
                if (response.getResult()) {
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }
        };
    }
}
