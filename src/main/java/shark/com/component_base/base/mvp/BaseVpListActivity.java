/*
 * Adds paging state to BaseVpActivity for list screens that also implement OnLoadmoreListener and OnRefreshListener.
 */
package shark.com.component_base.base.mvp;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.base.mvp.inter.IPresenter;

/**
 *
 * mvp的基类的actvity
 *
 */

public abstract class BaseVpListActivity<V extends IView,P extends IPresenter<V>> extends BaseVpActivity<V, P> implements OnLoadmoreListener, OnRefreshListener {

    protected boolean loadMoreEnabled = true;
    /**
     * Paging starts at page 0 with 10 items per page; subclasses can change both.
     */
    protected int page = 0;
    protected int pageSize = 10;

}
