/*
 * Shows a fixed site in a WebView and starts push-message and ad SDK calls at launch. Once loading
 * progress reaches 100, the chrome client injects jQuery calls into the page and removes the first
 * child of the main layout if that child is not the WebView. A load error shows a toast and closes
 * the activity. The back key asks for confirmation before closing, and the options menu opens
 * share and about dialogs.
 */
package com.prilera.stranger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kuguo.ad.KuguoAdsManager;
import com.pa.a.PAM;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class StrangerActivity extends Activity {

	private WebView wv;
	private String url;

	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		PAM.getInstance(this).receivePushMessage(this, true);
		KuguoAdsManager.getInstance().showKuguoSprite(this, 0);

		// Kept in a field because streampost posts to the same address.
		url = "http://moluren.net";
		wv = super.findViewById(R.id.webView);
		wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		wv.getSettings().setJavaScriptEnabled(true);
		// The HTMLOUT bridge is added only on API 17 and later, where @JavascriptInterface marks
		// showHTML as callable from the page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wv.addJavascriptInterface(new MyJavaScript(), "HTMLOUT");
		}
		// With caching off, each load fetches the page from the network.
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.setWebChromeClient(new MyWebChromeClient());
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Any load error ends the activity after a short toast.
				Toast.makeText(
						getApplicationContext(),
						"加载失败，请检查网络连接或稍后重试。。。 ", Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		});

		wv.loadUrl(url);
	}

	/**
	 * Posts an empty form to url, not to remote_addr, and returns the response body only for
	 * status 200; any other status or any exception yields null.
	 */
	public String streampost(String remote_addr) {
		String result = null;
		try {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			HttpPost httpRequest = new HttpPost(url);
			httpRequest.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
				return result;
			}
		} catch (Exception e) {
		}

		return result;
	}

	class MyJavaScript {
		@JavascriptInterface
		public void showHTML(String html) {
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Runs on every callback reporting 100, and the script uses the $ function from the
			// loaded page.
			if (newProgress >= 100) {
				// The three identical removals each take the current first child of #introduction,
				// so together they drop its first three children.
				String js = "javascript:"
						+ "$('#title').text('陌路聊天');"
						+ "$('#googleAd').remove();"
						+ "$('#lang').remove();"
						+ "$('img').attr(\"src\",\"http://imgtest-lx.meilishuo.net/pic/_o/fa/42/737db8b959bfb506441eec438b0b_270_120.png\");"
						+ "$($('#introduction').children()[0]).remove();"
						+ "$($('#introduction').children()[0]).remove();"
						+ "$($('#introduction').children()[0]).remove();";
				wv.loadUrl(js);
				removeView();
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	/**
	 * Each call removes at most one view that sits before the WebView; once the WebView is child
	 * 0, further calls change nothing.
	 */
	private void removeView() {
		LinearLayout mainLayout = super.findViewById(R.id.main);
		if (mainLayout.getChildAt(0) != wv)
			mainLayout.removeViewAt(0);
	}

	/**
	 * 退出提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the activity open until the dialog's confirm button calls
		// finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDlg();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDlg() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("退出");
		ad.setMessage("确认退出陌路聊天？");
		ad.setIcon(R.drawable.ic_launcher);
		ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StrangerActivity.this.finish();
			}
		});
		// With a null listener, the cancel button only dismisses the dialog.
		ad.setNegativeButton("取消", null);
		ad.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.option_menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			showShareDlg();
			break;
		case R.id.about:
			showAboutDlg();
			break;
		default:
			// Returning false for other items leaves them to the framework.
			return false;
		}
		return true;
	}

	private void showAboutDlg() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("版权说明");
		ad.setMessage("作者:devname\n邮箱:contact@mail.example");
		ad.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ad.show();
	}

	private void showShareDlg() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain"); // 纯文本
		String shareStr = "刚刚使用了陌路聊天(Android版)，认识了好多帅哥美女呢，你也快来试试啊。。。" +
				"点击链接下载：http://a.apk.anzhi.com/apk/201205/17/com.prilera.stranger_29225100_0.apk";
		// The text goes under both sms_body and EXTRA_TEXT so that both SMS apps and other share
		// targets receive it.
		i.putExtra("sms_body", shareStr);
		i.putExtra(Intent.EXTRA_TEXT, shareStr);
		startActivity(Intent.createChooser(i, "分享"));
	}
}
