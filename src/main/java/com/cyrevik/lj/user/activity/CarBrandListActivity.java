/*
 * Shows car brands in an alphabet-indexed list and returns the brand the user taps to the calling
 * activity. initViews gives the letter sidebar its letters, shows a loading view and requests all
 * brands. On success it maps each uppercase first letter to the position of the first brand with
 * that letter. It then hands the map and an adapter to the AlphabetListView and attaches the click
 * handler. A tap puts the brand's name and id in a RESULT_OK intent as the "name" and "id" extras
 * and finishes the activity.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.adapter.CarBrandAdapter;
import com.cyrevik.lj.user.callback.DataCarBrandCallback;
import com.cyrevik.lj.user.pojo.BrandBean;
import com.cyrevik.lj.user.pojo.res.CarBrandRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;
import com.pan.view.AlphabetListView;
import com.pan.view.AlphabetView;

import java.util.ArrayList;
import java.util.HashMap;

public class CarBrandListActivity extends LJBaseActivity{

    @InjectView(R.id.tsc_aListView)
    public  AlphabetListView listView;
    @InjectView(R.id.tsc_serch_list)
    public  ListView serchListView;

    /**
     * The 26 uppercase Latin letters. They are passed to AlphabetView.initList before any brand
     * data arrives.
     */
    public static String[] alphabetList=new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Maps a letter to the list position where its run of brands starts. It is created on the
     * first successful load.
     */
    private HashMap<String,Integer> alphaIndexer;
    private ArrayList<BrandBean> resList=new ArrayList<BrandBean>();
    @Override
    protected int getContainerView() {
        return  R.layout.activity_car_brand;
    }

    @Override
    protected void initViews() {

        AlphabetView.initList(alphabetList);
        showGlobalLoading();
        LJMineHttpApi.requestAllCarsBrand(this, true, new DataCarBrandCallback() {
            @Override
            public void onSuccess(CarBrandRes res) {
                stopGlobalLoading();

                if(alphaIndexer==null){
                    alphaIndexer=new HashMap<String,Integer>();
                }

                resList=res.getData();

                // A position is recorded only when a brand's letter differs from the previous
                // brand's letter. For letters A, A, B, C, C the map becomes A->0, B->2, C->3. A
                // letter that reappears later has its entry overwritten with the later start.
                for (int i = 0; i < resList.size(); i++) {
                    BrandBean bean=resList.get(i);
                    String currentAlpha=bean.getFirstLettler().toUpperCase();
                    BrandBean preview=i-1>=0 ? resList.get(i-1):null;
                    // At index 0 the previous letter is taken as an empty string, so the first
                    // brand starts a group unless its own letter is empty.
                    String previewStr=preview != null?preview.getFirstLettler().toUpperCase():"";
                    if(!previewStr.equals(currentAlpha)){
                        alphaIndexer.put(currentAlpha,i);
                    }

                }

                CarBrandAdapter adapter=new CarBrandAdapter(CarBrandListActivity.this,resList);

                listView.setAlphabetIndex(alphaIndexer);
                listView.setAdapter(adapter);

                // The listener goes on the inner mListView, and position is used directly as an
                // index into resList.
                listView.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BrandBean brandBean= resList.get(position);
                        if(brandBean!=null){
                            String name=brandBean.getBrand();
                            int brandId=brandBean.getId();
                            Intent it=new Intent();
                            it.putExtra("name",name);
                            it.putExtra("id",brandId);
                            setResult(RESULT_OK, it);
                            finish();
                        }else{
                            // For a null brand the result is set to canceled, but the activity
                            // stays open and shows an error toast.
                            setResult(RESULT_CANCELED);
                            showToast("获取品牌失败,请重试");
                        }

                    }
                });

            }

            @Override
            public void onFinish() {
                stopGlobalLoading();
            }
        });

    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_car_brand);
    }

}
