package com.nornera.android.core.exception;

/**
 * Checked exception of the SDK: a failure the caller is expected to handle.
 */
public class NorneRaException extends Exception
{
    public NorneRaException(Throwable cause)
    {
        super(cause);
    }
}
