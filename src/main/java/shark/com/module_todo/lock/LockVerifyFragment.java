package shark.com.module_todo.lock;

import shark.com.component_data.LockUtil;

/**
 * Checks the current pattern before the lock is switched off, the way LockWriteOffFragment does;
 * on a match the lock is cleared instead of a new pattern being created.
 */
public class LockVerifyFragment extends LockWriteOffFragment {

    @Override
    protected void onVerified() {
        LockUtil.clear(getContext());
        closePage();
    }
}
