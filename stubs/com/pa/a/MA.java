// Stand-in for the push SDK's activity MA (a push service, not rebuilt): shows nothing of its own.
package com.pa.a;

import android.app.Activity;

public class MA extends Activity {
}
