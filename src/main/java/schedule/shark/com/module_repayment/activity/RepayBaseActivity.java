/*
 * Base activity for the repayment screens. It wires the toolbar's home and menu buttons, supplies
 * the MVP view and a RepaymentPresenter, and carries the share and desktop-shortcut actions.
 * Tapping the menu opens RepayTitleDialog, whose choice reaches menuItemListener as a view id and
 * leads to sharing, adding a shortcut or routing to the about screen. Sharing first checks
 * READ_EXTERNAL_STORAGE; when a request is needed, onRequestPermissionsResult resumes the share
 * once permission is granted. Subclasses supply the layout and call super in initView, initTitle
 * and onClick, and every screen finishes when an event of type REPAY_HOME_CLOSE reaches onEvent.
 */
package schedule.shark.com.module_repayment.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import org.greenrobot.eventbus.EventBus;

import schedule.shark.com.module_repayment.R;
import schedule.shark.com.module_repayment.R2;
import schedule.shark.com.module_repayment.contract.RepaymentContract;
import schedule.shark.com.module_repayment.dialog.RepayTitleDialog;
import schedule.shark.com.module_repayment.presenter.RepaymentPresenter;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.ShortcutHelper;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;

public class RepayBaseActivity extends todoBaseVpActivity implements View.OnClickListener, RepaymentContract.RepaymentView{

    @BindView(R2.id.sappHome) FrameLayout mSappHome;
    @BindView(R2.id.sappMenu) FrameLayout mSappMenu;
    @BindView(R2.id.tb_toolbar) Toolbar mTitleTb;
    @BindView(R2.id.titleTv) TextView mTitleTv;

    /**
     * The which argument is compared against R.id values, not button indexes; a value that matches
     * none of them only dismisses the dialog.
     */
    private DialogInterface.OnClickListener menuItemListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == R.id.repayShareTv){
                UmengAnalytics.logEvent("clickTransmit", "还款提醒");
                checkStoragePermissionAndShare();
            } else if (which == R.id.repayAddIconTv) {
                UmengAnalytics.logEvent("clickAddDesktop", "还款提醒_点击添加到桌面");
                addShortcut();
            } else if (which == R.id.repayAboutTv){
                UmengAnalytics.logEvent("clickAbout", "还款提醒");
                RouterCenter.toRepaymentAbout();
            }
            // This runs for every choice, including ids that match no branch.
            dialog.dismiss();
        }
    };

    @Override
    protected int getLayoutId() {
        // Zero means no layout of its own; each concrete screen overrides this.
        return 0;
    }

    @Override
    protected void initView() {
        // checkLock is a superclass field, and subclasses reach this line through super.initView.
        checkLock = false;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        // These listeners point at this activity, so a subclass that overrides onClick must call
        // super to keep the home and menu buttons working.
        mSappHome.setOnClickListener(this);
        mSappMenu.setOnClickListener(this);
    }

    @Override
    public void loadAllRepays(String accountUuid) {
    }

    @Override
    public IView createView() {
        // Both createView and getView return this activity, which serves as both the IView and
        // the RepaymentView.
        return getView();
    }

    public RepaymentContract.RepaymentView getView() {
        return this;
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sappHome) {
            UmengAnalytics.logEvent("clickCircle", "还款提醒");
            // REPAY_HOME_CLOSE is the same event type that onEvent finishes the screen on.
            EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_HOME_CLOSE, null));
        } else if (id == R.id.sappMenu) {
            UmengAnalytics.logEvent("clickThreePoints", "还款提醒");
            // The user's choice comes back through menuItemListener.
            RepayTitleDialog.newInstance().showDialog(getSupportFragmentManager(), menuItemListener);
        }
    }

    /**
     * Builds the explanatory dialog first and hands it to ShortcutHelper, along with
     * RepaymentActivity as the target, an empty Bundle of extras, the label and the icon. The
     * toast after that call is shown unconditionally.
     */
    private void addShortcut(){
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("已经尝试发送到桌面，如果在桌面未能找到该小程序图标，请检查系统设置中是否开启了\"发送到桌面功能\"")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        ShortcutHelper.showShortcutWithDialog(this, RepaymentActivity.class, new Bundle(), "还款提醒", R.drawable.ic_repay_about, dialog);
        ToastUtils.showWithDuration(this, "已添加", Toast.LENGTH_SHORT);
    }

    public RepaymentContract.Presenter createPresenter() {
        return new RepaymentPresenter();
    }

    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        // Only REPAY_HOME_CLOSE finishes the screen; other events reach just the superclass
        // handler.
        if (event.getType() == EventBusBean.REPAY_HOME_CLOSE)
            finish();
    }


    /**
     * Only a successful share is tracked, using the platform name as the value; start, error and
     * cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            UmengAnalytics.logEvent("reFriendSuccess", "" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * This request code is matched in onRequestPermissionsResult so the share can resume after a
     * grant.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 101;

    /**
     * Shares at once when the permission is already held or the platform is below API 16.
     * Otherwise it asks for the permission and returns, and the share continues in
     * onRequestPermissionsResult.
     */
    public void checkStoragePermissionAndShare() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, REQUEST_EXTERNAL_STORAGE);
        } else {
            shareWebPage();
        }
    }

    public void shareWebPage(){
        // Builds a web link with a title, a square thumbnail and a description. It then opens the
        // share board limited to the five listed platforms and reports outcomes to shareListener.
        UMImage image = new UMImage(this, R.drawable.calendar_icon_square);//资源文件
        UMWeb  web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.fennovo.schedule");
        web.setTitle("鲨鱼日历还款提醒推荐给你");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("你的还款提醒小助手，支持各类信用卡、贷款还款提醒");//描述

        new ShareAction(RepayBaseActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA)
                .setCallback(shareListener).open(RepayBaseActivity.createShareBoardConfig());
    }

    /**
     * Builds the share board config.
     */
    public static ShareBoardConfig createShareBoardConfig() {
        // Builds a new config on every call. It sets a white board and grey cancel-button colours,
        // and hides the indicator and title.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonText("取消");
        config.setShareboardBackgroundColor(Color.WHITE);
        config.setCancelButtonBackground(Color.parseColor("#f4f4f4"), Color.parseColor("#ededed"));
        config.setCancelButtonTextColor(Color.parseColor("#343233"));
        config.setIndicatorVisibility(false);
        config.setTitleVisibility(false);
        return config;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to UMShareAPI, which needs it to deliver share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // An empty grant array, as with a cancelled request, or a denial ends here with no
                // share and no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWebPage();
                }
                break;
            default:
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
