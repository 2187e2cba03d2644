// Stand-in for Umeng's feedback screen: shows the welcome text.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FeedbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView welcome = new TextView(this);
		welcome.setText(getIntent().getStringExtra("welcome"));
		setContentView(welcome);
	}
}
