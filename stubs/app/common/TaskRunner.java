// Stand-in for the scanner library's task runner: runs a Callable on an executor into a task, and
// a background dispatcher for its logging.
package common;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tasks.CancelToken;
import tasks.PendingTaskImpl;

public class TaskRunner {
    public <T> PendingTaskImpl<T> submit(Executor executor, Callable<T> work, CancelToken token) {
        PendingTaskImpl<T> task = new PendingTaskImpl<>();
        executor.execute(() -> {
            if (token.isCancellationRequested()) {
                task.setException(new java.util.concurrent.CancellationException());
                return;
            }
            try {
                task.setResult(work.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** One background thread for work that must not hold up a frame. */
    public static final class Dispatcher implements Executor {
        public static final Dispatcher INSTANCE = new Dispatcher();
        private final Executor thread = Executors.newSingleThreadExecutor();

        @Override
        public void execute(Runnable command) {
            thread.execute(command);
        }
    }
}
