/*
 * Builds a fixed service list screen. Three parallel resource-ID arrays supply an icon, a title
 * string and a description string for each entry, and initViews inflates one row per entry into a
 * LinearLayout taken from the fragment's layout. Entry i of every array belongs to the same row,
 * so the arrays must stay in matching order and length. The layout and its container are looked up
 * by name through ResUtils, while each row uses generated R constants directly.
 */
package com.lg.common.fragment.shadow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.common.R;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.libary.util.ResUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 服务清单
 */
public class ShadowAssistantFragment extends BaseFragment {

    /**
     * Icon drawables, one per row. Only this array's length drives the loop in initViews, so an
     * entry added here without a matching title and description makes mTitle[i] or mDesc[i] throw
     * ArrayIndexOutOfBoundsException, and extra entries in the other arrays are never shown.
     */
    private int[] mImage = new int[] { R.drawable.ic_shadow_assistant_shoppingcart_normal,
            R.drawable.ic_shadow_assistant_food_normal, R.drawable.ic_shadow_assistant_leisure_normal,
            R.drawable.ic_shadow_assistant_movement_normal, R.drawable.ic_shadow_assistant_work_normal,
            R.drawable.ic_shadow_assistant_travel_normal, R.drawable.ic_shadow_assistant_live_normal,
            R.drawable.ic_shadow_assistant_housekeeping_normal, R.drawable.ic_shadow_assistant_wedding_normal,
            R.drawable.ic_shadow_assistant_pet_normal, R.drawable.ic_shadow_assistant_life_service_normal,
            R.drawable.ic_shadow_assistant_courier_normal, R.drawable.ic_shadow_assistant_car_normal,
            R.drawable.ic_shadow_assistant_imagedesign_normal, R.drawable.ic_shadow_assistant_shopping_normal,
            R.drawable.ic_shadow_assistant_digitalservice_normal, R.drawable.ic_shadow_assistant_charge_diaffaires_normal,
            R.drawable.ic_shadow_assistant_second_hand_normal, R.drawable.ic_shadow_assistant_date_normal,
            R.drawable.ic_shadow_assistant_errands_normal, R.drawable.ic_shadow_assistant_family_education_normal,
            R.drawable.ic_shadow_assistant_training_normal, R.drawable.ic_shadow_assistant_online_normal,
            R.drawable.ic_shadow_assistant_manual_normal, R.drawable.ic_shadow_assistant_legal_normal,
            R.drawable.ic_shadow_assistant_investment_normal, R.drawable.ic_shadow_assistant_mortgage_normal,
            R.drawable.ic_shadow_assistant_health_normal, R.drawable.ic_shadow_assistant_mental_health_normal,
            R.drawable.ic_shadow_assistant_medical_normal, R.drawable.ic_shadow_assistant_shaping_normal };

    /**
     * Title string IDs matched by position with mImage: index 0 here titles the row whose icon is
     * mImage[0], and so on down the list.
     */
    private int[] mTitle = new int[] { R.string.lg_shadow_server_manifest_shoppingcart_title,
            R.string.lg_shadow_server_manifest_food_title, R.string.lg_shadow_server_manifest_leisure_title,
            R.string.lg_shadow_server_manifest_movement_title, R.string.lg_shadow_server_manifest_work_title,
            R.string.lg_shadow_server_manifest_travel_title, R.string.lg_shadow_server_manifest_live_title,
            R.string.lg_shadow_server_manifest_housekeeping_title, R.string.lg_shadow_server_manifest_wedding_title,
            R.string.lg_shadow_server_manifest_pet_title, R.string.lg_shadow_server_manifest_life_service_title,
            R.string.lg_shadow_server_manifest_courier_title, R.string.lg_shadow_server_manifest_car_title,
            R.string.lg_shadow_server_manifest_imagedesign_title, R.string.lg_shadow_server_manifest_shopping_title,
            R.string.lg_shadow_server_manifest_digitalservice_title, R.string.lg_shadow_server_manifest_charge_diaffaires_title,
            R.string.lg_shadow_server_manifest_second_hand_title, R.string.lg_shadow_server_manifest_date_title,
            R.string.lg_shadow_server_manifest_errands_title, R.string.lg_shadow_server_manifest_family_education_title,
            R.string.lg_shadow_server_manifest_training_title, R.string.lg_shadow_server_manifest_online_title,
            R.string.lg_shadow_server_manifest_manual_title, R.string.lg_shadow_server_manifest_legal_title,
            R.string.lg_shadow_server_manifest_investment_title, R.string.lg_shadow_server_manifest_mortgage_title,
            R.string.lg_shadow_server_manifest_health_title, R.string.lg_shadow_server_manifest_mental_health_title,
            R.string.lg_shadow_server_manifest_medical_title, R.string.lg_shadow_server_manifest_shaping_title };

    /**
     * Description string IDs matched by position with mImage and mTitle; reordering only one array
     * pairs an icon with another service's text without any error.
     */
    private int[] mDesc = new int[] { R.string.lg_shadow_server_manifest_shoppingcart_desc,
            R.string.lg_shadow_server_manifest_food_desc, R.string.lg_shadow_server_manifest_leisure_desc,
            R.string.lg_shadow_server_manifest_movement_desc, R.string.lg_shadow_server_manifest_work_desc,
            R.string.lg_shadow_server_manifest_travel_desc, R.string.lg_shadow_server_manifest_live_desc,
            R.string.lg_shadow_server_manifest_housekeeping_desc, R.string.lg_shadow_server_manifest_wedding_desc,
            R.string.lg_shadow_server_manifest_pet_desc, R.string.lg_shadow_server_manifest_life_service_desc,
            R.string.lg_shadow_server_manifest_courier_desc, R.string.lg_shadow_server_manifest_car_desc,
            R.string.lg_shadow_server_manifest_imagedesign_desc, R.string.lg_shadow_server_manifest_shopping_desc,
            R.string.lg_shadow_server_manifest_digitalservice_desc, R.string.lg_shadow_server_manifest_charge_diaffaires_desc,
            R.string.lg_shadow_server_manifest_second_hand_desc, R.string.lg_shadow_server_manifest_date_desc,
            R.string.lg_shadow_server_manifest_errands_desc, R.string.lg_shadow_server_manifest_family_education_desc,
            R.string.lg_shadow_server_manifest_training_desc, R.string.lg_shadow_server_manifest_online_desc,
            R.string.lg_shadow_server_manifest_manual_desc, R.string.lg_shadow_server_manifest_legal_desc,
            R.string.lg_shadow_server_manifest_investment_desc, R.string.lg_shadow_server_manifest_mortgage_desc,
            R.string.lg_shadow_server_manifest_health_desc, R.string.lg_shadow_server_manifest_mental_health_desc,
            R.string.lg_shadow_server_manifest_medical_desc, R.string.lg_shadow_server_manifest_shaping_desc };


    @Override
    protected int getContainerView() {
    	// Resolves the layout by its string name through ResUtils, so the name must match a layout
    	// resource in the app.
    	return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_shadow_assistant");
    }

    @Override
    protected void initViews(View rootView) {

        // The container is likewise found by its ID name, and every generated row is added to it.
        LinearLayout llService = (LinearLayout) rootView.findViewById(
        		ResUtils.getIdResIDByName(getApplicationContext(), "llService"));

        for (int i = 0; i < mImage.length; i++) {
            // Inflating with a null parent means the root layout_ attributes in the item layout
            // are not applied; the row gets the LinearLayout's default layout params when it is
            // added below.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lg_adapter_shadow_server_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.ig_shadow_server_manifest_holder_image);
            TextView title = (TextView) view.findViewById(R.id.tv_shadow_server_manifest_holder_title);
            TextView desc = (TextView) view.findViewById(R.id.tv_shadow_server_manifest_holder_desc);

            ImageLoader.getInstance().displayImage("drawable://" + mImage[i], image);
            // setText(int) treats the value as a string resource ID, which is why these arrays
            // hold R.string constants rather than text.
            title.setText(mTitle[i]);
            desc.setText(mDesc[i]);

            // Inserting at index i keeps rows in array order (row 0 first, row 1 second), and any
            // children the container already had in the layout end up after the generated rows.
            llService.addView(view, i);
        }
    }

    @Override
    public String getHeaderTitle() {
    	// Fixed header text returned to BaseFragment; it is not read from a string resource.
    	return "服务清单";
    }

    @Override
    public boolean isShowToolBar() {
    	return false;
    }
}
