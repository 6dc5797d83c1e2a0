package com.nornera.android.private_;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URI.
 */
public final class UriParameters
{
    private UriParameters()
    {
    }

    /**
     * Names and values are URL-decoded (UTF-8, '+' as a space). A name without '=' gets an empty
     * value, pairs without a name are skipped, and a repeated name keeps its last value. A bad
     * escape throws IllegalArgumentException.
     */
    public static Map<String, String> parse(URI uri)
    {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String query = uri.getRawQuery();
        if (query == null)
        {
            return params;
        }
        for (String pair : query.split("&"))
        {
            int separator = pair.indexOf('=');
            String name = decode(separator < 0 ? pair : pair.substring(0, separator));
            String value = separator < 0 ? "" : decode(pair.substring(separator + 1));
            if (name.length() > 0)
            {
                params.put(name, value);
            }
        }
        return params;
    }

    private static String decode(String text)
    {
        try
        {
            return URLDecoder.decode(text, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform supports UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
