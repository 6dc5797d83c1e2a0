package com.nornera.android.core.log;

/**
 * Builds the android.util.Log tags of the SDK: a common prefix and the class's simple name, cut to
 * the 23 characters Android accepts for a tag before API 26.
 */
public final class LogTags
{
    private static final String PREFIX = "NorneRa.";
    private static final int MAX_TAG_LENGTH = 23;

    private LogTags()
    {
    }

    public static String create(Class<?> type)
    {
        String tag = PREFIX + type.getSimpleName();
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
