/*
 * Adds paging state to BaseVpActivity for list screens that also implement a_2 and c_2.
 */
package shark.com.component_base.base.mvp;

import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c_2;

import shark.com.component_base.base.mvp.inter.BaseView;
import shark.com.component_base.base.mvp.inter.IPresenter;

/**
 *
 * mvp的基类的actvity
 *
 */

public abstract class BaseVpListActivity<V extends BaseView,P extends IPresenter<V>> extends BaseVpActivity<V, P> implements a_2, c_2 {

    protected boolean loadMoreEnabled = true;
    /**
     * Paging starts at page 0 with 10 items per page; subclasses can change both.
     */
    protected int page = 0;
    protected int pageSize = 10;

}
