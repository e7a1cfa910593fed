// Stand-in for protobuf-lite's SmallSortedMap (package-private in com.google.protobuf): a sorted
// map keeping its first entries in an array and the rest in an overflow map; immutable once made so.
package app.messages;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    private final int maxArraySize;
    private final List<Map.Entry<K, V>> entries = new ArrayList<>();
    private final TreeMap<K, V> overflow = new TreeMap<>();
    protected boolean isImmutable;

    public SmallSortedMap(int arraySize, Object unused) {
        this.maxArraySize = arraySize;
    }

    public int getNumberOfEntries() {
        return entries.size();
    }

    public Map.Entry<K, V> getEntryAt(int index) {
        return entries.get(index);
    }

    public Iterable<Map.Entry<K, V>> getOverflowEntries() {
        return overflow.entrySet();
    }

    public void makeImmutable() {
        isImmutable = true;
    }

    @Override
    public V put(K key, V value) {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
        for (Map.Entry<K, V> entry : entries) {
            if (entry.getKey().compareTo(key) == 0) {
                return entry.setValue(value);
            }
        }
        if (entries.size() < maxArraySize) {
            int at = 0;
            while (at < entries.size() && entries.get(at).getKey().compareTo(key) < 0) {
                at++;
            }
            entries.add(at, new AbstractMap.SimpleEntry<>(key, value));
            return null;
        }
        // Once the array is full, every new key goes to the overflow map, even a smaller one.
        // Protobuf-lite instead moves the array's last entry out, so that the array always keeps
        // the smallest keys.
        return overflow.put(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        TreeMap<K, V> all = new TreeMap<>(overflow);
        for (Map.Entry<K, V> entry : entries) {
            all.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableSet(all.entrySet());
    }
}
