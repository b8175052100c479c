/*
 * Loads a sensitive-word file into static state and checks text against it. load reads the whole
 * file and parses its "thesaurus" array into ThesaurusGroup objects. buildMatchers then merges
 * their keys by operate type into one ThesaurusMatcher per type, and check consults those matchers
 * in order. A CountDownLatch lets check wait briefly for a load that is still running.
 */
package com.netease.nimlib.antispam;

import com.netease.nimlib.log.sdk.wrapper.SdkLog;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 敏感词加载器，负责解析敏感词语料库并加载。
 */
public final class ThesaurusLoader
{

    /**
     * Released only at the end of buildMatchers; if load returns early or hits a JSONException,
     * the latch is never released and each check may wait its full timeout.
     */
    private static CountDownLatch loadLatch;

    private static List<ThesaurusMatcher> matchers = new ArrayList<>();

    private static List<ThesaurusGroup> groups = new ArrayList<>();

    private static long loadStartTime;

    /**
     * Set true after the first successful build and not reset by a later load, so once it is true
     * check no longer waits.
     */
    private static boolean loaded = false;

    /**
     * 加载敏感词
     *
     * @param file 敏感词文件
     */
    public static void load(File file)
    {
        // A fresh latch and cleared lists come first, so a reload starts from empty state rather
        // than adding to the previous groups.
        loadLatch = new CountDownLatch(1);
        matchers.clear();
        groups.clear();
        loadStartTime = System.currentTimeMillis();
        StringBuffer jsonBuffer = new StringBuffer();
        try (FileReader inputReader = new FileReader(file);
             BufferedReader bufReader = new BufferedReader(inputReader))
        {
            String line = "";
            while ((line = bufReader.readLine()) != null)
            {
                // Lines are appended without separators; read failures are only logged, and
                // parsing then proceeds on whatever was read.
                jsonBuffer.append(line);
            }
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        String jsonStr = jsonBuffer.toString();
        try
        {
            JSONObject json = new JSONObject(jsonStr);
            JSONArray groupsJson = json.optJSONArray("thesaurus");
            if (groupsJson == null)
            {
                return;
            }

            for (int i = 0; i < groupsJson.length(); i++)
            {
                JSONObject group = groupsJson.optJSONObject(i);
                if (group != null)
                {
                    ThesaurusGroup thesaurusGroup = new ThesaurusGroup(group);
                    groups.add(thesaurusGroup);
                }
            }


            buildMatchers();
        } catch (JSONException er)
        {
            er.printStackTrace();
        }
    }

    /**
     * 根据敏感词加载器加载的敏感词列表构造不同类型的敏感词验证器
     */
    private static void buildMatchers()
    {
        List<ThesaurusGroup.ThesaurusKey> typeOneKeys = new ArrayList<>();
        List<ThesaurusGroup.ThesaurusKey> typeTwoKeys = new ArrayList<>();
        List<ThesaurusGroup.ThesaurusKey> typeThreeKeys = new ArrayList<>();
        List<Integer> types = new ArrayList<>();

        for (ThesaurusGroup group : groups)
        {
            typeOneKeys.addAll(group.getTypeOneKeys());
            typeTwoKeys.addAll(group.getTypeTwoKeys());
            typeThreeKeys.addAll(group.getTypeThreeKeys());

            // types gathers each distinct group-level operate value in first-seen order, and this
            // order fixes the matcher order that check uses.
            if (!types.contains(group.getOperate()))
            {
                types.add(group.getOperate());
            }
        }

        // A matcher is built only for types that some group declares as its own operate, so keys
        // of any other type go unchecked. For example, groups with operate 1 and 3 that hold a key
        // of operate 2 produce no type-2 matcher.
        for (Integer type : types)
        {
            if (type == 1)
            {
                matchers.add(new ThesaurusMatcher(type, typeOneKeys));
            } else if (type == 2)
            {
                matchers.add(new ThesaurusMatcher(type, typeTwoKeys));
            } else if (type == 3)
            {
                matchers.add(new ThesaurusMatcher(type, typeThreeKeys));
            }
        }

        loadLatch.countDown();
        loaded = true;
        SdkLog.info("load thesaurus cost time = " + (System.currentTimeMillis() - loadStartTime));
    }

    /**
     * 依次用不同类型的敏感词验证器进行验证
     *
     * @param text   需要检测的文本
     * @return 检测结果
     */
    public static LocalAntiSpamResult check(String text, String accid)
    {
        // Waits at most 100 ms for an unfinished load, then checks with whatever matchers exist;
        // the wait's result is ignored.
        if (!loaded && loadLatch != null)
        {
            try
            {
                loadLatch.await(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        // The first non-null result wins, so the matcher order from buildMatchers decides which
        // type reports; with no hit, a result built from 0 and the original text is returned.
        for (ThesaurusMatcher matcher : matchers)
        {
            LocalAntiSpamResult result = matcher.check(text, accid);
            if (result != null)
            {
                return result;
            }
        }

        return new LocalAntiSpamResult(0, text);
    }

}
