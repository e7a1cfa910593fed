/*
 * Implements a growable list of primitive longs that backs a protobuf list without boxing in
 * storage. Elements live in the first size slots of values, and the remaining slots are spare
 * capacity. Mutators call ensureMutable before changing anything and, with some exceptions, bump
 * modCount. Object-typed methods box and unbox at the edges. equals, hashCode and addAll take a
 * fast path when the other side is also a LongArrayList, and fall back to the superclass
 * otherwise.
 */
package app.messages;

import com.google.protobuf.Internal;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;
import math.Arithmetic;
import text.Concat;

public final class LongArrayList extends MutableListBase implements LongValues, RandomAccess {
  static {
    new LongArrayList(new long[0], 0).mutable = false;
  }

  /**
   * Only indices below size hold elements. Slots beyond that are leftover capacity and are ignored
   * by equals, hashCode and indexOf.
   */
  public long[] values;
  public int size;

  public LongArrayList() {
    // Starts with room for ten elements before the first growth.
    this(new long[10], 0);
  }

  /**
   * Adopts the caller's array as is, so size must not exceed other.length, or reads within size
   * would run past the array.
   */
  public LongArrayList(long[] other, int size) {
    values = other;
    this.size = size;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ensureMutable();

    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    // Slides the tail left over the removed span. With fromIndex 2, toIndex 5 and size 8, elements
    // 5 to 7 move to 2 to 4 and size becomes 5.
    System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
    size -= (toIndex - fromIndex);
    modCount++;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LongArrayList)) {
      return super.equals(o);
    }
    LongArrayList other = (LongArrayList) o;
    if (size != other.size) {
      return false;
    }

    // Compares element by element up to size only, so two lists with different spare capacity can
    // still be equal.
    final long[] arr = other.values;
    for (int i = 0; i < size; i++) {
      if (values[i] != arr[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = 0; i < size; i++) {
      // Folds each element's Internal.hashLong into a running value with multiplier 31, so order
      // matters.
      result = (31 * result) + Internal.hashLong(values[i]);
    }
    return result;
  }

  @Override
  public Internal.ProtobufList mutableCopyWithCapacity(int capacity) {
    // The new capacity must hold every current element. The copy keeps size, and any extra slots
    // are zero.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    return new LongArrayList(Arrays.copyOf(values, capacity), size);
  }

  @Override
  public Object get(int index) {
    return getLong(index);
  }

  public long getLong(int index) {
    ensureIndexInRange(index);
    return values[index];
  }

  @Override
  public int indexOf(Object element) {
    if (!(element instanceof Long)) {
      return -1;
    }
    long unboxedElement = (Long) element;
    int numElems = size();
    for (int i = 0; i < numElems; i++) {
      if (values[i] == unboxedElement) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public boolean contains(Object element) {
    return indexOf(element) != -1;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public Object set(int index, Object e) {
    // The cast runs before ensureMutable, so a non-Long argument throws ClassCastException even on
    // a frozen list.
    long element = (Long) e;
    ensureMutable();
    ensureIndexInRange(index);
    long previousValue = values[index];
    values[index] = element;
    return previousValue;
  }

  @Override
  public boolean add(Object e) {
    long element = (Long) e;
    ensureMutable();
    if (size == values.length) {
      // Grow the backing array
      int length = Arithmetic.mulDivAdd(size, 3, 2, 1);
      long[] temp = new long[length];
      System.arraycopy(values, 0, temp, 0, size);
      values = temp;
    }

    values[size++] = element;
    return true;
  }

  @Override
  public void add(int index, Object e) {
    long element = (Long) e;
    ensureMutable();
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
    }

    // With spare room the elements from index on shift right by one. For example, inserting at 1
    // with size 3 moves elements 1 and 2 to 2 and 3 before the new value lands at 1.
    if (size < values.length) {
      // Shift everything over to make room
      System.arraycopy(values, index, values, index + 1, size - index);
    } else {
      // Grow the backing array
      int length = Arithmetic.mulDivAdd(size, 3, 2, 1);
      long[] temp = new long[length];
      // Copy the elements to the left of the index
      System.arraycopy(values, 0, temp, 0, index);
      // Copy the elements to the right of the index
      System.arraycopy(values, index, temp, index + 1, size - index);
      values = temp;
    }

    values[index] = element;
    size++;
    modCount++;
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    ensureIndexInRange(index);
    long value = values[index];
    // Removing the last element needs no shift, because lowering size alone drops it.
    if (index < size - 1) {
      System.arraycopy(values, index + 1, values, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public boolean remove(Object o) {
    ensureMutable();
    for (int i = 0; i < size; i++) {
      // values[i] is boxed to a Long for the call, so only a Long argument with the same value
      // matches; an Integer 5 never matches a stored 5.
      if (o.equals(values[i])) {
        System.arraycopy(values, i + 1, values, i, size - i - 1);
        size--;
        modCount++;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean addAll(Collection collection) {
    ensureMutable(); // always do a mutation precondition check
    Charset charset = java.nio.charset.StandardCharsets.UTF_8;
    Objects.requireNonNull(collection);

    if (!(collection instanceof LongArrayList)) {
      return super.addAll(collection);
    }

    LongArrayList list = (LongArrayList) collection;
    // Appending an empty LongArrayList reports false and leaves modCount untouched.
    if (list.size == 0) {
      return false;
    }

    // This is the number of elements that can still be added before size would pass
    // Integer.MAX_VALUE. For example, with size at MAX minus 2, appending 3 elements throws.
    int overflow = Integer.MAX_VALUE - size;
    if (overflow < list.size) {
      // We can't actually represent a list this large.
      throw new OutOfMemoryError();
    }

    int newSize = size + list.size;
    // Growth here is to exactly newSize, with no spare capacity.
    if (newSize > values.length) {
      values = Arrays.copyOf(values, newSize);
    }

    // Copies only the source's live elements into the slots starting at the old size.
    System.arraycopy(list.values, 0, values, size, list.size);
    size = newSize;
    modCount++;
    return true;
  }

  public void ensureIndexInRange(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
    }
  }

  public String makeOutOfBoundsExceptionMessage(int index) {
    // The message reports both the rejected index and the current size.
    return Concat.build(35, "Index:", index, ", Size:", size);
  }
}
