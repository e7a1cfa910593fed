// Stand-in for a generated enum verifier (ConfigVersionVerifier): the enum's numbers are not in the shrunk code,
// so any non-negative number is taken as in range.
package app.messages;

import com.google.protobuf.Internal;

public final class ConfigVersionVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier instance = new ConfigVersionVerifier();

    @Override
    public boolean isInRange(int number) {
        return number >= 0;
    }
}
