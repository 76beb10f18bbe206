package shark.com.module_todo.lock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

import shark.com.component_base.base.BaseFragment;
import shark.com.component_data.LockUtil;
import shark.com.module_todo.R;

/**
 * Checks the current pattern before the lock is switched off; on a match the lock is cleared.
 * Failures count toward the shared try limit.
 */
public class LockVerifyFragment extends BaseFragment {
    TextView messageText;
    LockPatternView lockPatternView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sk_fragment_lock_write_off, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageText = view.findViewById(R.id.messageTv);
        lockPatternView = view.findViewById(R.id.lockPatternView);
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                lockPatternView.removePostClearPatternRunnable();
                if (LockUtil.isOverTryTimesLimit(getContext())) {
                    LockForgetActivity.start(getContext());
                    closePage();
                }
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> cellList) {
                if (LockPatternUtil.checkPattern(cellList, LockUtil.getCells(getContext()))) {
                    lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    LockUtil.clear(getContext());
                    closePage();
                    return;
                }
                LockUtil.saveTryTimes(getContext());
                if (LockUtil.isOverTryTimesLimit(getContext())) {
                    messageText.setText(R.string.gesture_error_limit);
                }
                else {
                    messageText.setText(getString(R.string.gesture_error_times, LockUtil.getTryTimes(getContext())));
                }
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(600L);
            }
        });
    }
}
