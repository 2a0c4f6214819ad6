// Stand-in for the push SDK's receiver MR (a push service, not rebuilt): takes a broadcast and does nothing.
package com.pa.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
