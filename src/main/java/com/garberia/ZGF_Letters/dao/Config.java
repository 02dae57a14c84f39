/*
 * Keeps the reader's tab choice in a field for as long as the application process lives, starting
 * at 1.
 */
package com.garberia.ZGF_Letters.dao;

import android.app.Application;

/**
 * The application: remembers the reader's last tab (1 原文, 2 注释, 3 译文).
 */
public class Config extends Application {
	private int tag = 1;

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
