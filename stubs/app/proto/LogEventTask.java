// Stand-in for the scanner library's logging task: hands the built event to the session's listener.
package proto;

import app.messages.SessionEvent;
import app.messages.SessionManager;
import messages.EventType;
import messages.MessageBuilder;

public final class LogEventTask implements Runnable {
    private final SessionManager sessionManager;
    private final MessageBuilder<?> builder;
    private final EventType type;

    public LogEventTask(SessionManager sessionManager, MessageBuilder<?> builder, EventType type) {
        this.sessionManager = sessionManager;
        this.builder = builder;
        this.type = type;
    }

    @Override
    public void run() {
        sessionManager.listener.onSessionEvent(new SessionEvent(type, builder.build(),
                sessionManager.sessionIdProvider.get(), sessionManager.eventIdProvider.get()));
    }
}
