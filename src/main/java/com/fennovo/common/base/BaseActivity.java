/*
 * Base screen that keeps itself in a field for subclasses and tracks whether it sits between
 * onStop and onStart. It also serves as a UiHost: it answers with itself as the context, shows
 * short toasts and reads string resources.
 */
package com.fennovo.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennovo.common.base.host.UiHost;

public class BaseActivity extends AppCompatActivity implements UiHost {
    protected Activity activity;
    /**
     * Set to true in onStop and back to false in onStart.
     */
    private boolean stopped = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
    }

    @Override
    public void showToast(String message) {
        // No toast is shown while the activity is finishing, or when the message is null or empty.
        if (!isFinishing() && !TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    @Nullable
    public String getResString(int resId) {
        // getContext returns this, so the lookup is reached whenever the activity exists.
        if (getContext() != null) {
            return getContext().getResources().getString(resId);
        }
        return null;
    }
}
