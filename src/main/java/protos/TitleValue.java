package protos;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import rg.ByteString;
import rg.CodedInputStream;
import rg.ExtensionRegistryLite;
import rg.GeneratedMessageLite;
import rg.Parser;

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
        rg.a.a(value);
        name_ = value.p();
    }

    public static TitleValue parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, data);
    }

    public static TitleValue parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, data, registry);
    }

    public static TitleValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, data);
    }

    public static TitleValue parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, data, registry);
    }

    public static TitleValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, data);
    }

    public static TitleValue parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, data, registry);
    }

    public static TitleValue parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, input);
    }

    public static TitleValue parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, input, registry);
    }

    public static TitleValue parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.b(DEFAULT_INSTANCE, input);
    }

    public static TitleValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.b(DEFAULT_INSTANCE, input, registry);
    }

    public static TitleValue parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, input);
    }

    public static TitleValue parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.a(DEFAULT_INSTANCE, input, registry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.sg();
    }

    public static Builder newBuilder(TitleValue prototype) {
        return (Builder) DEFAULT_INSTANCE.a(prototype);
    }

    @Override
    public final Object a(GeneratedMessageLite.MethodToInvoke p, Object unusedA, Object unusedB) {
        switch (p) {
            case NEW_MUTABLE_INSTANCE:
                return new TitleValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                {
                    Object[] objects = new Object[]{"name_"};
                    String info = "";
                    return GeneratedMessageLite.a(DEFAULT_INSTANCE, info, objects);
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
        return DEFAULT_INSTANCE.Nf();
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.c(name_);
    }

    static {
        GeneratedMessageLite.a(TitleValue.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TitleValue, Builder> implements TitleValueOrBuilder {

        public Builder() {
            super(TitleValue.getDefault());
        }

        public Builder setName(String value) {
            sg();
            e.setName(value);
            return this;
        }

        @Override
        public String getName() {
            return e.getName();
        }

        public Builder copyNameFromDefault() {
            sg();
            e.copyNameFromDefault();
            return this;
        }

        public Builder setNameBytes(ByteString data) {
            sg();
            e.setNameBytes(data);
            return this;
        }

        @Override
        public ByteString getNameBytes() {
            return e.getNameBytes();
        }
    }
}
