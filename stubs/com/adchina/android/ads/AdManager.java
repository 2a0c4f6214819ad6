// Stand-in for the AdChina ad SDK's settings (an ad service, not rebuilt): keeps what it is set to.
package com.adchina.android.ads;

/**
 * Each setter copies its argument into a public static field shared by the whole process; nothing
 * is checked, and a later call overwrites an earlier one.
 */
public class AdManager {
	public static boolean debugMode;
	public static boolean logMode;
	public static int refreshInterval;
	public static String appName;
	public static String contentTargeting;
	public static String birthday;
	public static String postalCode;
	public static String telephoneNumber;
	public static String resolution;
	public static int loadingImg;
	public static int fullScreenTimerTextColor;
	public static boolean showFullScreenTimer;
	public static String fullScreenAdspaceId;

	public static void setDebugMode(boolean value) {
		debugMode = value;
	}

	public static void setLogMode(boolean value) {
		logMode = value;
	}

	public static void setRefershinterval(int value) {
		refreshInterval = value;
	}

	public static void setAppName(String value) {
		appName = value;
	}

	public static void setContentTargeting(String value) {
		contentTargeting = value;
	}

	public static void setBirthday(String value) {
		birthday = value;
	}

	public static void setPostalCode(String value) {
		postalCode = value;
	}

	public static void setTelephoneNumber(String value) {
		telephoneNumber = value;
	}

	public static void setResolution(String value) {
		resolution = value;
	}

	public static void setLoadingImg(int value) {
		loadingImg = value;
	}

	public static void setFullScreenTimerTextColor(int value) {
		fullScreenTimerTextColor = value;
	}

	public static void setShowFullScreenTimer(boolean value) {
		showFullScreenTimer = value;
	}

	public static void setFullScreenAdspaceId(String value) {
		fullScreenAdspaceId = value;
	}
}
