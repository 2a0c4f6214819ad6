// Stand-in for the AdChina ad SDK's banner view (an ad service, not rebuilt): shows no ad.
package com.adchina.android.ads.views;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public final String adspaceId;
	public boolean started;

	public AdView(Context context, String adspaceId, boolean debug, boolean video) {
		super(context);
		this.adspaceId = adspaceId;
	}

	public void start() {
		started = true;
	}
}
