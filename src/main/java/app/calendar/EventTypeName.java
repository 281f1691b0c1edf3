package app.calendar;

import com.google.protobuf.GeneratedMessageLite;

public final class EventTypeName extends GeneratedMessageLite<EventTypeName, EventTypeName.ButtonCacheHolder> {
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final EventTypeName DEFAULT_INSTANCE;
    private String type_ = "";
    private String name_ = "";

    static {
        EventTypeName eventTypeName = new EventTypeName();
        DEFAULT_INSTANCE = eventTypeName;
        GeneratedMessageLite.registerDefaultInstance(EventTypeName.class, eventTypeName);
    }

    public static void setType(EventTypeName instance, String type) {
        instance.getClass();
        type.getClass();
        instance.type_ = type;
    }

    public static void setName(EventTypeName instance, String name) {
        instance.getClass();
        name.getClass();
        instance.name_ = name;
    }

    public static EventTypeName getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ButtonCacheHolder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"type_", "name_"};
                // proto3: 1 and 2 strings checked as UTF-8.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objArr);
            case NEW_MUTABLE_INSTANCE:
                return new EventTypeName();
            case NEW_BUILDER:
                return new ButtonCacheHolder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser protobuf2 = PARSER;
                if (protobuf2 == null) {
                    synchronized (EventTypeName.class) {
                        protobuf2 = PARSER;
                        if (protobuf2 == null) {
                            protobuf2 = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protobuf2;
                        }
                    }
                }
                return protobuf2;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final String getType() {
        return this.type_;
    }

    /** The builder (newBuilder), whose type and name read and write the message being built. */
    public static final class ButtonCacheHolder extends GeneratedMessageLite.Builder<EventTypeName, ButtonCacheHolder> {
        ButtonCacheHolder() {
            super(DEFAULT_INSTANCE);
        }

        public String getType() {
            return instance.getType();
        }

        public void setType(String type) {
            copyOnWrite();
            EventTypeName.setType(instance, type);
        }

        public String getName() {
            return instance.getName();
        }

        public void setName(String name) {
            copyOnWrite();
            EventTypeName.setName(instance, name);
        }
    }
}
