package com.nornera.android.private_;

import android.support.annotation.Nullable;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;

/**
 * Checks of strings, URLs and collections.
 */
public final class Validator
{
    private Validator()
    {
    }

    /**
     * True for an absolute http or https URL (scheme in any case) with a host.
     */
    public static boolean isValidUrl(@Nullable String url)
    {
        if (isNullOrEmpty(url))
        {
            return false;
        }
        try
        {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && !isNullOrEmpty(uri.getHost());
        }
        catch (URISyntaxException e)
        {
            return false;
        }
    }

    public static boolean isNullOrEmpty(@Nullable String value)
    {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(@Nullable Collection<?> values)
    {
        return values == null || values.isEmpty();
    }
}
