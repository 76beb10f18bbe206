/*
 * Shows a feedback screen whose layout, toolbar and views are set up through the base activity's
 * onCreate hooks; the send button reads the text box, checks it and closes the screen.
 */
package com.fennovo.feedback;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import shark.com.component_base.base.mvp.BaseActivity;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.module_todo.R;

/**
 * 意见反馈: a text box and a send button. The app names no feedback endpoint, so the text is only logged.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText mContentEt;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_activity_feedback;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(findViewById(R.id.tb_toolbar));
        setUpToolBar(true);
        ((TextView) findViewById(R.id.titleTv)).setText("意见反馈");
    }

    @Override
    protected void initView() {
        mContentEt = findViewById(R.id.feedbackContentEt);
        findViewById(R.id.feedbackSendTv).setOnClickListener(v -> send());
    }

    private void send() {
        // Trimming means input made only of spaces counts as empty and gets the prompt instead of
        // being logged.
        String content = mContentEt.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show(this, "请输入反馈内容");
            return;
        }
        LogUtil.log("Feedback", content);
        ToastUtils.show(this, "感谢您的反馈");
        // The screen closes only on the non-empty path, so an empty send leaves the user on the
        // screen to type again.
        finish();
    }
}
