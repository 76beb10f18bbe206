/*
 * Builds request signatures by joining parameter values into one string and handing it, together
 * with signSalt, to md5Sign. The List overload keeps the caller's order. The Map overload orders
 * the values by key name and leaves the keys themselves out.
 */
package shark.com.component_base.net;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：按顺序拼接参数值，再加混淆字符做 md5（同 appconver 的 SignUtil）。
 */
public class SignUtil {

    /**
     * Both overloads hand this salt to md5Sign.
     */
    public static String signSalt = "YOUR_SIGN_SALT"; // 签名混淆字符

    public static String sign(List<String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        // Values are joined with no separator, so ["ab","c"] and ["a","bc"] both give "abc". A
        // null element is appended as the text "null", and an empty list gives an empty string.
        for (String param : params) {
            stringBuilder.append(param);
        }
        return com.fennovo.appconver.SignUtil.md5Sign(stringBuilder, signSalt);
    }

    /**
     * 参数按名称排序后拼接取值
     */
    public static String sign(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        // TreeMap sorts by natural String order, so {b=2, a=1} joins to "12". A null key makes the
        // TreeMap copy throw NullPointerException.
        for (String value : new TreeMap<>(params).values()) {
            stringBuilder.append(value);
        }
        return com.fennovo.appconver.SignUtil.md5Sign(stringBuilder, signSalt);
    }
}
