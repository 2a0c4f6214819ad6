/*
 * Tests AdChinaAdapter, which passes the ad SDK's callbacks on to an AdsMogoCoreListener. Each
 * test first calls handle(adType). It starts a StrangerActivity under Robolectric, gives the
 * shadow TelephonyManager a line-1 number, wraps the activity in a fresh AdsMogoLayout and runs
 * adapter.handle(). The captured listener appends one string per report to told, so assertions
 * check the exact order of what was reported. The ad SDK classes keep what they were given in
 * public static fields and in the AdEngine singleton, so the tests read those back to see what
 * handle() configured.
 */
package com.adsmogo.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adchina.android.ads.AdEngine;
import com.adchina.android.ads.AdManager;
import com.adchina.android.ads.views.AdView;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.prilera.stranger.R;
import com.prilera.stranger.StrangerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdChinaAdapterTest {
	/**
	 * Entries are "success <type> <view non-null>" or "fail <view non-null>".
	 */
	private final List<String> told = new ArrayList<String>();
	/**
	 * The same Ration object is handed to the adapter, so click() can be checked with assertSame.
	 */
	private final Ration ration = new Ration();
	private StrangerActivity activity;
	private AdsMogoLayout layout;

	/**
	 * Must run first in every test, because it sets activity and layout, which the assertions read
	 * afterwards.
	 */
	private AdChinaAdapter handle(int adType) {
		activity = Robolectric.setupActivity(StrangerActivity.class);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number("13800138000");
		layout = new AdsMogoLayout(activity, adType);
		ration.key = "space-1";
		AdChinaAdapter adapter = new AdChinaAdapter(layout, ration);
		// The listener is attached before handle() so that any report raised during handle() is
		// also recorded.
		adapter.adsMogoCoreListener = new AdsMogoCoreListener() {
			public void requestAdSuccess(ViewGroup adView, int adType) {
				told.add("success " + adType + " " + (adView != null));
			}

			public void requestAdFail(ViewGroup adView) {
				told.add("fail " + (adView != null));
			}
		};
		adapter.handle();
		return adapter;
	}

	@Test
	public void bannerIsCentredStartedAndReported() {
		// Type 1 takes the banner path: the adapter adds an AdView to the layout. Type 128 below
		// adds no child.
		AdChinaAdapter adapter = handle(1);
		AdView view = (AdView) layout.getChildAt(0);
		assertEquals("space-1", view.adspaceId);
		assertTrue(view.started);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// The banner must be centred, so its CENTER_IN_PARENT rule is set to TRUE.
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
		Display display = activity.getWindowManager().getDefaultDisplay();
		// handle() builds the resolution string as width "x" height, for example a 480 by 800
		// display gives "480x800".
		assertEquals(display.getWidth() + "x" + display.getHeight(), AdManager.resolution);
		assertEquals("13800138000", AdManager.telephoneNumber);
		assertSame(adapter, AdEngine.listener);

		// Trace: each refresh reports success with type 21 and the view, onReceiveAd reports
		// nothing, and a failure reports fail with the view. That gives exactly three entries.
		adapter.onRefreshAd(view);
		adapter.onRefreshAd(view);
		adapter.onReceiveAd(view);
		adapter.onFailedToReceiveAd(view);
		assertEquals(Arrays.asList("success 21 true", "success 21 true", "fail true"), told);

		assertSame(ration, adapter.click());
		// finish() must take the banner back out of the layout, leaving no children.
		adapter.finish();
		assertEquals(0, layout.getChildCount());
		adapter.onReceiveAd(view);
		// told still holds exactly the three earlier entries after the late onReceiveAd.
		assertEquals(3, told.size());
	}

	@Test
	public void fullScreenAdIsStartedShownAndReported() {
		// The full-screen path initialises AdEngine with the activity, sets the launcher icon as
		// the loading image and the ration key as the adspace id, and starts the ad without adding
		// any view.
		AdChinaAdapter adapter = handle(128);
		assertEquals(0, layout.getChildCount());
		assertSame(activity, AdEngine.getAdEngine().context);
		assertEquals(R.drawable.ic_launcher, AdManager.loadingImg);
		assertEquals("space-1", AdManager.fullScreenAdspaceId);
		assertTrue(AdEngine.getAdEngine().fullScreenAdStarted);

		// A received full-screen ad must be shown through the engine. It is reported as success
		// type 21 with a null view, and a failure is reported with a null view too.
		adapter.onReceiveFullScreenAd();
		assertTrue(AdEngine.getAdEngine().fullScreenAdShown);
		adapter.onFailedToReceiveFullScreenAd();
		assertEquals(Arrays.asList("success 21 false", "fail false"), told);
	}

	@Test
	public void finishingActivityIsToldNothing() {
		AdChinaAdapter adapter = handle(1);
		// Once the activity is finishing, the adapter reports nothing, not even the refresh and
		// failure that report in the banner test.
		activity.finish();
		adapter.onRefreshAd((AdView) layout.getChildAt(0));
		adapter.onFailedToReceiveAd((AdView) layout.getChildAt(0));
		adapter.onReceiveFullScreenAd();
		assertEquals(0, told.size());
	}
}
