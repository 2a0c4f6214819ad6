// Stand-in for the AdsMogo mediation SDK's constants (an ad service, not rebuilt).
package com.adsmogo.util;

public class AdsMogoUtil {
	public static final String ADMOGO = "AdsMogo";
}
