// Stand-in for the scanner options' message base (shrunk proto.g5_2) and its builder b_2:
// f is the message being built, g says it must be copied before the next write.
package proto;

public abstract class g5_2 {
    protected abstract g5_2 copy();

    public static final class b_2 {
        public g5_2 f;
        public boolean g;

        public b_2(g5_2 message) {
            this.f = message;
        }

        /** copyOnWrite */
        public void l() {
            // Always copies, and never clears g; protobuf-lite's builder copies only after a
            // build, then clears that flag.
            f = f.copy();
        }

        /** build */
        public g5_2 n() {
            g = true;
            return f;
        }
    }
}
