/*
 * One banner entry: its id, title and picture address, serializable so it can travel inside events
 * and bundles.
 */
package com.lg.common.bean;

import java.io.Serializable;

/**
 * One advertisement of a banner position.
 */
public class Banner implements Serializable {
	private long id;
	private String title;
	private String pictureUrl;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
