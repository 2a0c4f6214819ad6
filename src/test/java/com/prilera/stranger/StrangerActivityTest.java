/*
 * Drives StrangerActivity under Robolectric. It covers how the WebView is set up at launch, load
 * progress and load errors, the back-key exit dialog, the share and about menu items, the
 * streampost HTTP helper, the channel that MyTool reads from the manifest, and the
 * manifest-declared push components. The @Before method builds a fresh activity and finds its
 * WebView, so every test starts from the state onCreate leaves. Tests fetch the WebView and
 * WebChrome clients the activity installed from ShadowWebView and call them directly. Dialog
 * buttons are clicked and then the main looper is idled, so that the work the dialog posts
 * actually runs.
 */
package com.prilera.stranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pa.a.PAM;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class StrangerActivityTest {
	private StrangerActivity activity;
	private WebView webView;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(StrangerActivity.class);
		webView = activity.findViewById(R.id.webView);
	}

	/**
	 * The R.id.main container holds the WebView plus a loading view until the page has finished
	 * loading.
	 */
	private LinearLayout mainLayout() {
		return activity.findViewById(R.id.main);
	}

	@Test
	public void launchLoadsTheSiteInTheWebView() {
		ShadowWebView web = shadowOf(webView);
		assertEquals("http://moluren.net", web.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
		assertNotNull(web.getJavascriptInterface("HTMLOUT"));
		assertNotNull(web.getWebChromeClient());
		// Two children at launch: the WebView and the loading view that stays until progress
		// reaches 100.
		assertEquals(2, mainLayout().getChildCount());
		// PAM keeps the flag passed to receivePushMessage, so true shows that onCreate turned push
		// messages on.
		assertTrue(PAM.getInstance(activity).receiving);
	}

	@Test
	public void pageLoadedRunsCleanUpAndRemovesLoadingView() {
		// Progress below 100 must leave the loading view in place.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
		assertEquals(2, mainLayout().getChildCount());
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		// The clean-up script is run as a javascript: URL, which is why it shows up as the last
		// loaded URL.
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:$('#title').text('陌路聊天');"));
		assertEquals(1, mainLayout().getChildCount());
		assertSame(webView, mainLayout().getChildAt(0));
		// A second 100 must not disturb the layout: the WebView stays as the first child after the
		// loading view is already gone.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertSame(webView, mainLayout().getChildAt(0));
	}

	@Test
	public void loadErrorShowsToastAndCloses() {
		// -2 is WebViewClient.ERROR_HOST_LOOKUP. Any load error must show the toast and close the
		// activity.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "no network", "http://moluren.net");
		// The expected text includes a trailing space and must match exactly.
		assertEquals("加载失败，请检查网络连接或稍后重试。。。 ", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends a full press, key down then key up, so the activity gets the back key whichever of the
	 * two it handles.
	 */
	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The first press only opens the exit dialog. Negative must dismiss it and keep the activity,
	 * while a second press answered with positive finishes it.
	 */
	@Test
	public void backAsksBeforeExit() {
		pressBack();
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出陌路聊天？", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// AlertDialog posts its button handling and dismissal to the main looper, so the looper
		// must be idled before the dialog state can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Inflates the activity's real menu into a RoboMenu and requires onCreateOptionsMenu to return
	 * true, so the menu is shown.
	 */
	private RoboMenu optionsMenu() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		return menu;
	}

	@Test
	public void optionsMenuHasShareAndAbout() {
		RoboMenu menu = optionsMenu();
		assertEquals(2, menu.size());
		assertEquals("分享", menu.findItem(R.id.share).getTitle());
		assertEquals("关于", menu.findItem(R.id.about).getTitle());
		// An unknown item id (home) returns false, so only share and about are consumed.
		assertFalse(activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home)));
	}

	@Test
	public void shareStartsAChooser() {
		assertTrue(activity.onMenuItemSelected(0, optionsMenu().findItem(R.id.share)));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps an ACTION_SEND text/plain intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra("sms_body").startsWith("刚刚使用了陌路聊天"));
		// The same message goes in both sms_body and EXTRA_TEXT, so SMS apps and other apps get
		// the same text.
		assertEquals(send.getStringExtra("sms_body"), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsCopyright() {
		assertTrue(activity.onMenuItemSelected(0, optionsMenu().findItem(R.id.about)));
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("版权说明", about.getTitle());
		assertEquals("作者:devname\n邮箱:contact@mail.example", about.getMessage());
	}

	@Test
	public void streampostReturnsBodyOnlyOn200() throws Exception {
		// Port 0 lets the OS pick a free port. The handler echoes the request method as the body
		// and answers 200 only for /chat, 404 otherwise.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String method = exchange.getRequestMethod();
			byte[] body = method.getBytes(StandardCharsets.UTF_8);
			// A body is still sent with the 404, so the null result below comes from the status
			// check and not from an empty body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/chat") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// url is private, so reflection points the activity at the local server.
			Field url = StrangerActivity.class.getDeclaredField("url");
			url.setAccessible(true);
			String site = "http://127.0.0.1:" + server.getAddress().getPort();
			url.set(activity, site + "/chat");
			// Getting "POST" back shows that streampost sends a POST and returns the body when the
			// status is 200.
			assertEquals("POST", activity.streampost("127.0.0.1"));
			url.set(activity, site + "/gone");
			assertNull(activity.streampost("127.0.0.1"));
		} finally {
			// Stops the server with no delay, even when an assertion fails, so the port is
			// released.
			server.stop(0);
		}
	}

	@Test
	public void channelComesFromManifest() {
		// The channel must come from the value declared in the manifest.
		assertEquals(10010, new MyTool(activity).getChannel());
	}

	@Test
	public void pushComponentsRunFromManifest() throws Exception {
		// Each get*Info call throws NameNotFoundException when the component is not declared in
		// the manifest, so these calls act as assertions. After them, each component is run once:
		// the activity must not finish itself, the service must be created, and the receiver must
		// handle an intent without throwing.
		PackageManager pm = activity.getPackageManager();
		pm.getActivityInfo(new ComponentName(activity, ChildOfMA.class), 0);
		pm.getReceiverInfo(new ComponentName(activity, ChildOfMR.class), 0);
		pm.getServiceInfo(new ComponentName(activity, ChildOfMS.class), 0);
		assertFalse(Robolectric.setupActivity(ChildOfMA.class).isFinishing());
		assertNotNull(Robolectric.setupService(ChildOfMS.class));
		new ChildOfMR().onReceive(activity, new Intent(activity, ChildOfMR.class));
	}
}
