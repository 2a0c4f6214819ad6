// Stand-in for the AdsMogo mediation SDK's core listener (an ad service, not rebuilt).
package com.adsmogo.adapters;

import android.view.ViewGroup;

public interface AdsMogoCoreListener {
	void requestAdSuccess(ViewGroup adView, int adType);

	void requestAdFail(ViewGroup adView);
}
