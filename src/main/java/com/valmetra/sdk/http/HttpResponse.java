/*
 * Immutable record of one GET: the URL asked for, its status code and body text. HttpUtils_2
 * builds one for each call that completes, and listeners get null instead when the request threw.
 */
package com.valmetra.sdk.http;

/**
 * 一次请求的响应: 地址, 状态码和内容
 */
public class HttpResponse {
	private final String url;
	private final int responseCode;
	private final String responseBody;

	public HttpResponse(String url, int responseCode, String responseBody) {
		this.url = url;
		this.responseCode = responseCode;
		this.responseBody = responseBody;
	}

	public String getUrl() {
		return url;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseBody() {
		return responseBody;
	}
}
