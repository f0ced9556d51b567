/*
 * Builds storage paths for the app: a named folder on external storage when that storage is
 * mounted, otherwise the app's internal files folder. Neither method creates the directory.
 */
package com.fentalix.controler.tools.protocol_rw;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class RootFolderSelector {

	private String appRoot;

	public RootFolderSelector() {
		this("love_phone");
	}

	public RootFolderSelector(String appRoot) {
		this.appRoot = appRoot;
	}

	public String getRootFolder(Context ctx) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory() + File.separator + appRoot;
		} else {
			return "/data/data/" + ctx.getPackageName() + "/files";
		}
	}

	public String getDownloadFolder(Context ctx) {
		return getRootFolder(ctx) + "/download";
	}

}
