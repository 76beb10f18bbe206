/*
 * Explains how to keep reminders arriving by showing guidance chosen from Build.BRAND. initView
 * shows the settings button only for brands WhiteListUtil reports as listed. One brand then gets a
 * dedicated scroll layout with its own image; all others get the general layout, a tip from
 * setTipForBrand and, for listed brands, an image. onClickJumpToWhiteList logs the tap and opens
 * the settings through WhiteListUtil.
 */
package shark.com.module_todo.activity;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.image.ImageLoader;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.util.WhiteListUtil;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.TodoSettingContract;
import shark.com.module_todo.presenter.TodoSettingPresenter;

@Route(path = "/main/whitelistactivity")
public class WhiteListActivity extends todoBaseVpActivity implements TodoSettingContract.View {

    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;

    @BindView(R.id.titleTv)
    TextView mTitleTv;

    @BindView(R.id.white_tip_tv)
    TextView mWhiteTipTv;

    @BindView(R.id.white_iv)
    ImageView mWhiteIv;

    @BindView(R.id.white_samsung_iv)
    ImageView mWhiteSamsungIv;

    @BindView(R.id.samsung_layout)
    ScrollView mSamsungLayout;

    @BindView(R.id.all_layout)
    LinearLayout mAllLayout;

    @BindView(R.id.white_set_tv)
    TextView mWhiteSetTv;

    /**
     * Image addresses are formed by appending a brand-dependent part and ".gif" to this prefix.
     */
    private final String imageBaseUrl = "https://cdn.example/xapp/bmd_";

    @Override
    public IView createView() {
        return getMvpView();
    }

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_white_list;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("收不到提醒？");
    }

    /**
     * Public with a single View parameter, the form Android requires for a handler named in a
     * layout's android:onClick attribute. No listener is set in this class.
     */
    public void onClickJumpToWhiteList(View view) {
        UmengAnalytics.logEvent("noReminder","点击去设置按钮");
        WhiteListUtil.openWhiteListSettings(WhiteListActivity.this);
    }

    @Override
    protected void initView() {
        // The brand is compared case-sensitively below, so matching depends on the exact string
        // the device reports.
        String brand = Build.BRAND;
        // 是否有设置白名单的手机
        boolean inWhiteList = WhiteListUtil.isBrandInWhiteList(brand);
        if (inWhiteList) {
            visible(mWhiteSetTv);
        } else {
            gone(mWhiteSetTv);
        }


        // The dedicated layout hides the general one and loads a fixed image name. The settings
        // button's visibility was already decided above and is not changed here.
        if (brand.equals("samsung")) {
            //三星
            visible(mSamsungLayout);
            gone(mAllLayout);
            String iv_url = imageBaseUrl + "Samsung" + "_3.gif";
            ImageLoader.getInstance().load(getContext(), iv_url,mWhiteSamsungIv);
        } else {
            //其它品牌
            visible(mAllLayout);
            gone(mSamsungLayout);
            //设置tip
            setTipForBrand(brand);

            //配置iv
            if (WhiteListUtil.isBrandInWhiteList(brand)) {
                visible(mWhiteIv);
                String iv_url = imageBaseUrl + brand + ".gif";
                ImageLoader.getInstance().load(getContext(), iv_url, mWhiteIv);
            } else {
                gone(mWhiteIv);
            }
        }
    }

    /**
     * 设置品牌对应的白名单设置介绍
     */
    private void setTipForBrand(String brand) {
        // Indexes up to 5 are read below, so this array needs at least six entries; array[0] is
        // the default tip.
        String[] array = getContext().getResources().getStringArray(R.array.whiteTipList);

        // The tip is chosen in two steps, brand to index and then index to array slot, and the
        // slots are not in index order. Example: the first brand case sets index 0, which selects
        // array[3]; the third sets index 3, which selects array[2]. An unmatched brand keeps -1,
        // matches no case and shows array[0].
        int index = -1;
        String tip = array[0];

        switch (brand) {
            case "Xiaomi":
                index = 0;
                break;
            case "HUAWEI":
                index = 1;
                break;
            case "OPPO":
                index = 3;
                break;
            case "vivo":
                index = 2;
                break;
            case "Meizu"://魅族
                index = 4;
                break;
        }

        switch (index) {
            case 0: tip = array[3]; break;
            case 1: tip = array[1]; break;
            case 2: tip = array[5]; break;
            case 3: tip = array[2]; break;
            case 4: tip = array[4]; break;
        }

        mWhiteTipTv.setText(tip);
    }

    public TodoSettingContract.Presenter newPresenter() {
        return new TodoSettingPresenter();
    }

    public TodoSettingContract.View getMvpView() {
        return this;
    }
}
