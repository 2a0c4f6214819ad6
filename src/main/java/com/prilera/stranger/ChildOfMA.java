package com.prilera.stranger;

import android.os.Bundle;

import com.pa.a.MA;

public class ChildOfMA extends MA {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
