package com.quanotor.partner.widget;

import java.nio.charset.Charset;

/**
 * Reads Chinese names by their pinyin initials, which is what the city list files cities under:
 * each character of the GB2312 first level gives the initial of its pinyin (深圳 gives "sz" as far
 * as the first level goes); any other character is kept as it is.
 */
public class CharacterParser {

    /** GB2312 area-position codes where each initial's characters begin, and the initials. */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";

    private static final CharacterParser instance = new CharacterParser();
    private static final Charset GB2312 = Charset.forName("GB2312");

    public static CharacterParser getInstance() {
        return instance;
    }

    public String toPinyin(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(initial(c));
        }
        return out.toString();
    }

    private static char initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < INITIALS.length(); i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return INITIALS.charAt(i);
            }
        }
        return c;
    }
}
