package emoji.input;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Emoji tokens ("[微笑]" or ":smile:", delimiters included) mapped to their image resource ids.
 * The resources hold no emoji images yet, so the map starts empty; register entries with put.
 */
public class EmojiMap {
    public static final Map<String, Integer> MAP_ALL = new LinkedHashMap<>();

    public static Map<String, Integer> getMapAll() {
        return MAP_ALL;
    }

    public static void put(String token, int resId) {
        MAP_ALL.put(token, resId);
    }
}
