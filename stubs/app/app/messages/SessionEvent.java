// Stand-in for the scanner library's session log event: what happened, in which session, with its id.
package app.messages;

import messages.EventType;

public final class SessionEvent {
    public final EventType type;
    public final Object message;
    public final String sessionId;
    public final String eventId;

    public SessionEvent(EventType type, Object message, String sessionId, String eventId) {
        this.type = type;
        this.message = message;
        this.sessionId = sessionId;
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        return type + " " + message + " (session " + sessionId + ", event " + eventId + ")";
    }
}
