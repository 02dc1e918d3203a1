package app.database;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import rg.h1_2;
import rg.r0_2;
import rg.u_2;
import rg.x_2;
import rg.y2_2;

public final class DatabaseTransaction extends h1_2<DatabaseTransaction, DatabaseTransaction.Builder> implements DatabaseTransactionOrBuilder {
    public static final int DATABASE_FIELD_NUMBER = 1;
    public static final DatabaseTransaction DEFAULT_INSTANCE = new DatabaseTransaction();
    public static volatile y2_2<DatabaseTransaction> PARSER = null;
    public static final int TRANSACTION_FIELD_NUMBER = 2;
    public String database_ = "";
    public u_2 transaction_ = u_2.h;

    static {
        h1_2.a(DatabaseTransaction.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends h1_2.b<DatabaseTransaction, Builder> implements DatabaseTransactionOrBuilder {
        public Builder() {
            super(DatabaseTransaction.getDefaultInstance());
        }

        @Override
        public u_2 getDatabaseBytes() {
            return this.e.getDatabaseBytes();
        }

        @Override
        public u_2 getTransactionBytes() {
            return this.e.getTransactionBytes();
        }

        @Override
        public String getDatabase() {
            return this.e.getDatabase();
        }

        public Builder setDatabase(String value) {
            sg();
            this.e.setDatabase(value);
            return this;
        }

        public Builder setDatabaseBytes(u_2 value) {
            sg();
            this.e.setDatabaseBytes(value);
            return this;
        }

        public Builder setTransactionBytes(u_2 value) {
            sg();
            this.e.setTransactionBytes(value);
            return this;
        }

        public Builder clearDatabase() {
            sg();
            this.e.clearDatabase();
            return this;
        }

        public Builder clearTransaction() {
            sg();
            this.e.clearTransaction();
            return this;
        }
    }

    private void setDatabase(String value) {
        value.getClass();
        this.database_ = value;
    }

    private void setDatabaseBytes(u_2 value) {
        rg.a.a(value);
        this.database_ = value.p();
    }

    private void clearDatabase() {
        this.database_ = getDefaultInstance().getDatabase();
    }

    @Override
    public String getDatabase() {
        return this.database_;
    }

    @Override
    public u_2 getDatabaseBytes() {
        return u_2.c(this.database_);
    }

    private void setTransactionBytes(u_2 value) {
        value.getClass();
        this.transaction_ = value;
    }

    private void clearTransaction() {
        this.transaction_ = getDefaultInstance().getTransactionBytes();
    }

    @Override
    public u_2 getTransactionBytes() {
        return this.transaction_;
    }

    public static DatabaseTransaction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.sg();
    }

    public static Builder newBuilder(DatabaseTransaction prototype) {
        return (Builder) DEFAULT_INSTANCE.a(prototype);
    }

    public static DatabaseTransaction parseFrom(InputStream input) throws IOException {
        return h1_2.a(DEFAULT_INSTANCE, input);
    }

    public static DatabaseTransaction parseFrom(u_2 data) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data);
    }

    // Answers the generated-message runtime's requests for instances, builders, schema and parser.
    @Override
    public final Object a(h1_2.i_2 methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DatabaseTransaction();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return h1_2.a(DEFAULT_INSTANCE, "", new Object[]{"database_", "transaction_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                y2_2<DatabaseTransaction> parser = PARSER;
                if (parser == null) {
                    synchronized (DatabaseTransaction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new h1_2.c_2<>(DEFAULT_INSTANCE);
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

    public static DatabaseTransaction parseFrom(u_2 data, r0_2 extensionRegistry) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DatabaseTransaction parseFrom(InputStream input, r0_2 extensionRegistry) throws IOException {
        return h1_2.a(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DatabaseTransaction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data);
    }

    public static DatabaseTransaction parseFrom(byte[] data, r0_2 extensionRegistry) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DatabaseTransaction parseDelimitedFrom(InputStream input) throws IOException {
        return h1_2.b(DEFAULT_INSTANCE, input);
    }

    public static DatabaseTransaction parseDelimitedFrom(InputStream input, r0_2 extensionRegistry) throws IOException {
        return h1_2.b(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DatabaseTransaction parseFrom(x_2 input) throws IOException {
        return h1_2.a(DEFAULT_INSTANCE, input);
    }

    public static DatabaseTransaction parseFrom(x_2 input, r0_2 extensionRegistry) throws IOException {
        return h1_2.a(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static y2_2<DatabaseTransaction> parser() {
        return DEFAULT_INSTANCE.Nf();
    }

    public static DatabaseTransaction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data);
    }

    public static DatabaseTransaction parseFrom(ByteBuffer data, r0_2 extensionRegistry) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
