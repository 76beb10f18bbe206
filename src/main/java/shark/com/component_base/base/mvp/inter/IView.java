package shark.com.component_base.base.mvp.inter;

import android.content.Context;

/**
 * View side of the MVP screens. showHUD("9999") shows a non-cancelable wait dialog, "" a cancelable one.
 */
public interface IView {

    void showHUD(String msg);

    void dismissHUD();

    Context getContext();
}
