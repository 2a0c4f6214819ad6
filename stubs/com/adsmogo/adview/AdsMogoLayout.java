// Stand-in for the AdsMogo mediation SDK's ad layout (an ad service, not rebuilt): holds the adapters' views.
package com.adsmogo.adview;

import java.lang.ref.WeakReference;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdsMogoLayout extends RelativeLayout {
	public WeakReference<Activity> activityReference;
	public ConfigCenter configCenter;

	public AdsMogoLayout(Activity activity, int adType) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
		configCenter = new ConfigCenter(adType);
	}

	public static class ConfigCenter {
		private final int adType;

		public ConfigCenter(int adType) {
			this.adType = adType;
		}

		public int getAdType() {
			return adType;
		}
	}
}
