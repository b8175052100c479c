package com.netease.nimlib.antispam;

import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 敏感词验证器：one operate type (1 replace, 2 block, 3 send marked for the server) with the keys
 * of that type. A key whose match is 2 is a regular expression; any other match looks for the key
 * as plain text.
 */
public final class ThesaurusMatcher
{
    private final int operate;

    private final List<ThesaurusGroup.ThesaurusKey> keys;

    public ThesaurusMatcher(int operate, List<ThesaurusGroup.ThesaurusKey> keys)
    {
        this.operate = operate;
        this.keys = keys;
    }

    /**
     * @param text        需要检测的文本
     * @param replacement 替换敏感词的文本 (operate 1 only)
     * @return null when no key is found in the text. Otherwise a result with this matcher's
     * operate: for 1 the text with every hit replaced, for 2 and 3 the text unchanged.
     */
    public LocalAntiSpamResult check(String text, String replacement)
    {
        if (text == null)
        {
            return null;
        }
        String content = text;
        boolean hit = false;
        for (ThesaurusGroup.ThesaurusKey key : keys)
        {
            String word = key.getKey();
            if (word == null || word.isEmpty())
            {
                continue;
            }
            if (key.getMatch() == 2)
            {
                Matcher matcher;
                try
                {
                    matcher = Pattern.compile(word).matcher(content);
                } catch (PatternSyntaxException e)
                {
                    // A key that is not a valid expression matches nothing.
                    continue;
                }
                if (!matcher.find())
                {
                    continue;
                }
                hit = true;
                if (operate == 1)
                {
                    content = matcher.replaceAll(Matcher.quoteReplacement(replacement));
                }
            } else if (content.contains(word))
            {
                hit = true;
                if (operate == 1)
                {
                    content = content.replace(word, replacement);
                }
            }
            // Blocking or marking needs one hit only; replacing goes on through every key.
            if (hit && operate != 1)
            {
                return new LocalAntiSpamResult(operate, text);
            }
        }
        return hit ? new LocalAntiSpamResult(operate, content) : null;
    }
}
