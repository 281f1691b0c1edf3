package app.calendar;

import util.StringJoiner;

public final class EventTypeName extends com.google.protobuf.r_2 {
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.N_2 PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final EventTypeName DEFAULT_INSTANCE;
    private String type_ = "";
    private String name_ = "";

    static {
        EventTypeName eventTypeName = new EventTypeName();
        DEFAULT_INSTANCE = eventTypeName;
        com.google.protobuf.r_2.k(EventTypeName.class, eventTypeName);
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
        return (ButtonCacheHolder) (com.google.protobuf.p_2) DEFAULT_INSTANCE.d(5);
    }

    @Override
    public final Object d(int methodToInvoke) {
        switch (StringJoiner.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"type_", "name_"};
                return new com.google.protobuf.P_2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new EventTypeName();
            case 4:
                return new ButtonCacheHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.N_2 protobuf2 = PARSER;
                if (protobuf2 == null) {
                    synchronized (EventTypeName.class) {
                        protobuf2 = PARSER;
                        if (protobuf2 == null) {
                            protobuf2 = new com.google.protobuf.q_2();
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
}
