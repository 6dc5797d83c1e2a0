package com.nornera.android.private_;

import com.nornera.android.core.exception.NorneRaException;

/**
 * Receives the outcome of an asynchronous SDK operation, on the thread that ran it.
 */
public interface ResultCallback<T>
{
    void onSuccess(T result);

    void onFailure(NorneRaException exception);
}
