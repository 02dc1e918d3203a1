package app.database;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class DatabaseTransaction extends GeneratedMessageLite<DatabaseTransaction, DatabaseTransaction.Builder> implements DatabaseTransactionOrBuilder {
    public static final int DATABASE_FIELD_NUMBER = 1;
    public static final DatabaseTransaction DEFAULT_INSTANCE = new DatabaseTransaction();
    public static volatile Parser<DatabaseTransaction> PARSER = null;
    public static final int TRANSACTION_FIELD_NUMBER = 2;
    public String database_ = "";
    public ByteString transaction_ = ByteString.EMPTY;

    static {
        registerDefaultInstance(DatabaseTransaction.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DatabaseTransaction, Builder> implements DatabaseTransactionOrBuilder {
        public Builder() {
            super(DatabaseTransaction.getDefaultInstance());
        }

        @Override
        public ByteString getDatabaseBytes() {
            return this.instance.getDatabaseBytes();
        }

        @Override
        public ByteString getTransactionBytes() {
            return this.instance.getTransactionBytes();
        }

        @Override
        public String getDatabase() {
            return this.instance.getDatabase();
        }

        public Builder setDatabase(String value) {
            copyOnWrite();
            this.instance.setDatabase(value);
            return this;
        }

        public Builder setDatabaseBytes(ByteString value) {
            copyOnWrite();
            this.instance.setDatabaseBytes(value);
            return this;
        }

        public Builder setTransactionBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTransactionBytes(value);
            return this;
        }

        public Builder clearDatabase() {
            copyOnWrite();
            this.instance.clearDatabase();
            return this;
        }

        public Builder clearTransaction() {
            copyOnWrite();
            this.instance.clearTransaction();
            return this;
        }
    }

    private void setDatabase(String value) {
        value.getClass();
        this.database_ = value;
    }

    private void setDatabaseBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.database_ = value.toStringUtf8();
    }

    private void clearDatabase() {
        this.database_ = getDefaultInstance().getDatabase();
    }

    @Override
    public String getDatabase() {
        return this.database_;
    }

    @Override
    public ByteString getDatabaseBytes() {
        return ByteString.copyFromUtf8(this.database_);
    }

    private void setTransactionBytes(ByteString value) {
        value.getClass();
        this.transaction_ = value;
    }

    private void clearTransaction() {
        this.transaction_ = getDefaultInstance().getTransactionBytes();
    }

    @Override
    public ByteString getTransactionBytes() {
        return this.transaction_;
    }

    public static DatabaseTransaction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DatabaseTransaction prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DatabaseTransaction parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DatabaseTransaction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    // Answers the generated-message runtime's requests for instances, builders, schema and parser.
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DatabaseTransaction();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\n", new Object[]{"database_", "transaction_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DatabaseTransaction> parser = PARSER;
                if (parser == null) {
                    synchronized (DatabaseTransaction.class) {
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

    public static DatabaseTransaction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DatabaseTransaction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DatabaseTransaction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DatabaseTransaction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DatabaseTransaction parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DatabaseTransaction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DatabaseTransaction parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DatabaseTransaction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<DatabaseTransaction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static DatabaseTransaction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DatabaseTransaction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
