// Stand-in for Umeng's social SDK log: writes to android.util.Log.
package com.umeng.socialize.utils;

public class Log {
	public static void e(String msg) {
		android.util.Log.e("umengsocial", msg);
	}
}
