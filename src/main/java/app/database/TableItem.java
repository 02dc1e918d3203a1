package app.database;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One item of a table's info (protobuf-lite message; TableInfoOrBuilder lists them). No field of an
 * item is read anywhere, so it carries none.
 */
public final class TableItem extends GeneratedMessageLite<TableItem, TableItem.Builder> implements TableItemOrBuilder {

    public static final TableItem DEFAULT_INSTANCE = new TableItem();

    public static volatile Parser<TableItem> PARSER;

    static {
        registerDefaultInstance(TableItem.class, DEFAULT_INSTANCE);
    }

    public static TableItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TableItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TableItem> parser = PARSER;
                if (parser == null) {
                    synchronized (TableItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TableItem, Builder> implements TableItemOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
