// Stand-in for the scanner library's session id source: a fresh random id.
package app.messages;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class SessionIdCallable implements Callable<String> {
    public static final SessionIdCallable instance = new SessionIdCallable();

    @Override
    public String call() {
        return UUID.randomUUID().toString();
    }
}
