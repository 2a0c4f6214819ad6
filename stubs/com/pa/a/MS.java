// Stand-in for the push SDK's service MS (a push service, not rebuilt): runs, binds to nothing.
package com.pa.a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MS extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
