// Stand-in for Play services' Task as the scanner code uses it: completes once with a result or an
// exception; a listener added before or after completion runs once, on its executor.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class PendingTaskImpl<T> {
    public interface OnSuccess<T> {
        void onSuccess(T result);
    }

    public interface OnFailure {
        void onFailure(Exception error);
    }

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    public synchronized boolean isComplete() {
        return complete;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    /**
     * A null exception is accepted, so the task then counts as a success with a null result,
     * whereas Play services' setException throws on null.
     */
    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(T value, Exception exception) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            error = exception;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : run) {
            listener.run();
        }
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                waiting.add(listener);
                return;
            }
        }
        listener.run();
    }

    public PendingTaskImpl<T> addOnSuccessListener(Executor executor, OnSuccess<T> listener) {
        whenComplete(() -> {
            if (error == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
        return this;
    }

    public PendingTaskImpl<T> addOnFailureListener(Executor executor, OnFailure listener) {
        whenComplete(() -> {
            if (error != null) {
                executor.execute(() -> listener.onFailure(error));
            }
        });
        return this;
    }
}
