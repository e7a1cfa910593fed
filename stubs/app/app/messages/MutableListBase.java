// Stand-in for protobuf-lite's AbstractProtobufList (package-private in com.google.protobuf): a
// list that can be made immutable.
package app.messages;

import com.google.protobuf.Internal;

import java.util.AbstractList;

public abstract class MutableListBase<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
    protected boolean mutable = true;

    @Override
    public boolean isModifiable() {
        return mutable;
    }

    @Override
    public final void makeImmutable() {
        mutable = false;
    }

    protected void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
