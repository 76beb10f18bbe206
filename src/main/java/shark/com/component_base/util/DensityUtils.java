/*
 * Converts dp to pixels using SmartRefreshLayout's DensityUtil.
 */
package shark.com.component_base.util;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class DensityUtils {

    public static int dpToPx(int dp) {
        return DensityUtil.dp2px(dp);
    }
}
