// Stand-in for the lock-pattern library's LockPatternView (not served): a 3x3 grid of dots; a touch
// drag joins the dots it passes over and reports the drawn cells to its OnPatternListener. The
// pattern is drawn in the normal colour, or in red after setPattern(DisplayMode.ERROR);
// DisplayMode.DEFAULT clears it.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockPatternView extends View {

    static final int NORMAL_COLOR = 0xFF4A90E2;
    static final int ERROR_COLOR = 0xFFF15A4A;
    static final int IDLE_COLOR = 0xFFCCCCCC;

    /** One dot of the grid; there is a single instance per position, so equal cells are the same object. */
    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** 1..9 in reading order. */
        public int getIndex() {
            return row * 3 + column + 1;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    /** DEFAULT = nothing drawn, NORMAL = the pattern being/just drawn, ERROR = the pattern shown as wrong. */
    public enum DisplayMode {
        DEFAULT, NORMAL, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener listener;
    private float touchX = -1, touchY = -1;
    private boolean drawing;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            setPattern(DisplayMode.DEFAULT);
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** DEFAULT clears the pattern; NORMAL and ERROR keep it and change its colour. */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        if (mode == DisplayMode.DEFAULT) {
            pattern.clear();
            for (boolean[] row : selected) {
                Arrays.fill(row, false);
            }
            drawing = false;
        }
        invalidate();
    }

    /** Clears the pattern after the given delay (ms). */
    public void postClearPatternRunnable(long delay) {
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (280 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /** The cell whose dot area (70% of the cell) contains the point, or null. */
    private Cell hitCell(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (Math.abs(x - centerX(c)) <= size * 0.35f && Math.abs(y - centerY(r)) <= size * 0.35f) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (cell != null && !selected[cell.getRow()][cell.getColumn()]) {
            selected[cell.getRow()][cell.getColumn()] = true;
            pattern.add(cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPattern(DisplayMode.DEFAULT);
                if (listener != null) {
                    listener.onPatternStart();
                }
                // the listener may reset the display; drawing goes on in the normal colour
                displayMode = DisplayMode.NORMAL;
                drawing = true;
                addCell(hitCell(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCell(hitCell(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                addCell(hitCell(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return false;
                }
                addCell(hitCell(event.getX(), event.getY()));
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    setPattern(DisplayMode.DEFAULT);
                }
                break;
            default:
                return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        int color = displayMode == DisplayMode.ERROR ? ERROR_COLOR : NORMAL_COLOR;
        linePaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, linePaint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                dotPaint.setColor(selected[r][c] ? color : IDLE_COLOR);
                canvas.drawCircle(centerX(c), centerY(r), size * (selected[r][c] ? 0.16f : 0.1f), dotPaint);
            }
        }
    }
}
