// Stand-in for the Kuguo ad SDK (an ad service, not rebuilt): shows no sprite ad.
package com.kuguo.ad;

import android.content.Context;

public class KuguoAdsManager {
	private static final KuguoAdsManager INSTANCE = new KuguoAdsManager();

	public static KuguoAdsManager getInstance() {
		return INSTANCE;
	}

	public void showKuguoSprite(Context context, int position) {
	}
}
