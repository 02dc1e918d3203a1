package app.version;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class AppVersion extends GeneratedMessageLite<AppVersion, AppVersion.AppVersionBuilder> implements AppVersionMessageOrBuilder {
    public static final AppVersion DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static volatile Parser<AppVersion> PARSER;
    public static final int VERSION_FIELD_NUMBER = 2;
    public String id_ = "";
    public String version_ = "";

    public static final class AppVersionBuilder extends GeneratedMessageLite.Builder<AppVersion, AppVersionBuilder> implements AppVersionMessageOrBuilder {
        @Override
        public ByteString getIdBytes() {
            return this.instance.getIdBytes();
        }

        @Override
        public ByteString getVersionBytes() {
            return this.instance.getVersionBytes();
        }

        @Override
        public String getId() {
            return this.instance.getId();
        }

        @Override
        public String getVersion() {
            return this.instance.getVersion();
        }

        public AppVersionBuilder setId(String value) {
            copyOnWrite();
            AppVersion.assignId(this.instance, value);
            return this;
        }

        public AppVersionBuilder setVersion(String value) {
            copyOnWrite();
            AppVersion.assignVersion(this.instance, value);
            return this;
        }

        public AppVersionBuilder clearId() {
            copyOnWrite();
            AppVersion.resetId(this.instance);
            return this;
        }

        public AppVersionBuilder clearVersion() {
            copyOnWrite();
            AppVersion.resetVersion(this.instance);
            return this;
        }

        public AppVersionBuilder setIdBytes(ByteString value) {
            copyOnWrite();
            AppVersion.assignIdBytes(this.instance, value);
            return this;
        }

        public AppVersionBuilder setVersionBytes(ByteString value) {
            copyOnWrite();
            AppVersion.assignVersionBytes(this.instance, value);
            return this;
        }

        public AppVersionBuilder() {
            super(AppVersion.defaultInstanceForBuilder());
        }
    }

    static {
        DEFAULT_INSTANCE = new AppVersion();
        GeneratedMessageLite.registerDefaultInstance(AppVersion.class, DEFAULT_INSTANCE);
    }

    public static AppVersion defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static AppVersion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setId(String value) {
        value.getClass();
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void setIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    private void setVersion(String value) {
        value.getClass();
        this.version_ = value;
    }

    private void clearVersion() {
        this.version_ = getDefaultInstance().getVersion();
    }

    private void setVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.version_ = value.toStringUtf8();
    }

    // Static entry points the builder uses to change a message.
    public static void assignId(AppVersion message, String value) {
        message.setId(value);
    }

    public static void assignVersion(AppVersion message, String value) {
        message.setVersion(value);
    }

    public static void resetId(AppVersion message) {
        message.clearId();
    }

    public static void resetVersion(AppVersion message) {
        message.clearVersion();
    }

    public static void assignIdBytes(AppVersion message, ByteString value) {
        message.setIdBytes(value);
    }

    public static void assignVersionBytes(AppVersion message, ByteString value) {
        message.setVersionBytes(value);
    }

    public static AppVersion parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppVersion parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppVersion parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppVersion parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppVersion parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppVersion parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppVersion parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppVersion parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppVersion parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppVersion parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppVersion parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppVersion parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppVersionBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static AppVersionBuilder newBuilder(AppVersion prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<AppVersion> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppVersion();
            case NEW_BUILDER:
                return new AppVersionBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"id_", "version_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppVersion> parser = PARSER;
                if (parser == null) {
                    synchronized (AppVersion.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getId() {
        return this.id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    @Override
    public String getVersion() {
        return this.version_;
    }

    @Override
    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(this.version_);
    }
}
