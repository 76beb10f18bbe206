/*
 * Gender menu built on BottomOptionDialog: it supplies its layout and the ids male, female and
 * cancel, and each one reaches the showDialog listener as which.
 */
package shark.com.module_todo.widget;

import shark.com.module_todo.R;

/**
 * Bottom menu for the gender: male, female or cancel.
 */
public class GenderDialog extends BottomOptionDialog {

    public static GenderDialog newInstance() {
        return new GenderDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_gender_dialog;
    }

    @Override
    protected int[] getOptionIds() {
        return new int[]{R.id.male, R.id.female, R.id.cancelBtn};
    }
}
