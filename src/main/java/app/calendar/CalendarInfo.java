package app.calendar;

import com.google.protobuf.GeneratedMessageLite;

public final class CalendarInfo extends GeneratedMessageLite<CalendarInfo, CalendarInfo.Placeholder> {
    public static final int ACCOUNTNAME_FIELD_NUMBER = 3;
    public static final int CALID_FIELD_NUMBER = 1;
    public static final int DISPLAYNAME_FIELD_NUMBER = 2;
    public static final int OWNERNAME_FIELD_NUMBER = 4;
    private static volatile com.google.protobuf.Parser PARSER;
    private static final CalendarInfo DEFAULT_INSTANCE;
    private String accountName_ = "";
    private long calID_;
    private String displayName_ = "";
    private String ownerName_ = "";

    static {
        CalendarInfo calendarInfo = new CalendarInfo();
        DEFAULT_INSTANCE = calendarInfo;
        GeneratedMessageLite.registerDefaultInstance(CalendarInfo.class, calendarInfo);
    }

    public static void setCalId(CalendarInfo instance, long calId) {
        instance.calID_ = calId;
    }

    public static void setDisplayName(CalendarInfo instance, String displayName) {
        instance.getClass();
        displayName.getClass();
        instance.displayName_ = displayName;
    }

    public static void setAccountName(CalendarInfo instance, String accountName) {
        instance.getClass();
        accountName.getClass();
        instance.accountName_ = accountName;
    }

    public static void setOwnerName(CalendarInfo instance, String ownerName) {
        instance.getClass();
        ownerName.getClass();
        instance.ownerName_ = ownerName;
    }

    public static CalendarInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Placeholder newBuilder() {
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
                Object[] objArr = {"calID_", "displayName_", "accountName_", "ownerName_"};
                // proto3: 1 int64, 2 to 4 strings checked as UTF-8.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208", objArr);
            case NEW_MUTABLE_INSTANCE:
                return new CalendarInfo();
            case NEW_BUILDER:
                return new Placeholder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser protobuf2 = PARSER;
                if (protobuf2 == null) {
                    synchronized (CalendarInfo.class) {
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

    public final long getCalId() {
        return this.calID_;
    }

    public final String getDisplayName() {
        return this.displayName_;
    }

    /** The builder (newBuilder): each setter sets its field on the message being built. */
    public static final class Placeholder extends GeneratedMessageLite.Builder<CalendarInfo, Placeholder> {
        Placeholder() {
            super(DEFAULT_INSTANCE);
        }

        public Placeholder setCalId(long calId) {
            copyOnWrite();
            CalendarInfo.setCalId(instance, calId);
            return this;
        }

        public Placeholder setDisplayName(String displayName) {
            copyOnWrite();
            CalendarInfo.setDisplayName(instance, displayName);
            return this;
        }

        public Placeholder setAccountName(String accountName) {
            copyOnWrite();
            CalendarInfo.setAccountName(instance, accountName);
            return this;
        }

        public Placeholder setOwnerName(String ownerName) {
            copyOnWrite();
            CalendarInfo.setOwnerName(instance, ownerName);
            return this;
        }
    }
}
