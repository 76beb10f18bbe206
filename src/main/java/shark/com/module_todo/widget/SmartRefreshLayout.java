/*
 * Wraps one content child and lets it be pulled down or up. onInterceptTouchEvent starts a drag
 * once the finger passes the touch slop while the content cannot scroll further that way, and
 * onTouchEvent then moves the child by half the finger distance. On release the offset picks
 * refresh, load-more or spring-back. mState blocks new drags and autoRefresh while busy, and
 * finishRefresh or finishLoadmore posts a delayed reset that applies only if the state still
 * matches. One shared animator moves the offset.
 */
package shark.com.module_todo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DelayedRunnable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.util.OverScrollInterpolator;

/**
 * 下拉刷新、上拉加载更多的容器，包住一个内容视图：内容到顶时下拉、到底时上拉，拉过触发距离松手即回调监听，
 * 内容停在头部（尾部）高度处，直到 finishRefresh / finishLoadmore 让它弹回。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * Only STATE_NONE allows a drag or autoRefresh; the two busy states each hold the content at
     * the trigger offset.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int mTouchSlop;
    /**
     * Trigger distance in pixels. Pulling past it starts refresh or load-more, and it is also
     * where the content rests while busy.
     */
    private final int mTriggerHeight = DensityUtil.dp2px(60);
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private int mState = STATE_NONE;
    private float mDownY;
    private boolean mDragging;
    /**
     * Current offset of the content in pixels: positive when pulled down, negative when pulled up,
     * 0 at rest.
     */
    private int mSpinner;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getContent() {
        // Only the first child is moved; with no child, touches go to the FrameLayout's default
        // handling.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        // While refreshing or loading, no new drag can begin and touches reach the content
        // normally.
        if (content == null || mState != STATE_NONE) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // && binds tighter than ||. With a slop of 8 px, a downward move of 20 px starts a
                // drag only if the content cannot scroll up any further, and an upward move of 20
                // px only if it cannot scroll down.
                if (dy > mTouchSlop && !content.canScrollVertically(-1)
                        || dy < -mTouchSlop && !content.canScrollVertically(1)) {
                    // The start point is reset where the slop is crossed, so the offset begins
                    // near 0 instead of jumping by the slop distance.
                    mDownY = ev.getY();
                    mDragging = true;
                }
                break;
        }
        // Returning true takes the remaining events of the gesture away from the content and sends
        // them to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 阻尼：拉动距离的一半
                moveSpinner((int) ((ev.getY() - mDownY) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // With a trigger of 120 px, a finger pull of 250 px gives an offset of 125, which
                // starts a refresh; a pull of 200 px gives 100, which springs back to 0.
                if (mSpinner >= mTriggerHeight) {
                    startRefresh();
                } else if (mSpinner <= -mTriggerHeight) {
                    // Load-more sets its state and listener inline and keeps the content at minus
                    // the trigger height until finishLoadmore.
                    mState = STATE_LOADING;
                    animateSpinner(-mTriggerHeight);
                    if (mLoadmoreListener != null) {
                        mLoadmoreListener.onLoadmore(this);
                    }
                } else {
                    animateSpinner(0);
                }
                break;
        }
        return true;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(mTriggerHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(spinner);
        }
    }

    private void animateSpinner(int to) {
        // Cancels any running animation so two animators never write the offset at the same time.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current offset, so a release mid-pull animates smoothly from where the
        // finger left the content.
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.setInterpolator(new OverScrollInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private RefreshLayout finish(final int state, int delayed) {
        // The state check runs when the delay ends, so finishRefresh during load-more changes
        // nothing, and a second finish after the reset does nothing either.
        postDelayed(new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                if (mState == state) {
                    mState = STATE_NONE;
                    animateSpinner(0);
                }
            }
        }), delayed);
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enable) {
        // 没有嵌套滚动，拖动只靠上面的触摸拦截
        return this;
    }

    @Override
    public boolean isEnableLoadmore() {
        // Always true; load-more cannot be switched off in this layout.
        return true;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Returns false while busy, so a second call neither restarts the animation nor calls the
        // listener again.
        if (mState != STATE_NONE) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(STATE_REFRESHING, delayed);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        return finish(STATE_LOADING, delayed);
    }
}
