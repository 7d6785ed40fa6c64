package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Stand-in for the feedback service: a plain feedback box. What is sent is kept in the app's
 * SharedPreferences "feedback", keyed by the time it was sent.
 */
public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		final EditText text = new EditText(context);
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(text)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.getSharedPreferences("feedback", Context.MODE_PRIVATE).edit()
								.putString(String.valueOf(System.currentTimeMillis()), text.getText().toString()).commit();
					}
				}).setNegativeButton("取消", null).show();
	}
}
