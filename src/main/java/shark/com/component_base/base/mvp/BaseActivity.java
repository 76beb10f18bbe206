/*
 * Gives screens a fixed startup and teardown sequence through abstract hooks and shared helpers,
 * and passes every EventBus BaseEvent to an overridable onEvent on the main thread. Subclasses
 * supply the layout, title and views. The base records whether the screen is destroyed and keeps
 * it on the application's activity list while it is alive.
 */
package shark.com.component_base.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.constants.BaseApplication;

/**
 * Base of every screen. onCreate inflates getLayoutId(), binds the views, sets the status bar,
 * registers with the activity manager, then calls onViewCreated (presenter), initTitle, initView
 * and loadData, and registers with EventBus last. onDestroy undoes it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected boolean isDestory = false;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up the views in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        setImmeriveStatuBar();
        BaseApplication.getInstance().getAppManager().addActivity(this);
        onViewCreated();
        initTitle();
        initView();
        loadData();
        // Because registration comes last, no event reaches onEvent before the setup hooks have
        // run.
        EventBus.getDefault().register(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initTitle();

    protected abstract void initView();

    /**
     * Runs before initTitle; the MVP bases create and attach the presenter here.
     */
    public void onViewCreated() {
    }

    protected void loadData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        onEvent(event);
    }

    /**
     * Does nothing by default; subclasses override it to react to the event types they care about.
     */
    protected void onEvent(BaseEvent event) {
    }

    protected void setImmeriveStatuBar() {
    }

    /**
     * Needs a support action bar to be set already, as FeedbackActivity does with
     * setSupportActionBar before calling it; the title is hidden in both cases.
     */
    protected void setUpToolBar(boolean homeAsUp) {
        if (homeAsUp) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * It is public and takes a View so a layout can name it in an onClick attribute.
     */
    public void back(View v) {
        finish();
    }

    protected void exitApp() {
        BaseApplication.getInstance().getAppManager().exitApp();
    }

    /**
     * Null arrays and null entries are skipped, so callers may pass views that are not bound.
     */
    protected void visible(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void gone(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        isDestory = true;
        BaseApplication.getInstance().getAppManager().removeActivity(this);
    }
}
