/*
 * Shows three contact options and reacts to them. A tap on the phone row opens the dialer, and a
 * tap on the chat row opens a chat or copies the contact ID. A long press on the third row saves a
 * bundled QR-code drawable as a PNG and adds it to the system gallery. The first two rows share
 * one click listener that dispatches on view ID, and the save runs getResBitmap and then
 * saveImageToGallery on the UI thread.
 */
package com.lg.common.fragment.shadow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.libary.util.ResUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 在线联系
 */
public class ShadowOnlineFragment extends BaseFragment{
    public View mLLCallPhone;
    public View mLLQQ;
    public View mLLWeixin;
    public Button mBtnSava;
    
    /**
     * The drawable name and resource type are handed to getIdentifier, so the drawable must exist
     * under exactly this name.
     */
    public String QRCODE_FILENAME= "lg_common_wx_tm_big"; //微信二维码文件名
    public String DEFTYPE = "drawable"; //默认资源类型
    /**
     * File and folder names under the external storage root; the folder is created on demand and
     * the file is replaced on each save.
     */
    public String SAVA_LOCAL_IMG_FILENAME = "lgc_qrcode.png"; //保存微信二维码本地文件名
    public String SAVA_LOCAL_FILENAME = "lgc_qrcode"; //保存微信二维码本地目录名
    
	@Override
    protected int getContainerView() {
    	return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_shadow_online");
    }

	@Override
    protected void initViews(View rootView) {
		mLLCallPhone = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "llCallPhone"));
		mLLQQ = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "llQQ"));
		mLLWeixin = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "llWeixin"));
		
		mLLCallPhone.setOnClickListener(mOnClickListener);
		mLLQQ.setOnClickListener(mOnClickListener);
		mLLWeixin.setOnLongClickListener(mOnLongClickListener);
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Both rows share this listener, so the branch is picked by comparing IDs; other views
        	// are ignored.
        	if(v.getId() == mLLCallPhone.getId()){//拨打电话
        		callPhone();
        	}else if(v.getId() == mLLQQ.getId()){//打开QQ
        		openQQApp();
        	}
        }
    };
    
    public View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			Bitmap bitmap = getResBitmap();//获取资源对象
			saveImageToGallery(getApplicationContext(),bitmap);//保存对象文件到本地
			return false;
		}
	};
	
	/**
	 * 拨通电话
	 */
	public void callPhone(){//拔号
		Intent intent = new Intent();                  
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		intent.setAction("android.intent.action.DIAL");      
		intent.setData(Uri.parse("tel:5550100"));
		getActivity().startActivity(intent);
	}
	
	public void openQQApp(){
		// If the package is installed, the chat URI opens with ACTION_VIEW; otherwise the same ID
		// goes on the clipboard and a toast reports the copy.
		if (isApkInstalled(getApplicationContext(), "com.tencent.mobileqq")){
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000001";
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}else{
			ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText("100000001");
			Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 获取资源对象
	 * @return
	 */
	public Bitmap getResBitmap(){
        ApplicationInfo appInfo=getActivity().getApplicationInfo();  
		// getIdentifier returns 0 when no drawable of that name exists in the package.
		int resID=getResources().getIdentifier(
				QRCODE_FILENAME,
				DEFTYPE,
				appInfo.packageName);  
		return BitmapFactory.decodeResource(getResources(), resID);
	}
	
	/**
	 * 保存图片到本地目录
	 * @param context
	 * @param bitmap
	 */
	public void saveImageToGallery(Context context, Bitmap bitmap) {  
        // 首先保存图片  
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File appDir = new File(Environment.getExternalStorageDirectory(), SAVA_LOCAL_FILENAME);      
			if (!appDir.exists()) { 
				appDir.mkdir();
			}
			String fileName = SAVA_LOCAL_IMG_FILENAME;      
			File file = new File(appDir, fileName);     
			// Any earlier copy is removed first, so each save writes a fresh file of the same
			// name.
			if (file.exists()) {
				file.delete();
			}
			if (!file.exists()){
				try {  
					FileOutputStream fos = new FileOutputStream(file);  
					// PNG is lossless, so the quality value of 100 is ignored by the encoder.
					bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);        
					fos.flush();        
					fos.close();
					// 其次把文件插入到系统图库  
					String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),file.getAbsolutePath(), fileName, null);
					// 最后通知广播扫描文件
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + path)));  
					// insertImage copies the file into the media store, so the local PNG is
					// deleted after the toast; an I/O exception skips these steps and is only
					// printed.
					this.showToast("保存成功:" + file.getAbsolutePath());
					file.delete();//删除资源文件
				} catch (FileNotFoundException e) {
					e.printStackTrace();  
				} catch (IOException e) {
					e.printStackTrace();  
				}
			}
        }else{
        	this.showToast("请检查SD卡是否存在");
        }
	}
    
	/**
	 * 检测是否安装指定的软件
	 * @param context
	 * @param packageName：应用包名
	 * @return
	 */
	public static final boolean isApkInstalled(Context context, String packageName) {
        boolean result = false;
        try {
            // An unknown package throws NameNotFoundException, which leaves result false;
            // GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept.
            context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
            result = true;
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return result;
    }
    
	@Override
    public boolean isShowToolBar() {
    	return false;
    }

}
