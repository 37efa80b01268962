/*
 * Shows the user's messages in a paged pull-to-refresh list and lets the user delete a chosen
 * subset. The list's listener turns each page request into requestMsgList, whose result fills the
 * list and is read back into mMessageInfoBeanList. Select-all, the confirm dialog and
 * requestDelMsg then all work on that same list. A toolbar button installed after a successful
 * load toggles delete mode, which shows the delete bar and puts the adapter in its selection
 * state. Deletion runs select, confirm, then a server call, and the checked rows are removed
 * locally only after a true result.
 */
package com.cyrevik.lj.user.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.adapter.MyMsgAdapter;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.callback.DataMyMessageCallback;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.MessageInfoBean;
import com.cyrevik.lj.user.pojo.res.MessageListRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.libary.widget.listview.LGListView;

import java.util.ArrayList;
import java.util.List;

public class MyMsgFragment extends LGFrameProgressFragment {

    /**
     * Bar holding the select-all box and delete button; the toolbar toggle shows or hides it, and
     * it is hidden again once every message is deleted.
     */
    private RelativeLayout mRlDel;
    private CheckBox mCbAll;
    private Button mBtnDel;

    public LGListView mLGListView;
    public MyMsgAdapter mMyMsgAdapter;
    /**
     * Messages currently shown; replaced from the list view after each successful load and trimmed
     * in place after a delete.
     */
    public List<MessageInfoBean> mMessageInfoBeanList = new ArrayList<MessageInfoBean>();


    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_fragment_mymsg;
    }

    @Override
    protected void initViews(View root) {

        setErrorDrawable(R.drawable.ic_mymsg_error);

        mRlDel = (RelativeLayout) root.findViewById(R.id.rlDel);
        mCbAll = (CheckBox) root.findViewById(R.id.cbAll);
        mBtnDel = (Button) root.findViewById(R.id.btnDel);

        mCbAll.setOnClickListener(mOnClickListener);
        mBtnDel.setOnClickListener(mOnClickListener);

        mLGListView = (LGListView) root.findViewById(R.id.lgListView);
        // Created only once, so a view built again keeps the same adapter for the cached messages
        // reused below.
        if (mMyMsgAdapter ==null) {
            mMyMsgAdapter = new MyMsgAdapter(getApplicationContext());
        }
        mLGListView.setPullLoadEnable(true);
        mLGListView.setPullRefreshEnable(true);
        // This listener's onRequest calls requestMsgList, so it is set before the first page is
        // asked for.
        mLGListView.setXListViewListener(mOnLGListViewListener);
        mLGListView.initPageInfo(0, 10);

        // With messages already cached, they are shown again without a new request.
        if(mMessageInfoBeanList == null|| mMessageInfoBeanList.size() ==0){
            /****刷新第一页****/
            mLGListView.requestFristPage();
        }else {
            mLGListView.refreshListDatas(mMessageInfoBeanList, mMyMsgAdapter);
        }
    }

    private void requestMsgList(final int pageIndex) {
        LJMineHttpApi.getMyMessage(getActivity(), pageIndex, new DataMyMessageCallback() {
            @Override
            public void onSuccess(MessageListRes response) {
                // Skips all view work once the fragment is detached or its activity is closing;
                // each callback here repeats the check.
                if (!isAdded() || getActivity().isFinishing()) return;
                // An empty later page is the end of the list, which refreshListDatas handles.
                if (pageIndex == 0 && (response == null || response.getData() ==null || response.getData().size() ==0)) {
                    // Only page 0 with no data shows the empty-state screen.
                    showError("暂时还没收到消息");
                }else {
                    showContent();
                    mLGListView.refreshListDatas(response == null ? null : response.getData(), mMyMsgAdapter);
                    // Read back so later deletes and select-all act on exactly what the list
                    // shows.
                    mMessageInfoBeanList = mLGListView.getData();
                    // Reinstalled on every successful page; the button switches delete mode on and
                    // off and swaps its own label between the edit text and the delete text.
                    getToolBar().setRightBtn(-1, getResources().getString(R.string.title_right_address_edit), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A visible delete bar means delete mode is on, so this click turns it
                            // off.
                            if (mRlDel.getVisibility() ==View.VISIBLE) {
                                getToolBar().getRightBtn().setText(getResources().getString(R.string.title_right_address_edit));
                                mRlDel.setVisibility(View.GONE);
                                mMyMsgAdapter.setDel(false);
                            }else {
                                getToolBar().getRightBtn().setText("删除");
                                mRlDel.setVisibility(View.VISIBLE);
                                mMyMsgAdapter.setDel(true);
                            }
                            // Redraws the rows so the selection state follows the mode.
                            mMyMsgAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }

            @Override
            public void onFail(int statusCode, String rawJsonData) {
                if (!isAdded() || getActivity().isFinishing()) return;
                // A failed first page replaces the screen with the error text; a failed later page
                // only toasts it and keeps the rows already loaded.
                if (pageIndex == 0) {
                    showError(rawJsonData);
                }else {
                    showToast(rawJsonData);
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded() || getActivity().isFinishing()) return;
                // Both indicators are stopped because the same callback serves pull-to-refresh and
                // load-more.
                mLGListView.stopRefresh();
                mLGListView.stopLoadMore();
            }

        });

    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_msg);
    }

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            requestMsgList(pageIndex);
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // Load-more reaching no data is not an error; only an empty first load shows the
            // empty-state screen.
            if (!isLoadMore) {
                showError("暂时还没收到消息");
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches the delete bar's two controls by view id; other ids do nothing.
            switch (v.getId()) {
                case R.id.cbAll:
                    setAll();
                    break;
                case R.id.btnDel:
                    showHintDialog();
                    break;
            }
        }
    };

    private void showHintDialog() {
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        // The left button confirms and the right one cancels; the texts and listeners are set
        // after show().
        hintDialog.setLeftText("确认");
        hintDialog.setRightText("取消");
        hintDialog.setDialogHint("确认删除吗?");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                requestDelMsg();//确认是否删除
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }

    private void requestDelMsg() {
        // Nothing to delete from an empty or unloaded list.
        if (mMessageInfoBeanList == null || mMessageInfoBeanList.size() ==0 ) return;
        String msgId = "";
        // Joins the ids of checked messages with commas and no leading comma: checked ids 3 and 7
        // give "3,7".
        for (int i =0; i < mMessageInfoBeanList.size(); i++ ) {
            // 只提交选中的消息
            if (!mMessageInfoBeanList.get(i).isCheck()) {
                continue;
            }
            if (msgId.equals("")) {
                msgId = msgId + mMessageInfoBeanList.get(i).getId();
            }else {
                msgId = msgId + ","+ mMessageInfoBeanList.get(i).getId();
            }
        }

        // The loading indicator is stopped in each callback below, so it does not stay up after a
        // failure.
        showGlobalLoading();
        LJMineHttpApi.delMsg(getActivity(), msgId, new DataCommonCallback() {
            @Override
            public void onSuccess(BaseParam response) {
                if (!isAdded() || getActivity().isFinishing()) return;
                stopGlobalLoading();
                // Local rows change only when the server reports success; otherwise its message is
                // toasted and the selection stays.
                if (response.getResult() ) {
                   for (int i =0; i < mMessageInfoBeanList.size(); i++) {
                       if (mMessageInfoBeanList.get(i).isCheck()) {
                           // Stepping i back after a removal rechecks the same index, which now
                           // holds the next item. For [A checked, B checked, C], removing A at 0
                           // moves B to 0, and i-- keeps B from being skipped.
                           mMessageInfoBeanList.remove(i);
                           i--;
                       }
                   }
                   showToast("删除成功");
                   mMyMsgAdapter.notifyDataSetChanged();
                   // After the last message goes, the delete bar is hidden, the empty screen shown
                   // and the toolbar button removed, since nothing is left to edit.
                   if (mMessageInfoBeanList.size() ==0) {
                       mRlDel.setVisibility(View.GONE);
                       showError("暂时还没收到消息");
                       getToolBar().removeRightBtn();
                   }
                }else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFail(int statusCode, String rawJsonData) {
                if (!isAdded() || getActivity().isFinishing()) return;
                stopGlobalLoading();
                showToast(rawJsonData);
            }

            @Override
            public void onFinish() {
                if (!isAdded() || getActivity().isFinishing()) return;
                stopGlobalLoading();
            }
        });
    }

    /**
     * 删除事件，是否全选
     */
    private void setAll() {
        // Hands the box's new checked state to the adapter's setAll, then redraws the rows.
        if (mCbAll.isChecked()) {
            mMyMsgAdapter.setAll(true);
        }else {
            mMyMsgAdapter.setAll(false);
        }
        mMyMsgAdapter.notifyDataSetChanged();
    }
}
