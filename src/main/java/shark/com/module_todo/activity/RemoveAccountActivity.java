/*
 * Shows the first account-removal screen. The next button follows the agreement checkbox, and
 * tapping it opens the removal confirmation route with request code 100. The protocol link logs an
 * analytics event and opens a web page. When a result comes back under that request code, its
 * result code is relayed to this screen's caller and this screen closes, so both screens leave
 * together. Views are bound through @BindView before initTitle and initView set them up.
 */
package shark.com.module_todo.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.RemoveAccountContract;
import shark.com.module_todo.presenter.TodoRemoveAccountPresenter;

/**
 * 描述：账号注销页面
 */
@Route(path = "/user/removeaccount")
public class RemoveAccountActivity extends todoBaseVpActivity implements View.OnClickListener,RemoveAccountContract.View2 {

    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    @BindView(R2.id.cb_check)
    CheckBox mcb_check;

    @BindView(R2.id.tv_next)
    TextView mtv_next;

    @BindView(R2.id.tv_protocol)
    TextView mtv_protocol;

    /**
     * Request code given to the confirmation route and matched in onActivityResult; results under
     * any other code go to the superclass.
     */
    private int requestCode=100;

    @Override
    public IView createView() {
        return asView();
    }

    @Override
    public IPresenter getPresenter() {
        // Builds a new presenter on every call rather than caching one.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sk_activity_remove_account;
    }


    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("注销账号");
        UmengAnalytics.logEvent("AccountCantion_Entrance", "点击");
    }

    @Override
    protected void initView() {
        mcb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After any change of the checkbox, the next button's enabled state matches it, so
                // the confirmation route in onClick is reachable only while the box is ticked.
                mtv_next.setEnabled(isChecked);
            }
        });
        mtv_next.setOnClickListener(this);
        mtv_protocol.setOnClickListener(this);
    }

    public RemoveAccountContract.Presenter createPresenter() {
        return new TodoRemoveAccountPresenter();
    }

    @Override
    public void onRemoveSuccess() {

    }

    @Override
    public void onClick(View view) {
        int id= view.getId();
        if (id == R.id.tv_next) {
            RouterCenter.toRemoveAccountConfirm(this, requestCode);
        }else if (id == R.id.tv_protocol) {
            UmengAnalytics.logEvent("MutualCancellation", "点击");
            RouterCenter.toWebView("http://www.app-support.example/support/logout.html");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, a RESULT_OK or RESULT_CANCELED returned under code 100 is copied here with
        // setResult; the returned Intent is not passed on.
        if (requestCode == this.requestCode){
            setResult(resultCode);
            finish();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    public RemoveAccountContract.View2 asView() {
        return this;
    }

}
