/*
 * Service whose onCreate(Bundle) only calls MS's no-argument onCreate.
 */
package com.prilera.stranger;

import android.os.Bundle;

import com.pa.a.MS;

public class ChildOfMS extends MS {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate();
	}

}
