/*
 * Contract for a component that provides a context, short messages and resource strings.
 */
package com.fennovo.common.base.host;

import android.content.Context;

public interface UiHost {
    Context getContext();
    void showToast(String message);
    String getResString(int resId);
}
