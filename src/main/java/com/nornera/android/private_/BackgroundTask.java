package com.nornera.android.private_;

/**
 * Work run once on its own thread. Whatever runInBackground throws goes to onError; the task is
 * finished when both are done.
 */
public abstract class BackgroundTask
{
    private volatile boolean finished;

    protected abstract void runInBackground();

    protected abstract void onError(Throwable throwable);

    /**
     * Starts the work on a new thread named after the tag and returns at once.
     */
    public void execute(String tag)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    runInBackground();
                }
                catch (Throwable throwable)
                {
                    onError(throwable);
                }
                finally
                {
                    finished = true;
                }
            }
        }, tag).start();
    }

    public boolean isFinished()
    {
        return finished;
    }
}
