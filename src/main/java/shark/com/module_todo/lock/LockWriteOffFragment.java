/*
 * Verifies the stored gesture pattern and, on success, starts pattern creation. A drawn pattern is
 * checked against LockUtil's stored cells. A failure increments the persisted try count and shows
 * an error message, or the limit message once the limit is exceeded. When the user starts a stroke
 * while over the limit, LockForgetActivity is opened and the host activity finishes. A correct
 * pattern clears the try count, opens LockCreateActivity and closes this page.
 */
package shark.com.module_todo.lock;

import android.content.Context;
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

public class LockWriteOffFragment extends BaseFragment {
    TextView messageText;
    LockPatternView lockPatternView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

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
                // Cancels any pending clear from an earlier error before the limit check.
                lockPatternView.removePostClearPatternRunnable();
                if (LockUtil.isOverTryTimesLimit(getContext())) {
                    LockForgetActivity.start(getContext());
                    // The host is finished after starting the forget screen, so returning from it
                    // does not land back on this screen.
                    getActivity().finish();
                }
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> cellList) {
                boolean correct = LockPatternUtil.checkPattern(cellList, LockUtil.getCells(getContext()));
                if (correct) {
                    showState(WriteOffState.CORRECT);
                }
                else {
                    // The count is stored before the limit test, so the failure that crosses the
                    // limit shows ERROR_LIMIT.
                    LockUtil.saveTryTimes(getContext());
                    if (LockUtil.isOverTryTimesLimit(getContext())) {
                        showState(WriteOffState.ERROR_LIMIT);
                    }
                    else {
                        showState(WriteOffState.ERROR);
                    }
                }

            }
        });
    }

    /**
     * Message text and display mode are set per state; the enum's colorId is not applied here.
     */
    private void showState(WriteOffState writeOffState) {
        String message;
        switch (writeOffState) {
            case DEFAULT:
                messageText.setText(writeOffState.strId);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                // The gesture_error_times string is formatted with the current stored try count.
                message = getString(writeOffState.strId, Integer.valueOf(LockUtil.getTryTimes(getContext())));
                messageText.setText(message);
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(600L);
                break;
            case ERROR_LIMIT:
                messageText.setText(writeOffState.strId);
                message = getString(writeOffState.strId);
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The error pattern clears after 600 ms unless a new stroke cancels the clear
                // first.
                lockPatternView.postClearPatternRunnable(600L);
                messageText.setText(message);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                onVerified();
                break;

            default:
                break;

        }
    }

    /**
     * Protected so a subclass can change what follows a successful check. Clearing the try count
     * first keeps a later verification from starting near the limit. LockCreateActivity is started
     * before this page closes.
     */
    protected void onVerified() {
        LockUtil.clearTryTimes(getContext());
        LockCreateActivity.start(getActivity());
        closePage();
    }


    /**
     * Each state pairs a message string resource with a color resource. The strings match
     * LockViewFragment's ViewState.
     */
    private enum WriteOffState {
        DEFAULT(R.string.gesture_default, R.color.item_text_color),
        ERROR(R.string.gesture_error_times, R.color.lock_error_msg_color),
        ERROR_LIMIT(R.string.gesture_error_limit, R.color.lock_error_msg_color),
        CORRECT(R.string.gesture_correct, R.color.item_text_color);

        private int strId;
        private int colorId;

        WriteOffState(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }


}
