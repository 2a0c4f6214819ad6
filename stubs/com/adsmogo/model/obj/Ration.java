// Stand-in for the AdsMogo mediation SDK's ration (an ad service, not rebuilt): one ad network's share.
package com.adsmogo.model.obj;

public class Ration {
	public String key;
}
