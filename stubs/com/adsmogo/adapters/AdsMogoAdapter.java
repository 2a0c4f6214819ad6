// Stand-in for the AdsMogo mediation SDK's adapter base (an ad service, not rebuilt).
package com.adsmogo.adapters;

import java.lang.ref.WeakReference;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;

/**
 * Subclasses supply handle, click and finish; the layout is only weakly held.
 */
public abstract class AdsMogoAdapter {
	public WeakReference<AdsMogoLayout> adMogoLayoutReference;
	public AdsMogoCoreListener adsMogoCoreListener;
	private final Ration ration;

	public AdsMogoAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
		adMogoLayoutReference = new WeakReference<AdsMogoLayout>(adsMogoLayout);
		this.ration = ration;
	}

	public Ration getRation() {
		return ration;
	}

	public abstract void handle();

	public abstract Ration click();

	public abstract void finish();
}
