package shark.com.module_todo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.TodoSettingContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.TodoSettingPresenter;

/**
 * 小程序页
 */
@Route(path = "/main/appletfragment")
public class AppletFragment extends MvpFragment implements View.OnClickListener, TodoSettingContract.View2 {

    @BindView(R.id.repaymentFl)
    FrameLayout mRepaymentFl;

    private String accountUuid;

    @Override
    protected void initTitle() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_applet;
    }

    @Override
    protected void initView() {
        mRepaymentFl.setOnClickListener(this);
        // Reads the account id once while the view is built, so it must run after the presenter
        // exists; a later account change is not seen until the view is rebuilt.
        // With nobody signed in there is no user info; the repayment home then sends the user to
        // log in.
        CalendarUserInfo userInfo = ((TodoSettingContract.Presenter) mPresenter).getUserInfo();
        accountUuid = userInfo != null ? userInfo.getAccount_uuid() : "";

    }

    /**
     * Returns a new presenter on every call; the base class stores the one it makes in mPresenter.
     */
    public TodoSettingContract.Presenter createPresenter() {
        return new TodoSettingPresenter();
    }

    public TodoSettingContract.View2 getContractView() {
        return this;
    }

    @Override
    public IView getMvpView() {
        return getContractView();
    }


    /**
     * Only the repayment frame is wired to this listener; other ids fall through to default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.repaymentFl:
                UmengAnalytics.logEvent("toRepayment", "小程序页");
                // Passes the uuid captured in initView(), which may be null if the user info had
                // none.
                RouterCenter.toRepayment(accountUuid);
                break;
            default:
                break;
        }
    }
}
