package shark.com.module_todo.widget;

import shark.com.module_todo.R;

/**
 * Bottom menu shown when a phone is bound: change the phone number or cancel.
 */
public class PhoneDialog extends BottomOptionDialog {

    public static PhoneDialog newInstance() {
        return new PhoneDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_phone_dialog;
    }

    @Override
    protected int[] getOptionIds() {
        return new int[]{R.id.phone, R.id.cancelBtn};
    }
}
