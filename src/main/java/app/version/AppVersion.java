package app.version;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import rg.h1_2;
import rg.r0_2;
import rg.y2_2;

public final class AppVersion extends h1_2<AppVersion, AppVersion.AppVersionBuilder> implements AppVersionMessageOrBuilder {
    public static final AppVersion DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static volatile y2_2<AppVersion> PARSER;
    public static final int VERSION_FIELD_NUMBER = 2;
    public String id_ = "";
    public String version_ = "";

    public static final class AppVersionBuilder extends h1_2.b<AppVersion, AppVersionBuilder> implements AppVersionMessageOrBuilder {
        @Override
        public rg.u_2 getIdBytes() {
            return this.e.getIdBytes();
        }

        @Override
        public rg.u_2 getVersionBytes() {
            return this.e.getVersionBytes();
        }

        @Override
        public String getId() {
            return this.e.getId();
        }

        @Override
        public String getVersion() {
            return this.e.getVersion();
        }

        public AppVersionBuilder setId(String value) {
            sg();
            AppVersion.assignId(this.e, value);
            return this;
        }

        public AppVersionBuilder setVersion(String value) {
            sg();
            AppVersion.assignVersion(this.e, value);
            return this;
        }

        public AppVersionBuilder clearId() {
            sg();
            AppVersion.resetId(this.e);
            return this;
        }

        public AppVersionBuilder clearVersion() {
            sg();
            AppVersion.resetVersion(this.e);
            return this;
        }

        public AppVersionBuilder setIdBytes(rg.u_2 value) {
            sg();
            AppVersion.assignIdBytes(this.e, value);
            return this;
        }

        public AppVersionBuilder setVersionBytes(rg.u_2 value) {
            sg();
            AppVersion.assignVersionBytes(this.e, value);
            return this;
        }

        public AppVersionBuilder() {
            super(AppVersion.defaultInstanceForBuilder());
        }
    }

    static {
        DEFAULT_INSTANCE = new AppVersion();
        h1_2.a(AppVersion.class, DEFAULT_INSTANCE);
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

    private void setIdBytes(rg.u_2 value) {
        rg.a.a(value);
        this.id_ = value.p();
    }

    private void setVersion(String value) {
        value.getClass();
        this.version_ = value;
    }

    private void clearVersion() {
        this.version_ = getDefaultInstance().getVersion();
    }

    private void setVersionBytes(rg.u_2 value) {
        rg.a.a(value);
        this.version_ = value.p();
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

    public static void assignIdBytes(AppVersion message, rg.u_2 value) {
        message.setIdBytes(value);
    }

    public static void assignVersionBytes(AppVersion message, rg.u_2 value) {
        message.setVersionBytes(value);
    }

    public static AppVersion parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data);
    }

    public static AppVersion parseFrom(ByteBuffer data, r0_2 extensionRegistry) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppVersion parseFrom(rg.u_2 data) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data);
    }

    public static AppVersion parseFrom(rg.u_2 data, r0_2 extensionRegistry) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppVersion parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data);
    }

    public static AppVersion parseFrom(byte[] data, r0_2 extensionRegistry) throws InvalidProtocolBufferException {
        return h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppVersion parseFrom(InputStream input) throws IOException {
        return h1_2.a(DEFAULT_INSTANCE, input);
    }

    public static AppVersion parseFrom(InputStream input, r0_2 extensionRegistry) throws IOException {
        return h1_2.a(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppVersion parseDelimitedFrom(InputStream input) throws IOException {
        return h1_2.b(DEFAULT_INSTANCE, input);
    }

    public static AppVersion parseDelimitedFrom(InputStream input, r0_2 extensionRegistry) throws IOException {
        return h1_2.b(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppVersion parseFrom(rg.x_2 input) throws IOException {
        return h1_2.a(DEFAULT_INSTANCE, input);
    }

    public static AppVersion parseFrom(rg.x_2 input, r0_2 extensionRegistry) throws IOException {
        return h1_2.a(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppVersionBuilder newBuilder() {
        return (AppVersionBuilder) DEFAULT_INSTANCE.sg();
    }

    public static AppVersionBuilder newBuilder(AppVersion prototype) {
        return (AppVersionBuilder) DEFAULT_INSTANCE.a(prototype);
    }

    public static y2_2<AppVersion> parser() {
        return DEFAULT_INSTANCE.Nf();
    }

    @Override
    public final Object a(h1_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppVersion();
            case NEW_BUILDER:
                return new AppVersionBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"", "version_"};
                return h1_2.a(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                y2_2<AppVersion> parser = PARSER;
                if (parser == null) {
                    synchronized (AppVersion.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new h1_2.c_2<>(DEFAULT_INSTANCE);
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
    public rg.u_2 getIdBytes() {
        return rg.u_2.c(this.id_);
    }

    @Override
    public String getVersion() {
        return this.version_;
    }

    @Override
    public rg.u_2 getVersionBytes() {
        return rg.u_2.c(this.version_);
    }
}
