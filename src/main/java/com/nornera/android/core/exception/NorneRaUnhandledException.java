package com.nornera.android.core.exception;

/**
 * Wraps a throwable that escaped SDK code (for instance a background task), so it can be handed to
 * a callback as a NorneRaException. The original throwable is the cause.
 */
public class NorneRaUnhandledException extends NorneRaException
{
    public NorneRaUnhandledException(Throwable throwable)
    {
        super(throwable);
    }
}
