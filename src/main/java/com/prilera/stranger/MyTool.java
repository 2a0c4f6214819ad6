/*
 * Reads the integer YOUMI_CHANNEL value from the application's manifest meta-data, using the
 * package manager and package name of the activity given to the constructor.
 */
package com.prilera.stranger;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MyTool {
	private Activity activity;

	public int getChannel() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return appInfo.metaData.getInt("YOUMI_CHANNEL");
	}

	public MyTool(Activity activity) {
		this.activity = activity;
	}
}
