// Stand-in for the builder shape of the scanner library's logging messages (protobuf-lite style):
// the message being built, copied before a write once it has been handed out by build().
package messages;

public class MessageBuilder<M extends MessageBuilder.Copyable<M>> {
    public interface Copyable<M> {
        M copy();
    }

    public boolean needsCopy;
    public M instance;

    public MessageBuilder(M instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        // Always copies, and never clears needsCopy; protobuf-lite's builder copies only after
        // build() has handed the message out, then clears the flag.
        instance = instance.copy();
    }

    public M build() {
        needsCopy = true;
        return instance;
    }
}
