/*
 * Defines a family of lite message types: Settings, which references Header, Metadata,
 * OptionValues and ItemList, plus the nested Header, ItemList and Entry types. Header holds one
 * Entry, ItemList holds a repeated list of Entry, and Entry holds a name and a float weight. Each
 * class registers its own default instance in a static block and answers the runtime through its
 * own dynamicMethod. Each keeps a separate volatile parser field, guarded by a lock on its own
 * class.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class Settings extends GeneratedMessageLite<Settings, Settings.SettingsBuilder> implements MessageLiteOrBuilder {
    private static final Settings DEFAULT_INSTANCE = new Settings();
    private Header header;
    private Metadata metadata;
    private OptionValues options;
    private ItemList itemList;
    /**
     * Int of presence bits for this message.
     */
    private int bitField0;
    private static volatile Parser<Settings> parser;

    static {
        GeneratedMessageLite.registerDefaultInstance(Settings.class, DEFAULT_INSTANCE);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class SettingsBuilder extends GeneratedMessageLite.Builder<Settings, SettingsBuilder> implements MessageLiteOrBuilder {
        public SettingsBuilder(SwitchMaps ignored) {
            super(Settings.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
        // The id is 1-based and shifted down to index SwitchMaps.METHOD_ORDINALS. The ordinal
        // found there picks one of seven cases, and anything else throws.
        switch (SwitchMaps.METHOD_ORDINALS[methodId - 1]) {
            case 1: {
                return new Settings();
            }
            case 2: {
                return new SettingsBuilder(null);
            }
            case 3: {
                // The schema description pairs the default instance with a five-slot array, one
                // slot more than Options uses.
                Object[] objects = new Object[]{"", "", "", "", ""};
                Settings settings = DEFAULT_INSTANCE;
                return new RawMessageInfo(settings, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked creation: after the first call the volatile read returns the
                // parser without locking. Under the lock, a second read stops a parser that
                // another thread has just set from being replaced.
                Parser result = parser;
                if (result == null) {
                    synchronized (Settings.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return result;
            }
            case 6: {
                // Like its siblings, this case returns the constant byte 1 regardless of the
                // arguments.
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        // Reached only when the mapped ordinal matches none of the seven cases.
        throw new UnsupportedOperationException();
    }

    /**
     * Nested message wrapping a single Entry reference together with its own presence bits.
     */
    public static final class Header extends GeneratedMessageLite<Header, Header.HeaderBuilder> implements MessageLiteOrBuilder {
        private static final Header DEFAULT_INSTANCE = new Header();
        private Entry entry;
        private int bitField0;
        private static volatile Parser<Header> parser;

        static {
            GeneratedMessageLite.registerDefaultInstance(Header.class, DEFAULT_INSTANCE);
        }

        public static Header getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class HeaderBuilder extends GeneratedMessageLite.Builder<Header, HeaderBuilder> implements MessageLiteOrBuilder {
            public HeaderBuilder(SwitchMaps ignored) {
                super(Header.getDefaultInstance());
            }
        }

        @Override
        public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
            // Uses the same 1-based dispatch through SwitchMaps.METHOD_ORDINALS as the outer
            // Settings class.
            switch (SwitchMaps.METHOD_ORDINALS[methodId - 1]) {
                case 1: {
                    return new Header();
                }
                case 2: {
                    return new HeaderBuilder(null);
                }
                case 3: {
                    // Header's description carries only a two-slot array alongside its default
                    // instance.
                    Object[] objects = new Object[]{"", ""};
                    Header header = DEFAULT_INSTANCE;
                    return new RawMessageInfo(header, "", objects);
                }
                case 4: {
                    return DEFAULT_INSTANCE;
                }
                case 5: {
                    // The lock here is on Header.class, separate from the outer class, so the two
                    // lazy parsers never contend with each other.
                    Parser result = parser;
                    if (result == null) {
                        synchronized (Header.class) {
                            result = parser;
                            if (result == null) {
                                parser = result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return result;
                }
                case 6: {
                    return (byte) 1;
                }
                case 7: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Nested message holding a repeated list of Entry values, with no presence-bit field.
     */
    public static final class ItemList extends GeneratedMessageLite<ItemList, ItemList.ItemListBuilder> implements MessageLiteOrBuilder {
        private static final ItemList DEFAULT_INSTANCE = new ItemList();
        /**
         * Starts as the shared empty protobuf list rather than null, so reading items is possible
         * before anything is added.
         */
        private ProtobufList<Entry> items = emptyProtobufList();
        private static volatile Parser<ItemList> parser;

        static {
            GeneratedMessageLite.registerDefaultInstance(ItemList.class, DEFAULT_INSTANCE);
        }

        public static ItemList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemList, ItemListBuilder> implements MessageLiteOrBuilder {
            public ItemListBuilder(SwitchMaps ignored) {
                super(ItemList.getDefaultInstance());
            }
        }

        @Override
        public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
            switch (SwitchMaps.METHOD_ORDINALS[methodId - 1]) {
                case 1: {
                    return new ItemList();
                }
                case 2: {
                    return new ItemListBuilder(null);
                }
                case 3: {
                    // The second slot holds Entry.class, which names the element type of the
                    // repeated items field for the schema.
                    Object[] objects = new Object[]{"", Entry.class};
                    ItemList itemList = DEFAULT_INSTANCE;
                    return new RawMessageInfo(itemList, "", objects);
                }
                case 4: {
                    return DEFAULT_INSTANCE;
                }
                case 5: {
                    // ItemList's parser is created at most once under ItemList.class and then read
                    // without locking.
                    Parser result = parser;
                    if (result == null) {
                        synchronized (ItemList.class) {
                            result = parser;
                            if (result == null) {
                                parser = result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return result;
                }
                case 6: {
                    return (byte) 1;
                }
                case 7: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Innermost message, holding a name and a float weight with a word of presence bits.
     */
    public static final class Entry extends GeneratedMessageLite<Entry, Entry.EntryBuilder> implements MessageLiteOrBuilder {
        private static final Entry DEFAULT_INSTANCE = new Entry();
        private int bitField0;
        /**
         * name is initialised, so a fresh Entry never holds a null name.
         */
        private String name = "";
        private float weight;
        private static volatile Parser<Entry> parser;

        static {
            GeneratedMessageLite.registerDefaultInstance(Entry.class, DEFAULT_INSTANCE);
        }

        public static Entry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class EntryBuilder extends GeneratedMessageLite.Builder<Entry, EntryBuilder> implements MessageLiteOrBuilder {
            public EntryBuilder(SwitchMaps ignored) {
                super(Entry.getDefaultInstance());
            }
        }

        @Override
        public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
            switch (SwitchMaps.METHOD_ORDINALS[methodId - 1]) {
                case 1: {
                    return new Entry();
                }
                case 2: {
                    return new EntryBuilder(null);
                }
                case 3: {
                    // Entry's schema description uses a three-slot array.
                    Object[] objects = new Object[]{"", "", ""};
                    Entry entry = DEFAULT_INSTANCE;
                    return new RawMessageInfo(entry, "", objects);
                }
                case 4: {
                    return DEFAULT_INSTANCE;
                }
                case 5: {
                    // The same double-checked pattern again, this time locking Entry.class.
                    Parser result = parser;
                    if (result == null) {
                        synchronized (Entry.class) {
                            result = parser;
                            if (result == null) {
                                parser = result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return result;
                }
                case 6: {
                    // Returns the byte 1 no matter which arguments are supplied.
                    return (byte) 1;
                }
                case 7: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

    }
}
