/*
 * Shows the user's saved usual addresses and lets them add new ones or multi-select and delete
 * them. initViews installs a toolbar button and click listeners, builds the adapter and requests
 * the list, with the activity itself as callback. onSuccess stores the list in addressList,
 * attaches the adapter and picks the toolbar button by whether the list is empty. The toolbar
 * button opens a PickDialog whose second row posts a message to mHandler, which switches on delete
 * mode. In delete mode the row check images, the select-all button and the delete button work on
 * the check flags kept in the AddressItemBase items, and hideDelBtn tells the adapter whether to
 * show those images.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.callback.BooleanResult;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.DataCallbackParam;
import com.cyrevik.lj.user.constants.DataConstants;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.widget.dialog.PickDialog;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressActivity;

import java.util.ArrayList;

public class MyUsualAddressesActivity extends LGFrameProgressActivity implements CommonResultCallback, View.OnClickListener{

    @InjectView(R.id.usual_address_list)
    public ListView usual_address_list;

    @InjectView(R.id.layout_bottom)
    public RelativeLayout layout_bottom;

    @InjectView(R.id.btn_all_check)
    public ImageView btn_all_check;

    @InjectView(R.id.btn_del)
    public Button btn_delete;

    private BaseAdapter adapter;
    /**
     * True while not in delete mode; the adapter reads it to hide each row's check image, the
     * handler sets it false and a finished delete sets it true again.
     */
    private boolean hideDelBtn = true;
    /**
     * Direction of the next select-all press: false means the next press checks every item, true
     * means it clears them.
     */
    private boolean isCheckAll = false;
    /**
     * Null until onSuccess delivers it; shared by the adapter and the click handlers, and edited
     * in place on delete.
     */
    ArrayList<AddressItemBase> addressList;

    /**
     * Passed to PickDialog as its type by both toolbar buttons that open the dialog.
     */
    public final int TYPE_ADDRESSES_OPERATION = 1233;

    public static final int DEL_USUAL_ADDRESS=0X1;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread constructing the
     * activity; DEL_USUAL_ADDRESS is posted by the dialog's second row.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case DEL_USUAL_ADDRESS:
                // enter delete mode: show the bottom bar and the per-item check boxes
                layout_bottom.setVisibility(View.VISIBLE);
                hideDelBtn = false;
                // Rebinds the visible rows so each picks up the new hideDelBtn value.
                adapter.notifyDataSetChanged();
                break;
            }
        }
    };

    @Override
    protected int getContainerView() {
        return R.layout.activity_my_usual_address;
    }

    @Override
    protected void initViews() {
        setErrorDrawable(R.drawable.ic_address_error);
        // Label shown before data arrives; onSuccess replaces this button with one whose label
        // depends on whether any address exists.
        getToolBar().setRightBtn(-1, getResources().getString(R.string.title_right_address_edit), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddressesDialog(TYPE_ADDRESSES_OPERATION);
            }
        });

        btn_all_check.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

        // The adapter exists before the request so the handler and callbacks can refresh it, but
        // it is attached to the list only in onSuccess.
        adapter = new MyUsualAddressAdapter();
        DataDriver.reqUsualAddress(this, this);
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_driver_address);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_del:
                if(addressList==null||addressList.size()==0)return;
                // Joins the ids of checked items with commas in list order, e.g. checked ids 5 and
                // 9 give "5,9"; with nothing checked ids stays empty.
                String ids="";
                for (int i = 0; i < addressList.size(); i++) {
                    if(addressList.get(i).isCheck())
                    {
                        if(ids.equals(""))
                        {
                            ids+=addressList.get(i).getId();
                        }
                        else
                        {
                            ids+=","+addressList.get(i).getId();
                        }

                    }

                }
            // The loading overlay is cleared at the start of the callback below.
            showGlobalLoading();
                DataDriver.delUsualAddress(this, ids, new DataCallbackParam() {
                    @Override
                    public void onFinish(Object obj) {
                        stopGlobalLoading();
                        showToast(((BooleanResult)obj).getMessage());
                        // Removing at i shifts the next item into i, so i is stepped back to test
                        // it; with items 1 and 2 checked, 1 is removed, the old 2 moves to index 1
                        // and is examined on the next pass.
                        for (int i = 0; i < addressList.size(); i++) {
                            if(addressList.get(i).isCheck())
                            {
                                addressList.remove(i);
                                i--;
                            }

                        }
                        // Leaves delete mode by reversing what the handler did to enter it.
                        layout_bottom.setVisibility(View.GONE);
                        hideDelBtn = true;
                        adapter.notifyDataSetChanged();
                        // When the last addresses are deleted the error view replaces the list.
                        if(addressList.size()==0)
                        {
                            showError("您还没添加常用地址");
                        }
                    }
                });

                break;
            case R.id.btn_all_check:
                if(addressList==null||addressList.size()==0)return;
                // Every item gets the same flag, the opposite of isCheckAll, whatever its current
                // state; the icon below then shows that new state before isCheckAll flips.
                for (int i = 0; i < addressList.size(); i++) {
                    if(isCheckAll)
                    {
                        addressList.get(i).setCheck(false);
                    }
                    else
                    {
                        addressList.get(i).setCheck(true);
                    }
                }
                if(isCheckAll)
                {
                    btn_all_check.setBackgroundResource(R.drawable.icon_unchecked);

                }
                else
                {
                    btn_all_check.setBackgroundResource(R.drawable.icon_check_in_pay);
                }
                isCheckAll = !isCheckAll;
                adapter.notifyDataSetChanged();
break;
            default:
                break;
        }
    }

    /**
     * Dialog rows map by position: 0 opens AddUsualAddressActivity, 1 enters delete mode via
     * mHandler, 2 only closes the dialog; each of these branches dismisses it.
     */
    public void showAddressesDialog(int type) {
        final PickDialog pickDialog = new PickDialog(this, R.style.PickDialog, type, DataConstants.EDIT_STR);
        pickDialog.show();
        pickDialog.setDialogTitle(getResources().getString(R.string.title_right_address_edit));
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    Intent intent = new Intent();
                    intent.setClass(MyUsualAddressesActivity.this, AddUsualAddressActivity.class);
                    startActivity(intent);
                    pickDialog.dismiss();
                } else if (position == 1) {

                    mHandler.sendEmptyMessage(DEL_USUAL_ADDRESS);
                    pickDialog.dismiss();

                } else if (position == 2) {
                    pickDialog.dismiss();
                }

            }
        });
    }

    @Override
    public void onSuccess(Object obj) {
        // The callback object is cast unchecked to the list type and replaces any earlier list.
        addressList = (ArrayList<AddressItemBase>) obj;

        // A non-empty list shows content and a toolbar button that opens the operations dialog; an
        // empty one shows the error view and a button that goes straight to the add screen.
        if (addressList.size() > 0) {
            showContent();
            getToolBar().setRightBtn(-1, getResources().getString(R.string.title_right_address), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showAddressesDialog(TYPE_ADDRESSES_OPERATION);
                }
            });
            usual_address_list.setAdapter(adapter);
        } else {
            showError("您还没添加常用地址");
            getToolBar().setRightBtn(-1, getResources().getString(R.string.title_right_address_no), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MyUsualAddressesActivity.this, AddUsualAddressActivity.class);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(Object obj) {
        // The failure object is treated as the message text to show.
        showError((String) obj);
    }

    /**
     * Reads addressList directly, so any change to that list must be followed by
     * notifyDataSetChanged; each item's check flag drives its row's check image.
     */
    class MyUsualAddressAdapter extends BaseAdapter {
        LayoutInflater inflater;
        CacheView cv;

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public AddressItemBase getItem(int position) {

            return addressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows cannot be told apart by id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycles rows: a new row gets a CacheView holding its three children in its tag, and
            // a recycled row reads that tag back instead of repeating findViewById.
            if (convertView == null) {
                inflater = LayoutInflater.from(MyUsualAddressesActivity.this);
                cv = new CacheView();
                convertView = inflater.inflate(R.layout.listview_item_myusual_address, null);
                cv.address = (TextView) convertView.findViewById(R.id.address);
                cv.address_detail = (TextView) convertView.findViewById(R.id.address_detail);
                cv.brn_go_edit = (ImageView) convertView.findViewById(R.id.brn_go_edit);
                convertView.setTag(cv);
            } else {
                cv = (CacheView) convertView.getTag();
            }
            cv.address.setText(getItem(position).getTitle());
            cv.address_detail.setText(getItem(position).getAddress());
            // INVISIBLE rather than GONE keeps the image's space in the row, so the layout does
            // not shift when delete mode toggles.
            if(hideDelBtn)
            {
                cv.brn_go_edit.setVisibility(View.INVISIBLE);
            }
            else
            {
                cv.brn_go_edit.setVisibility(View.VISIBLE);

            }
            // The background is set on every bind because a recycled row may still show the
            // previous item's state.
            if(getItem(position).isCheck())
            {
                cv.brn_go_edit.setBackgroundResource(R.drawable.icon_check_in_pay);
            }
            else
            {
                cv.brn_go_edit.setBackgroundResource(R.drawable.icon_unchecked);
            }
            // A fresh listener per bind captures this row's position, so a tap toggles that item's
            // flag and the refresh redraws its icon.
            cv.brn_go_edit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if(getItem(position).isCheck()) {
                        getItem(position).setCheck(false);
                    }
                    else{
                        getItem(position).setCheck(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });

return convertView;
        }
    }

    /**
     * Holds a row's child views between binds; stored as the row's tag.
     */
    class CacheView {
        TextView address;
        TextView address_detail;
        ImageView brn_go_edit;
    }

}
