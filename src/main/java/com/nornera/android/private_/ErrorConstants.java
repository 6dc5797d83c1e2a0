package com.nornera.android.private_;

/**
 * Constants used when errors are logged.
 */
public final class ErrorConstants
{
    private ErrorConstants()
    {
    }

    /**
     * The area an error belongs to, written in front of the logged message.
     */
    public static final class Categories
    {
        public static final String CONFIG = "config";

        private Categories()
        {
        }
    }
}
