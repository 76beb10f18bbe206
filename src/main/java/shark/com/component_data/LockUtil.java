/*
 * Stores an unlock pattern, a failed-attempt counter and the time the app last went to the
 * background in one private SharedPreferences file, and decides when the lock screen is due. init
 * must run first: it sets the static check flag from whether a pattern is stored and registers a
 * foreground listener that records the background time and re-arms check after more than a minute
 * away. check then routes to the lock screen only when the flag is set and a pattern exists, and
 * clear wipes the file and disarms the flag.
 */
package shark.com.component_data;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;
import android.util.Base64;

import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

import shark.com.component_data.arouter.RouterCenter;

public class LockUtil {

    public static final String LOCK_PREP = "lock_prep";
    public static final String LOCK_CELLS = "lock_cells";
    public static final String LOCK_DATE = "lock_date";
    public static final String LOCK_TRY_TIMES = "lock_try_times";
    public static final int MAX_TRY_TIMES = 5;

    /**
     * Decrements the remaining attempts, starting from MAX_TRY_TIMES when none is stored: the
     * first call writes 4 and the fifth writes 0. There is no floor, so further calls go below
     * zero.
     */
    public static void saveTryTimes(Context context) {
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        int times = prep.getInt(LOCK_TRY_TIMES, MAX_TRY_TIMES);
        SharedPreferences.Editor editor = prep.edit().putInt(LOCK_TRY_TIMES, times - 1);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getTryTimes already sees the new count.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static int getTryTimes(Context context) {
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        return prep.getInt(LOCK_TRY_TIMES, MAX_TRY_TIMES);
    }

    public static void clearTryTimes(Context context) {
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prep.edit().putInt(LOCK_TRY_TIMES, MAX_TRY_TIMES);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * Becomes true after five saveTryTimes calls since the last clearTryTimes or clear, when the
     * count reaches 0 or less.
     */
    public static boolean isOverTryTimesLimit(Context context){
        return getTryTimes(context) <= 0;
    }

    public static void saveCells(List<LockPatternView.Cell> cells, Context context) {
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        // Only the hash of the pattern is kept, Base64-encoded so it fits a string preference.
        String result = Base64.encodeToString(LockPatternUtil.patternToHash(cells), Base64.DEFAULT);
        SharedPreferences.Editor editor = prep.edit().putString(LOCK_CELLS, result);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static byte[] getCells(Context context){
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        // With no pattern stored, the empty default string is what gets decoded.
        return Base64.decode(prep.getString(LOCK_CELLS, ""), Base64.DEFAULT);
    }

    public static String getCellsAsString(Context context){
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        // Returns the stored Base64 text undecoded; init and check use only its emptiness to tell
        // whether a pattern has been set.
        return prep.getString(LOCK_CELLS, "");
    }

    public static void saveDate(long date, Context context) {
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prep.edit().putLong(LOCK_DATE, date);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static long getDate(Context context) {
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        // Defaults to the current time, so before any background event the elapsed time in
        // onBecameForeground is about zero and does not re-arm the lock.
        return prep.getLong(LOCK_DATE, System.currentTimeMillis());
    }

    public static void clear(Context context) {
        // Disarming first means check does nothing until init or the foreground listener sets the
        // flag again.
        check = false;
        SharedPreferences prep = context.getSharedPreferences(LOCK_PREP, Context.MODE_PRIVATE);
        // Removes every key in lock_prep, including try times and the background date, not only
        // the pattern.
        SharedPreferences.Editor editor = prep.edit().clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static boolean check = false;

    public static void check(Context context) {
        if (!check) return;
        String cells = getCellsAsString(context);
        // Even when armed, no screen opens if no pattern has been saved.
        if (!TextUtils.isEmpty(cells)) {
            toLockView(context);
        }
    }

    public static void toLockView(Context context) {
        RouterCenter.toLockView();
    }

    public static void init(final Context context) {
        String cells = getCellsAsString(context);
        if (!TextUtils.isEmpty(cells)) {
            check = true;
        } else {
            check = false;
        }

        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                long lastDate = getDate(context);
                //距上次进入后台的时间，超过一分钟则需要重新解锁
                long diff = System.currentTimeMillis() - lastDate;
                // Example: backgrounded at 1,000,000 ms and foregrounded at 1,090,000 ms gives
                // diff 90,000 > 60,000, so check becomes true; a 30,000 ms absence leaves check as
                // it was, since nothing here sets it false.
                if (diff > 1000 * 60) {
                    check = true;
                }
            }

            @Override
            public void onBecameBackground() {
                saveDate(System.currentTimeMillis(), context);
            }
        });
    }

}
