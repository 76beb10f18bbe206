package shark.com.module_todo.widget;

import shark.com.module_todo.R;

/**
 * Bottom menu for the avatar: take a photo, pick from the gallery or cancel.
 */
public class AvatarDialog extends BottomOptionDialog {

    public static AvatarDialog newInstance() {
        return new AvatarDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_avatar_dialog;
    }

    @Override
    protected int[] getOptionIds() {
        return new int[]{R.id.choiceFromCamera, R.id.pickFromGallery, R.id.cancelBtn};
    }
}
