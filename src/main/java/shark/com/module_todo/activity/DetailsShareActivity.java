/*
 * Shows a share screen for one reminder. It renders the sharePic view group into a bitmap and
 * either hands it to a social platform or saves it, asking for storage permission first where
 * needed. initView takes the reminder from the launching intent and fills the horizontal panel
 * with one save entry and five platform entries. A tap stores the chosen entry in shareTarget,
 * which the permission callback reads later, so an asynchronous permission prompt resumes the same
 * action: request code 1 resumes saving and code 2 resumes sharing.
 */
package shark.com.module_todo.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.RemindBean;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoAddTaskContract;
import shark.com.module_todo.presenter.TodoAddTaskPresenter;
import shark.com.module_todo.widget.share.ShareHelper;
import shark.com.module_todo.widget.share.ShareHorizontalPanel;
import shark.com.module_todo.widget.share.ShareItem;
import shark.com.module_todo.widget.share.ShareListenerAdapter;

public class DetailsShareActivity extends todoBaseVpActivity implements View.OnClickListener, TodoAddTaskContract.View2 {

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    @BindView(R2.id.titleRightTv)
    TextView mTitleRightTv;

    @BindView(R2.id.shareHorizontalPanel)
    ShareHorizontalPanel mShareHorizontalPanel;

    @BindView(R2.id.sharePic)
    ViewGroup sharePic;

    /**
     * Set on every panel tap before any permission request, so onRequestPermissionsResult finds it
     * non-null.
     */
    private ShareItem shareTarget;
    private RemindBean remindBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_share;
    }

    @Override
    public IView getMvpView() {
        return getView();
    }

    @Override
    public IPresenter getPresenter() {
        // Each call builds a new presenter through createPresenter instead of returning a cached
        // one.
        return createPresenter();
    }

    @Override
    protected void initTitle() {
        mTitleTv.setText("分享");
        visible(mTitleRightTv);
        // A fully transparent colour removes the button background.
        mTitleRightTv.setBackgroundColor(Color.TRANSPARENT);
        mTitleRightTv.setText("取消");
        mTitleRightTv.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The intent must carry a RemindBean under this key; if it is absent, the screen closes
        // and returns before the panel is set up, so no share entry can be tapped.
        remindBean = (RemindBean) getIntent().getSerializableExtra("remind_to_details");
        if (remindBean == null) {
            finish();
            return;
        }
        initShareTargets();
    }

    private void initShareTargets() {
        List<ShareItem> items = new ArrayList<>();
        items.add(ShareItem.of("保存图片", R.drawable.umeng_socialize_save_img, 2));
        items.add(ShareItem.ofPlatform(SHARE_MEDIA.WEIXIN));
        items.add(ShareItem.ofPlatform(SHARE_MEDIA.WEIXIN_CIRCLE));
        items.add(ShareItem.ofPlatform(SHARE_MEDIA.QQ));
        items.add(ShareItem.ofPlatform(SHARE_MEDIA.QZONE));
        items.add(ShareItem.ofPlatform(SHARE_MEDIA.SINA));
        mShareHorizontalPanel.setupAdapter();
        mShareHorizontalPanel.setShareItems(items);
        mShareHorizontalPanel.setOnShareClickListener(new ShareHorizontalPanel.OnShareClickListener() {
            @Override
            public void onShareClick(ShareItem shareItem) {
                shareTarget = shareItem;
                // Entries of type 1 take the platform share path; any other type takes the save
                // path.
                if (shareItem.type == 1) {
                    shareWithPermissionCheck();
                } else {
                    saveBitmapWithPermission();
                }
            }
        });
    }

    private void shareWithPermissionCheck() {
        // Only for platforms whose title begins with QQ is the write-storage permission checked
        // first; all other platforms share at once.
        if (ShareItem.getPlatformTitle(shareTarget.platform).startsWith("QQ")) {
            // Below API 16 the check is skipped and sharing goes ahead; when the permission is
            // missing, the request returns at once and sharing resumes in
            // onRequestPermissionsResult under code 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                shareBitmap();
            }
        } else {
            shareBitmap();
        }
    }

    private void shareBitmap() {
        ShareHelper.shareImage(captureSharePic(), shareTarget.platform, mActivity, new ShareListenerAdapter() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The callback only passes the result on to the adapter, so no success or failure
                // is shown here.
                super.onResult(share_media);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array arrives when the prompt is interrupted, and a denial
                // also lands here; in both cases nothing further happens and the user must tap
                // again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ShareHelper.saveImage(captureSharePic(), shareTarget, mActivity);
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareBitmap();
                }
                break;
            // Codes other than 1 and 2 belong to other requests and go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    private void saveBitmapWithPermission() {
        // Unlike sharing, saving checks the permission on API 16 and above whichever entry was
        // tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ShareHelper.saveImage(captureSharePic(), shareTarget, mActivity);
        }
    }

    public Bitmap captureSharePic() {
        // The bitmap takes the view's measured size, so the view must already be laid out; with a
        // width or height of 0, createBitmap throws. At ARGB_8888, four bytes per pixel, a 1080 by
        // 1920 view needs about 8.3 MB.
        Bitmap mBitmap = Bitmap.createBitmap(sharePic.getMeasuredWidth(), sharePic.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        // Drawing the view group onto a canvas backed by the bitmap copies what it currently
        // shows, children included.
        sharePic.draw(canvas);
        return mBitmap;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the right title view, labelled as cancel in initTitle, closes the screen.
        if (id == R.id.titleRightTv) {
            finish();
        }
    }

    public TodoAddTaskContract.Presenter createPresenter() {
        return new TodoAddTaskPresenter();
    }

    public TodoAddTaskContract.View2 getView() {
        return this;
    }
}
