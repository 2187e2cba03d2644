// Stand-in for Umeng's feedback SDK.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
	private static UserInfo userInfo;
	private final Context context;
	private String welcomeInfo = "";

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	public void setWelcomeInfo(String welcomeInfo) {
		this.welcomeInfo = welcomeInfo;
	}

	public void updateUserInfo() {
		// 没有反馈服务器, 不上传
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, FeedbackActivity.class).putExtra("welcome", welcomeInfo));
	}
}
