// Stand-in for the push SDK's PAM (a push service, not rebuilt): remembers whether push messages are on.
package com.pa.a;

import android.content.Context;

public class PAM {
	private static PAM instance;

	public boolean receiving;

	public static synchronized PAM getInstance(Context context) {
		if (instance == null) {
			instance = new PAM();
		}
		return instance;
	}

	public void receivePushMessage(Context context, boolean receive) {
		receiving = receive;
	}
}
