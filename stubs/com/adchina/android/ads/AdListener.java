// Stand-in for the AdChina ad SDK's listener (an ad service, not rebuilt): the callbacks it makes.
package com.adchina.android.ads;

import com.adchina.android.ads.views.AdView;

public interface AdListener {
	boolean OnRecvSms(AdView adView, String sms);

	void onReceiveAd(AdView adView);

	void onFailedToReceiveAd(AdView adView);

	void onRefreshAd(AdView adView);

	void onFailedToRefreshAd(AdView adView);

	void onReceiveFullScreenAd();

	void onFailedToReceiveFullScreenAd();

	void onDisplayFullScreenAd();

	void onStartFullScreenLandPage();

	void onEndFullScreenLandpage();

	void onReceiveVideoAd();

	void onFailedToReceiveVideoAd();

	void onPlayVideoAd();

	void onFailedToPlayVideoAd();
}
