/*
 * Writes a string map to the debug log, one "key = value" line per entry.
 */
package shark.com.component_base.util;

import java.util.Map;

public class MapUtils {

    /**
     * Writes every entry to the log.
     */
    public static void printMap(Map<String, String> map) {
        // A null map logs nothing.
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
        }
    }
}
