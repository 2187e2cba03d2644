/*
 * Opens the feedback screen of the Umeng feedback library for the "umFeedbackOpenexec" call. It
 * stores the mobile number passed in pArgs[1] as the only contact in the agent's user info. It
 * uploads that info on a background thread and starts the feedback activity without waiting for
 * the upload.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IWebview;

import java.util.HashMap;
import java.util.Map;

public class UMFeedbackPGPlugin implements IFeature {

	@Override
	public void init(AbsMgr arg0, String arg1) {
	}

	@Override
	public void dispose(String arg0) {
	}

	@SuppressLint("NewApi")
	@TargetApi(3)
	@Override
	public String execute(IWebview pWebview, String fName, String[] pArgs) {
		System.out.println(">>>>>>>>>>>>>>umFeedbackOpenexec");
		// Throws on a null function name, since equals is called on fName.
		if (fName.equals("umFeedbackOpenexec")) {
			// 获取当前Hbuuilder的Activity对象
			Activity mActivity = pWebview.getActivity();
			final FeedbackAgent agent = new FeedbackAgent(mActivity);
			
			final String CallBackID = pArgs[0];//返回回调id
			final String mobile = pArgs[1];
			// 自定义
			UserInfo info = agent.getUserInfo();
			if (info == null) {
				info = new UserInfo();
			}
			// Existing contact entries are cleared, so after this the mobile number under "plain"
			// is the only contact.
			Map<String, String> contact = info.getContact();
			if (contact == null) {
				contact = new HashMap<String, String>();
			} else {
				contact.clear();
			}
			contact.put("plain", mobile);
			info.setContact(contact);
			agent.setUserInfo(info);
			
			agent.setWelcomeInfo("欢迎您反馈使用产品的感受和建议");
		
			// 在子线程中上传用户信息
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the calling thread, so the feedback activity below opens while the
					// upload is still in progress.
					agent.updateUserInfo();
				}
			}).start();
			agent.startFeedbackActivity();
			
			// Signals synchronously that the screen was opened; other function names get null.
			return "true";
		}

		return null;
	}
}
