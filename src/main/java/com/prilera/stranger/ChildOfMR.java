/*
 * Broadcast receiver that hands every broadcast unchanged to MR's onReceive.
 */
package com.prilera.stranger;

import android.content.Context;
import android.content.Intent;

import com.pa.a.MR;

public class ChildOfMR extends MR {
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
}
