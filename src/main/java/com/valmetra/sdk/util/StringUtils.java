/*
 * String.trim drops every char up to U+0020, so control characters such as tab count as blank too.
 */
package com.valmetra.sdk.util;

public class StringUtils {

	/**
	 * 为null, 空串或只有空白时返回true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().isEmpty();
	}
}
