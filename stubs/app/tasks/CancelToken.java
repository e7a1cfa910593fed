// Stand-in for the scanner library's cancellation token (Play services tasks' CancellationToken).
package tasks;

public final class CancelToken {
    private volatile boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
