package app.calendar;

import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.io.InputStream;

/**
 * What the calendar picker keeps between visits (its datastore, CalendarScreen.serializer): the
 * account and the calendar last chosen, each absent until chosen. A protobuf-lite message like
 * CalendarInfo and EventTypeName, which it holds.
 */
public final class SessionState extends GeneratedMessageLite<SessionState, SessionState.Builder> {
    public static final int ACCOUNT_FIELD_NUMBER = 1;
    public static final int CALENDAR_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.Parser PARSER;
    private static final SessionState DEFAULT_INSTANCE;
    private EventTypeName account_;
    private CalendarInfo calendar_;

    static {
        SessionState sessionState = new SessionState();
        DEFAULT_INSTANCE = sessionState;
        GeneratedMessageLite.registerDefaultInstance(SessionState.class, sessionState);
    }

    public static SessionState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SessionState parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public boolean hasAccount() {
        return account_ != null;
    }

    public EventTypeName getAccount() {
        return account_ == null ? EventTypeName.getDefaultInstance() : account_;
    }

    public boolean hasCalendar() {
        return calendar_ != null;
    }

    public CalendarInfo getCalendar() {
        return calendar_ == null ? CalendarInfo.getDefaultInstance() : calendar_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"account_", "calendar_"};
                // proto3: 1 and 2 messages.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", objArr);
            case NEW_MUTABLE_INSTANCE:
                return new SessionState();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SessionState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SessionState, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAccount(EventTypeName account) {
            copyOnWrite();
            instance.account_ = account;
            return this;
        }

        public Builder clearAccount() {
            copyOnWrite();
            instance.account_ = null;
            return this;
        }

        public Builder setCalendar(CalendarInfo calendar) {
            copyOnWrite();
            instance.calendar_ = calendar;
            return this;
        }

        public Builder clearCalendar() {
            copyOnWrite();
            instance.calendar_ = null;
            return this;
        }
    }
}
