/*
 * Holds two int values passed to its sole constructor, each replaceable by a setter; serialization
 * uses a runtime-derived version ID since none is declared.
 */
package com.android.bean;

import java.io.Serializable;

public class AppointIcon implements Serializable {

	private int icon_0;
	private int icon_1;


	public AppointIcon(int icon_0, int icon_1){
		this.icon_0 = icon_0;
		this.icon_1 = icon_1;
	}

	public int getIcon_0() {
		return icon_0;
	}

	public void setIcon_0(int icon_0) {
		this.icon_0 = icon_0;
	}

	public int getIcon_1() {
		return icon_1;
	}

	public void setIcon_1(int icon_1) {
		this.icon_1 = icon_1;
	}
}
