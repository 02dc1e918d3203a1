package protos;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class TitleValue extends GeneratedMessageLite<TitleValue, TitleValue.Builder> implements TitleValueOrBuilder {

    public static final TitleValue DEFAULT_INSTANCE = new TitleValue();

    public static volatile Parser<TitleValue> PARSER;

    public static final int NAME_FIELD_NUMBER = 1;

    public String name_ = "";

    private void copyNameFromDefault() {
        name_ = defaultInstance().getName();
    }

    public static TitleValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getName() {
        return name_;
    }

    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
    }

    private void setNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    }

    public static TitleValue parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TitleValue parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TitleValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TitleValue parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TitleValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TitleValue parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TitleValue parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TitleValue parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static TitleValue parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TitleValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static TitleValue parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TitleValue parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TitleValue prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke p, Object unusedA, Object unusedB) {
        switch (p) {
            case NEW_MUTABLE_INSTANCE:
                return new TitleValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                {
                    Object[] objects = new Object[]{"name_"};
                    String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TitleValue> parser = PARSER;
                if (parser == null) {
                    synchronized (TitleValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
                {
                    throw new UnsupportedOperationException();
                }
        }
    }

    public static TitleValue getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TitleValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    static {
        registerDefaultInstance(TitleValue.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TitleValue, Builder> implements TitleValueOrBuilder {

        public Builder() {
            super(TitleValue.getDefault());
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        public Builder copyNameFromDefault() {
            copyOnWrite();
            instance.copyNameFromDefault();
            return this;
        }

        public Builder setNameBytes(ByteString data) {
            copyOnWrite();
            instance.setNameBytes(data);
            return this;
        }

        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }
    }
}
