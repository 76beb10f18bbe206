/*
 * Empty fragment base that combines MvpFragment with the IntentKV interface.
 */
package shark.com.component_data.base;

import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_data.d_arouter.IntentKV;

public abstract class todoBaseVpFragment extends MvpFragment implements IntentKV {

}
