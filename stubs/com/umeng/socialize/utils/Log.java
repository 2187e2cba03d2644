// Stand-in for Umeng's social SDK log, which no registry serves: writes to android.util.Log.
package com.umeng.socialize.utils;

public class Log {
	public static void e(String msg) {
		android.util.Log.e("umengsocial", msg);
	}
}
