package app.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Description extends GeneratedMessageLite<Description, Description.DescriptionBuilder> implements DescriptionOrBuilder {

  public static final Description DEFAULT_INSTANCE;

  public static final int DESCRIPTION_FIELD_NUMBER = 2;

  public String description_;

  public static volatile Parser<Description> PARSER;

  public Description() {
    description_ = "";
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Description();
      case NEW_BUILDER:
        return new Description.DescriptionBuilder();
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects = new Object[] {
            "description_"
          };
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0000\u0000\u0002\u0208", objects);
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        {
          // Double-checked lazy creation of the shared parser.
          Parser<Description> parser = PARSER;
          if (parser == null) {
            synchronized (Description.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<Description>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public ByteString getDescriptionBytes() {
    return ByteString.copyFromUtf8(description_);
  }

  private void assignDescription(String value) {
    value.getClass();
    description_ = value;
  }

  private void resetDescription() {
    description_ = getDefaultInstance().getDescription();
  }

  private void setDescriptionBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    description_ = value.toStringUtf8();
  }

  public static Description getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DescriptionBuilder newBuilder() {
    return (DescriptionBuilder) DEFAULT_INSTANCE.newBuilderForType();
  }

  @Override
  public String getDescription() {
    return description_;
  }

  public static void setDescription(Description instance, String value) {
    instance.assignDescription(value);
  }

  public static Description parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Description defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void clearDescription(Description instance) {
    instance.resetDescription();
  }

  public static Description parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Description parseFrom(InputStream input) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Description parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static void setDescriptionBytes(Description instance, ByteString value) {
    instance.setDescriptionBytes(value);
  }

  public static Description parseDelimitedFrom(InputStream input) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static Description parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Description parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DescriptionBuilder toBuilder(Description prototype) {
    return (DescriptionBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static Description parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Description parseFrom(CodedInputStream input) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Parser<Description> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Description parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Description parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Description parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  static {
    DEFAULT_INSTANCE = new Description();
    registerDefaultInstance(Description.class, DEFAULT_INSTANCE);
  }

  public static final class DescriptionBuilder extends GeneratedMessageLite.Builder<Description, DescriptionBuilder> implements DescriptionOrBuilder {

    @Override
    public ByteString getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }

    @Override
    public String getDescription() {
      return instance.getDescription();
    }

    public DescriptionBuilder setDescription(String value) {
      copyOnWrite();
      Description.setDescription(instance, value);
      return this;
    }

    public DescriptionBuilder setDescriptionBytes(ByteString value) {
      copyOnWrite();
      Description.setDescriptionBytes(instance, value);
      return this;
    }

    public DescriptionBuilder clearDescription() {
      copyOnWrite();
      Description.clearDescription(instance);
      return this;
    }

    public DescriptionBuilder() {
      super(Description.defaultInstance());
    }
  }
}
