/*
 * Connects the fragment's view fields to views inside source, and later releases them. The
 * constructor looks up each view by id and casts it to the field's type; a missing or wrongly
 * typed view fails, and the field name appears in the error text. unbind clears the stored target
 * and every field, and a second call throws IllegalStateException.
 */
package shark.com.module_todo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only from construction until unbind.
   */
  private UserProfileFragment target;

  @UiThread
  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    // Each lookup stands alone, but every id must exist in source or binding fails at that field.
    target.mLogoutLayout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogoutLayout'", FrameLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'mPasswordLayout'", FrameLayout.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'mPhoneLayout'", FrameLayout.class);
    target.mNickNameLayout = Utils.findRequiredViewAsType(source, R.id.nickNameLayout, "field 'mNickNameLayout'", FrameLayout.class);
    target.mUserAvatarLayout = Utils.findRequiredViewAsType(source, R.id.userAvatarLayout, "field 'mUserAvatarLayout'", FrameLayout.class);
    target.mGenderLayout = Utils.findRequiredViewAsType(source, R.id.genderLayout, "field 'mGenderLayout'", FrameLayout.class);
    target.mWxLayout = Utils.findRequiredViewAsType(source, R.id.wxLayout, "field 'mWxLayout'", FrameLayout.class);
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'mUserId'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mUserGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mUserGender'", TextView.class);
    target.mUserPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mUserPhoneNumber'", TextView.class);
    target.mUserWxNickName = Utils.findRequiredViewAsType(source, R.id.wxNickName, "field 'mUserWxNickName'", TextView.class);
    target.mUserWxArrow = Utils.findRequiredViewAsType(source, R.id.wxArrow, "field 'mUserWxArrow'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'mUserAvatar'", ImageView.class);
    target.mInfoChannelTv = Utils.findRequiredViewAsType(source, R.id.infoChannelTv, "field 'mInfoChannelTv'", TextView.class);
    target.mTv_rm_account = Utils.findRequiredViewAsType(source, R.id.tv_rm_account, "field 'mTv_rm_account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment holds no views from the old hierarchy after unbind.
    target.mLogoutLayout = null;
    target.mPasswordLayout = null;
    target.mPhoneLayout = null;
    target.mNickNameLayout = null;
    target.mUserAvatarLayout = null;
    target.mGenderLayout = null;
    target.mWxLayout = null;
    target.mUserId = null;
    target.mUserName = null;
    target.mUserGender = null;
    target.mUserPhoneNumber = null;
    target.mUserWxNickName = null;
    target.mUserWxArrow = null;
    target.mUserAvatar = null;
    target.mInfoChannelTv = null;
    target.mTv_rm_account = null;
  }
}
