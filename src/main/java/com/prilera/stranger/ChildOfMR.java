package com.prilera.stranger;

import android.content.Context;
import android.content.Intent;

import com.pa.a.MR;

public class ChildOfMR extends MR {
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		super.onReceive(arg0, arg1);
	}
}
