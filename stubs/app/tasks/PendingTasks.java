// Stand-in for Play services' Tasks.forException.
package tasks;

public final class PendingTasks {
    private PendingTasks() {
    }

    public static <T> PendingTaskImpl<T> forException(Exception exception) {
        PendingTaskImpl<T> task = new PendingTaskImpl<>();
        // Null passes here, unlike Play services' Tasks.forException.
        task.setException(exception);
        return task;
    }
}
