// Stand-in for a generated enum verifier (ValueVerifier): the enum's numbers are not in the shrunk
// code, so any non-negative number is taken as in range.
package proto;

import com.google.protobuf.Internal;

public final class ValueVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new ValueVerifier();

    @Override
    public boolean isInRange(int number) {
        return number >= 0;
    }
}
