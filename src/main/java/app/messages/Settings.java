package app.messages;

public final class Settings extends MessageBase<Settings, Settings.SettingsBuilder> implements MessageLike {
    private static final Settings DEFAULT_INSTANCE = new Settings();
    private Header header;
    private Metadata metadata;
    private OptionValues options;
    private ItemList itemList;
    private int bitField0;
    private static volatile MessageParser<Settings> parser;

    static {
        MessageBase.registerDefaultInstance(Settings.class, DEFAULT_INSTANCE);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class SettingsBuilder extends MessageBase.Builder<Settings, SettingsBuilder> implements MessageLike {
        public SettingsBuilder(MethodSwitch ignored) {
            super(Settings.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
        switch (MethodSwitch.TABLE[methodId - 1]) {
            case 1: {
                return new Settings();
            }
            case 2: {
                return new SettingsBuilder(null);
            }
            case 3: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                Settings settings = DEFAULT_INSTANCE;
                return new RawMessageShape(settings, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser result = parser;
                if (result == null) {
                    synchronized (Settings.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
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

    public static final class Header extends MessageBase<Header, Header.HeaderBuilder> implements MessageLike {
        private static final Header DEFAULT_INSTANCE = new Header();
        private Entry entry;
        private int bitField0;
        private static volatile MessageParser<Header> parser;

        static {
            MessageBase.registerDefaultInstance(Header.class, DEFAULT_INSTANCE);
        }

        public static Header getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class HeaderBuilder extends MessageBase.Builder<Header, HeaderBuilder> implements MessageLike {
            public HeaderBuilder(MethodSwitch ignored) {
                super(Header.getDefaultInstance());
            }
        }

        @Override
        public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
            switch (MethodSwitch.TABLE[methodId - 1]) {
                case 1: {
                    return new Header();
                }
                case 2: {
                    return new HeaderBuilder(null);
                }
                case 3: {
                    Object[] objects = new Object[]{"", ""};
                    Header header = DEFAULT_INSTANCE;
                    return new RawMessageShape(header, "", objects);
                }
                case 4: {
                    return DEFAULT_INSTANCE;
                }
                case 5: {
                    MessageParser result = parser;
                    if (result == null) {
                        synchronized (Header.class) {
                            result = parser;
                            if (result == null) {
                                parser = result = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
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

    public static final class ItemList extends MessageBase<ItemList, ItemList.ItemListBuilder> implements MessageLike {
        private static final ItemList DEFAULT_INSTANCE = new ItemList();
        private MessageList<Entry> items = (MessageList<Entry>) (MessageList) ArrayMessageList.EMPTY;
        private static volatile MessageParser<ItemList> parser;

        static {
            MessageBase.registerDefaultInstance(ItemList.class, DEFAULT_INSTANCE);
        }

        public static ItemList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class ItemListBuilder extends MessageBase.Builder<ItemList, ItemListBuilder> implements MessageLike {
            public ItemListBuilder(MethodSwitch ignored) {
                super(ItemList.getDefaultInstance());
            }
        }

        @Override
        public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
            switch (MethodSwitch.TABLE[methodId - 1]) {
                case 1: {
                    return new ItemList();
                }
                case 2: {
                    return new ItemListBuilder(null);
                }
                case 3: {
                    Object[] objects = new Object[]{"", Entry.class};
                    ItemList itemList = DEFAULT_INSTANCE;
                    return new RawMessageShape(itemList, "", objects);
                }
                case 4: {
                    return DEFAULT_INSTANCE;
                }
                case 5: {
                    MessageParser result = parser;
                    if (result == null) {
                        synchronized (ItemList.class) {
                            result = parser;
                            if (result == null) {
                                parser = result = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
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

    public static final class Entry extends MessageBase<Entry, Entry.EntryBuilder> implements MessageLike {
        private static final Entry DEFAULT_INSTANCE = new Entry();
        private int bitField0;
        private String name = "";
        private float weight;
        private static volatile MessageParser<Entry> parser;

        static {
            MessageBase.registerDefaultInstance(Entry.class, DEFAULT_INSTANCE);
        }

        public static Entry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class EntryBuilder extends MessageBase.Builder<Entry, EntryBuilder> implements MessageLike {
            public EntryBuilder(MethodSwitch ignored) {
                super(Entry.getDefaultInstance());
            }
        }

        @Override
        public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
            switch (MethodSwitch.TABLE[methodId - 1]) {
                case 1: {
                    return new Entry();
                }
                case 2: {
                    return new EntryBuilder(null);
                }
                case 3: {
                    Object[] objects = new Object[]{"", "", ""};
                    Entry entry = DEFAULT_INSTANCE;
                    return new RawMessageShape(entry, "", objects);
                }
                case 4: {
                    return DEFAULT_INSTANCE;
                }
                case 5: {
                    MessageParser result = parser;
                    if (result == null) {
                        synchronized (Entry.class) {
                            result = parser;
                            if (result == null) {
                                parser = result = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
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
}
