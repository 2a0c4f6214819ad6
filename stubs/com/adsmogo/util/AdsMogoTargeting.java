// Stand-in for the AdsMogo mediation SDK's targeting (an ad service, not rebuilt): no targeting is set.
package com.adsmogo.util;

public class AdsMogoTargeting {
	public static String getAppName() {
		return null;
	}

	public static String getKeywords() {
		return null;
	}

	public static String getBirthday() {
		return null;
	}

	public static String getPostalCode() {
		return null;
	}
}
