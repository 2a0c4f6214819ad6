/*
 * Connects the AdChina SDK to an AdsMogo layout. handle() first fills AdManager targeting from
 * AdsMogoTargeting and the device. When the config center's ad type is 128 it starts a full-screen
 * ad; any other type adds a centered AdView banner. The SDK then calls back through the AdListener
 * methods, and most result paths unregister the listener and report through sendResult. handle()
 * sets the activity field that several callbacks read through isFinishing(), so it must run before
 * them.
 */
package com.adsmogo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adchina.android.ads.AdEngine;
import com.adchina.android.ads.AdListener;
import com.adchina.android.ads.AdManager;
import com.adchina.android.ads.views.AdView;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.AdsMogoTargeting;
import com.adsmogo.util.AdsMogoUtil;
import com.prilera.stranger.R;

public class AdChinaAdapter extends AdsMogoAdapter implements AdListener {

	private AdView adView;

	/**
	 * Reset to true in handle() before each banner start, so only the first onRefreshAd after that
	 * reports success.
	 */
	private boolean firstRefresh = true;

	private Activity activity;

	public AdChinaAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
		super(adsMogoLayout, ration);
	}

	@Override
	public void handle() {
		AdsMogoLayout adMogoLayout = adMogoLayoutReference.get();
		if (adMogoLayout != null) {
			// Cached here because several SDK callbacks later call isFinishing() on it.
			activity = adMogoLayout.activityReference.get();
			if (activity == null) {
				return;
			}
			AdManager.setDebugMode(false); //是否使用测试数据
			AdManager.setLogMode(false);
			AdManager.setRefershinterval(-1);
			String appName = AdsMogoTargeting.getAppName();
			if (!TextUtils.isEmpty(appName))
				AdManager.setAppName(appName);
			String keywords = AdsMogoTargeting.getKeywords();
			if (!TextUtils.isEmpty(keywords))
				AdManager.setContentTargeting(keywords);
			String birthDay = AdsMogoTargeting.getBirthday();
			if (!TextUtils.isEmpty(birthDay))
				AdManager.setBirthday(birthDay);
			String postalCode = AdsMogoTargeting.getPostalCode();
			if (!TextUtils.isEmpty(postalCode))
				AdManager.setPostalCode(postalCode);
			// The device line number goes to the SDK only when it is non-empty.
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			if (!TextUtils.isEmpty(number))
				AdManager.setTelephoneNumber(number);
			try {
				Display display = activity.getWindowManager().getDefaultDisplay();
				AdManager.setResolution(display.getWidth() + "x" + display.getHeight());
				// Type 128 takes the full-screen path, where no view is added to the layout and
				// results are reported with a null view.
				if (adMogoLayout.configCenter.getAdType() == 128) {
					AdEngine.initAdEngine(activity);
					AdManager.setLoadingImg(R.drawable.ic_launcher);// 加载统一显示的图片
					AdEngine.setAdListener(this);
					AdManager.setFullScreenTimerTextColor(Color.WHITE);// 设置全屏广告的定时器字体颜色
					AdManager.setShowFullScreenTimer(true);// 设置是否显示全屏广告的定时器
					AdManager.setFullScreenAdspaceId(getRation().key);// 设置全屏广告的id
					AdEngine.getAdEngine().startFullScreenAd(); // 启动全屏广告
				} else {
					AdEngine.setAdListener(this);
					adView = new AdView(activity, getRation().key, true, false);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					adMogoLayout.addView(adView, layoutParams);
					firstRefresh = true; //首次需要回调
					adView.start();
				}
			} catch (IllegalArgumentException e) {
				// An IllegalArgumentException from display or ad setup is reported as a failure
				// with no view.
				sendResult(false, null);
			}
		}
	}

	public boolean OnRecvSms(AdView view, String sms) {
		return false;
	}

	public void onFailedToPlayVideoAd() {
		Log.d(AdsMogoUtil.ADMOGO, "AdChina onFailedToPlayVideoAd");
	}

	public void onReceiveAd(AdView view) {
		Log.d(AdsMogoUtil.ADMOGO, "AdChina BannerAd success");
		// Clearing the listener before reporting keeps further SDK callbacks from reaching this
		// adapter.
		AdEngine.getAdEngine().setAdListener(null);
		if (activity.isFinishing()) {
			return;
		}
		sendResult(true, view);

	}

	public void onFailedToReceiveAd(AdView view) {
		Log.d(AdsMogoUtil.ADMOGO, "AdChina onFailedToReceiveAd");
		AdEngine.getAdEngine().setAdListener(null);
		sendResult(false, view);
		view.destroyDrawingCache();
	}

	public void onFailedToRefreshAd(AdView view) {

	}

	public void onFailedToReceiveVideoAd() {
		Log.d(AdsMogoUtil.ADMOGO, "AdChina onFailedToReceiveVideoAd");
		AdEngine.getAdEngine().setAdListener(null);
		if (activity.isFinishing()) {
			return;
		}
		AdsMogoLayout adMogoLayout = adMogoLayoutReference.get();
		if (adMogoLayout == null)
			return;
		// Reports the banner held in the field, then drops that reference.
		sendResult(false, adView);
		adView.destroyDrawingCache();
		adView = null;

	}

	public void onPlayVideoAd() {
		Log.d(AdsMogoUtil.ADMOGO, "AdChina PlayVideoAd success");

	}

	public void onRefreshAd(AdView view) {
		// The flag limits success reporting to the first refresh after handle(); later refreshes
		// do nothing.
		if (firstRefresh) {
			Log.d(AdsMogoUtil.ADMOGO, "AdChina onRefreshAd");
			firstRefresh = false;
			AdEngine.getAdEngine().setAdListener(null);
			if (activity.isFinishing()) {
				return;
			}
			sendResult(true, view);
		}
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
		AdsMogoLayout adMogoLayout = adMogoLayoutReference.get();
		adMogoLayout.removeView(adView);
		Log.d(AdsMogoUtil.ADMOGO, "AdChina Finished");
		if (adView != null) {
			adView = null;
		}
		// Once the core listener is null, sendResult reports nothing for any late callback.
		adsMogoCoreListener = null;
	}

	public void onDisplayFullScreenAd() {

	}

	public void onEndFullScreenLandpage() {

	}

	public void onFailedToReceiveFullScreenAd() {
		Log.d(AdsMogoUtil.ADMOGO, "AdChina onFailedToReceiveFullScreenAd");
		AdEngine.getAdEngine().setAdListener(null);
		if (activity.isFinishing()) {
			return;
		}
		sendResult(false, null);
	}

	public void onReceiveFullScreenAd() {
		Log.d(AdsMogoUtil.ADMOGO, "AdChina FullScreenAd success");
		AdEngine.setAdListener(null);
		if (activity.isFinishing()) {
			return;
		}
		AdsMogoLayout adMogoLayout = adMogoLayoutReference.get();
		if (adMogoLayout == null)
			return;
		// The ad is shown before success is reported.
		AdEngine.getAdEngine().showFullScreenAd(null);
		sendResult(true, null);

	}

	public void onReceiveVideoAd() {

	}

	public void onStartFullScreenLandPage() {

	}

	/**
	 * 给core发消息
	 * 
	 * @param isSucceed
	 */
	private void sendResult(boolean isSucceed, ViewGroup adView) {
		// Nothing is reported if the layout or its activity is gone, the activity is finishing, or
		// no core listener is set; success passes the view and 21 to requestAdSuccess.
		AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
		if (adsMogoLayout == null)
			return;
		Activity activity = adsMogoLayout.activityReference.get();
		if (activity != null && !activity.isFinishing() && adsMogoCoreListener != null) {
			if (!isSucceed) {
				adsMogoCoreListener.requestAdFail(adView);
			} else {
				adsMogoCoreListener.requestAdSuccess(adView, 21);
			}
		}
	}
}
