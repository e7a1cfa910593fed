/*
 * Extends SmallSortedMap with field-descriptor keys so that freezing the map also wraps the list
 * value of each repeated field.
 */
package app.messages;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Subclass of {@link SmallSortedMap} that makes the list values of its entries unmodifiable in its
 * {@link #makeImmutable()} method.
 */
public final class ImmutableSmallFieldMap<FieldDescriptorType extends FieldDescriptor<FieldDescriptorType>>
    extends SmallSortedMap<FieldDescriptorType, Object> {
  public ImmutableSmallFieldMap(int arraySize) {
    super(arraySize, null);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void makeImmutable() {
    // The wrapping runs only while isImmutable is false. Both the array-backed entries and the
    // overflow entries are walked, so lists are wrapped wherever they are stored.
    if (!isImmutable) {
      for (int i = 0; i < getNumberOfEntries(); i++) {
        Map.Entry<FieldDescriptorType, Object> entry = getEntryAt(i);
        if (entry.getKey().isRepeated()) {
          List value = (List) entry.getValue();
          entry.setValue(Collections.unmodifiableList(value));
        }
      }
      for (Map.Entry<FieldDescriptorType, Object> entry : getOverflowEntries()) {
        if (entry.getKey().isRepeated()) {
          List value = (List) entry.getValue();
          entry.setValue(Collections.unmodifiableList(value));
        }
      }
    }
    // Runs on every call, including calls made after isImmutable is already set.
    super.makeImmutable();
  }
}
