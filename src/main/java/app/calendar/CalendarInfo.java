package app.calendar;

import util.StringJoiner;

public final class CalendarInfo extends com.google.protobuf.r_2 {
    public static final int ACCOUNTNAME_FIELD_NUMBER = 3;
    public static final int CALID_FIELD_NUMBER = 1;
    public static final int DISPLAYNAME_FIELD_NUMBER = 2;
    public static final int OWNERNAME_FIELD_NUMBER = 4;
    private static volatile com.google.protobuf.N_2 PARSER;
    private static final CalendarInfo DEFAULT_INSTANCE;
    private String accountName_ = "";
    private long calID_;
    private String displayName_ = "";
    private String ownerName_ = "";

    static {
        CalendarInfo calendarInfo = new CalendarInfo();
        DEFAULT_INSTANCE = calendarInfo;
        com.google.protobuf.r_2.k(CalendarInfo.class, calendarInfo);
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
        return (Placeholder) (com.google.protobuf.p_2) DEFAULT_INSTANCE.d(5);
    }

    @Override
    public final Object d(int methodToInvoke) {
        switch (StringJoiner.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "displayName_", "accountName_", "ownerName_"};
                return new com.google.protobuf.P_2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new CalendarInfo();
            case 4:
                return new Placeholder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.N_2 protobuf2 = PARSER;
                if (protobuf2 == null) {
                    synchronized (CalendarInfo.class) {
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

    public final long getCalId() {
        return this.calID_;
    }

    public final String getDisplayName() {
        return this.displayName_;
    }
}
