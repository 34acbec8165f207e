/*
 * Turns player error codes into fixed Chinese messages, using a static table that is filled once
 * when the class loads.
 */
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkErrorCommon {
    private static Map<Integer, String> map = new HashMap<>();

    static {
        map.clear();
        map.put(-10000, "数据连接中断");
        map.put(100, "服务挂掉，视频中断");
        map.put(200, "数据错误没有有效的回收");
        map.put(-1004, "IO 错误");
        map.put(-1007, "数据不\u2f40持");
        map.put(-1010, "数据不\u2f40持");
        map.put(-110, "数据超时");
    }

    public static String getError(int code) {
        if (map.containsKey(code)) {
            return map.get(code);
        }
        // Unknown codes fall back to a generic message with the code appended, e.g. 42 gives
        // "视频播放报错了： 42".
        return "视频播放报错了： " + code;
    }
}
