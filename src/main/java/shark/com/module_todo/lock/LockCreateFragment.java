/*
 * Runs a two-step setup for a new gesture pattern. The first pattern of at least four cells is
 * kept in memory and shown on the indicator. The next pattern must equal it; when it does, the
 * pattern is saved through LockUtil.saveCells and the host activity finishes. Each outcome goes
 * through showState, which sets the message text and color from CreateState and picks the pattern
 * view's display mode. The only state kept between draws is firstPattern, and no branch resets it
 * to null, so every later draw is compared with that first pattern.
 */
package shark.com.module_todo.lock;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import shark.com.component_base.base.BaseFragment;
import shark.com.component_base.util.AnimationUtil;
import shark.com.component_data.LockUtil;
import shark.com.module_todo.R;

public class LockCreateFragment extends BaseFragment {
    TextView messageText;
    LockPatternView lockPatternView;
    LockPatternIndicator lockPatternIndicator;
    /**
     * Stays null until a first pattern of four or more cells is drawn; once it is set, every later
     * completion is treated as the confirmation step.
     */
    private List<LockPatternView.Cell> firstPattern = null;

    public static LockCreateFragment newInstance() {
        return new LockCreateFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sk_fragment_lock_create, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageText = view.findViewById(R.id.messageTv);
        lockPatternIndicator = view.findViewById(R.id.lockPatterIndicator);
        lockPatternView = view.findViewById(R.id.lockPatternView);
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Cancels a clear that is still pending from a failed confirmation (posted for 600
                // ms), so it cannot wipe the stroke now being drawn. Resetting to DEFAULT also
                // drops the red error colors.
                lockPatternView.removePostClearPatternRunnable();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> cellList) {
                // At least 4 cells are needed for a first pattern; a copy is kept because the
                // list passed in may be reused by the view.
                if (firstPattern == null && cellList.size() >= 4) {
                    firstPattern = new ArrayList<>(cellList);
                    showState(CreateState.CORRECT, cellList);
                }
                else if (firstPattern == null && cellList.size() < 4) {
                    // For example, a 3-cell first draw lands here. firstPattern stays null, so the
                    // next draw is still treated as the first attempt.
                    showState(CreateState.LESSERROR, cellList);
                }
                else if (firstPattern != null) {
                    // List.equals compares the cells pairwise in drawing order, so the same cells
                    // drawn in another order count as a mismatch.
                    if (firstPattern.equals(cellList)) {
                        showState(CreateState.CONFIRMCORRECT, cellList);
                    }
                    else {
                        // firstPattern is kept, so the retry must match the same first pattern
                        // rather than start over.
                        showState(CreateState.CONFIRMERROR, cellList);
                    }
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The enum entry always supplies the message and its color; the switch adds each state's own
     * side effects.
     */
    private void showState(CreateState state, final List<LockPatternView.Cell> cellList) {
        messageText.setTextColor(getResources().getColor(state.colorId));
        messageText.setText(state.strId);
        switch (state) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                // Shows the stored first pattern on the small indicator as a reference for the
                // confirmation draw.
                updateIndicator();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                AnimationUtil.createAnimator(messageText).start();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                AnimationUtil.createAnimator(messageText).start();
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The error display is cleared after 600 ms unless onPatternStart cancels the
                // clear because the user starts drawing first.
                lockPatternView.postClearPatternRunnable(600L);
                break;
            case CONFIRMCORRECT:
                // Saving happens before finishWithSuccess closes the activity, so the pattern is
                // stored by the time the previous screen resumes.
                saveGesture(cellList);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                finishWithSuccess();
                break;

            default:
                break;

        }
    }

    private void finishWithSuccess() {
        //Tips: 设置成功
        Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
        // Clears the shared static LockUtil.check flag, which LockViewFragment also clears after a
        // successful unlock.
        LockUtil.check = false;
        getActivity().finish();
    }

    private void saveGesture(List<LockPatternView.Cell> cellList) {
        LockUtil.saveCells(cellList, getContext());
    }

    private void updateIndicator() {
        // In the shown flow CORRECT is only reached after firstPattern has been assigned; the
        // guard keeps a null list away from the indicator.
        if (firstPattern == null) {
            return;
        }
        lockPatternIndicator.setIndicator(firstPattern);
    }


    /**
     * Each state pairs a string resource for the message with a color resource applied to it in
     * showState.
     */
    private enum CreateState {
        DEFAULT(R.string.create_gesture_default, R.color.common_black_text_color),
        CORRECT(R.string.create_gesture_correct, R.color.common_black_text_color),
        LESSERROR(R.string.create_gesture_less_error, R.color.lock_error_msg_color),
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.lock_error_msg_color),
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.common_black_text_color);

        private int strId;
        private int colorId;

        CreateState(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }
}
