package com.lg.common.callback;

import com.lg.common.bean.Banner;

/**
 * A tap on a banner.
 */
public interface OnBannerClickCallBack {
	void OnClick(Banner banner, int position);
}
