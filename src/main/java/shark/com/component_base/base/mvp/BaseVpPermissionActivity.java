/*
 * Adds permission-result handling to BaseVpActivity. When the first requested permission is denied
 * and the system will no longer show its rationale, a dialog explains why the permission is needed
 * and offers to open this app's page in system settings. getPermissionMessage picks the dialog
 * text from the request code, and subclasses may override it.
 */
package shark.com.component_base.base.mvp;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import shark.com.component_base.R;
import shark.com.component_base.dialog.PermissionDialog;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.base.mvp.inter.IPresenter;

/**
 *
 * mvp的基类的actvity
 *
 */

public abstract class BaseVpPermissionActivity<V extends IView,P extends IPresenter<V>> extends BaseVpActivity<V, P> {
    public PermissionDialog permissionDialog;
    private boolean rationaleShown = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and its result are checked, so in a request for several
        // permissions a denial of any later one gets no dialog.
        if (permissions != null && permissions.length > 0
                && grantResults != null && grantResults.length > 0) {
            int grantResult = grantResults[0];
            String permission = permissions[0];
            if (grantResult == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                    && !rationaleShown) {
                //权限申请被拒绝，且勾上了“不再提醒”
                showPermissionDialog(requestCode);
            }
        }
    }

    /**
     * The dialog is kept in a field because the cancel listener dismisses it through that field;
     * the settings button dismisses the dialog instance it is handed.
     */
    private void showPermissionDialog(int requestCode) {
        permissionDialog = new PermissionDialog(this).builder()
                .setTitle("权限设置")
                .setMessage(getPermissionMessage(requestCode))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new PermissionDialog.DialogButtonListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        dialog.dismiss();
                        // A package: URI with ACTION_APPLICATION_DETAILS_SETTINGS opens the system
                        // details page for this app, where the user can grant the permission by
                        // hand.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                });
        permissionDialog.show();
    }

    public String getPermissionMessage(int requestCode) {
        // Three request codes each select their own string resource; any other code, such as
        // 10004, gets the default message.
        if (requestCode == 10001) {
            return getString(R.string.home_permission_camera);
        } else if (requestCode == 10003) {
            return getString(R.string.home_permission_phone);
        } else if (requestCode == 10002) {
            return getString(R.string.home_permission_storage);
        }
        return getString(R.string.home_permission_default);
    }

}
