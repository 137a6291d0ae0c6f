package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Hands the given result future to the worker's settable future, or marks the worker for retry
 * when its constraints are unmet.
 */
public class WorkerFutureRunner implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final ListenableFuture result;

    public WorkerFutureRunner(ConstraintTrackingWorker worker,
                              ListenableFuture result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public void run() {
        // Holding the worker's lock means the unmet-constraints check and the future update cannot
        // interleave with a stop.
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                // This needs to be done here so that we can atomically check for stopped
                // and then set the SettableFuture.
                worker.mFuture.setFuture(result);
            }
        }
    }
}
