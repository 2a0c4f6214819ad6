// Stand-in for the AdChina ad SDK's engine (an ad service, not rebuilt): fetches and shows no ad,
// only keeps its listener and whether the full-screen ad was started and shown.
package com.adchina.android.ads;

import android.content.Context;

public class AdEngine {
	private static AdEngine engine;
	public static AdListener listener;

	public Context context;
	public boolean fullScreenAdStarted;
	public boolean fullScreenAdShown;

	public static synchronized void initAdEngine(Context context) {
		engine = new AdEngine();
		engine.context = context;
	}

	public static synchronized AdEngine getAdEngine() {
		if (engine == null) {
			engine = new AdEngine();
		}
		return engine;
	}

	public static void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void startFullScreenAd() {
		fullScreenAdStarted = true;
	}

	public void showFullScreenAd(Context context) {
		fullScreenAdShown = true;
	}
}
