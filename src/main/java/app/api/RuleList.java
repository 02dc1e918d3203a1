package app.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RuleList extends GeneratedMessageLite<RuleList, RuleList.RuleListBuilder> implements RuleListOrBuilder {

  public static final RuleList DEFAULT_INSTANCE;

  public static final int RULES_FIELD_NUMBER = 1;

  public Internal.ProtobufList<Rule> rules_;

  public static volatile Parser<RuleList> PARSER;

  public RuleList() {
    rules_ = emptyProtobufList();
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new RuleList();
      case NEW_BUILDER:
        return new RuleList.RuleListBuilder();
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects = new Object[] {
            "rules_",
            Rule.class
          };
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        {
          // Double-checked lazy creation of the shared parser.
          Parser<RuleList> parser = PARSER;
          if (parser == null) {
            synchronized (RuleList.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<RuleList>(DEFAULT_INSTANCE);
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
  public Rule getRules(int index) {
    return rules_.get(index);
  }

  @Override
  public List<Rule> getRulesList() {
    return rules_;
  }

  @Override
  public int getRulesCount() {
    return rules_.size();
  }

  private void resetRules() {
    rules_ = emptyProtobufList();
  }

  private void addRule(Rule value) {
    value.getClass();
    ensureRulesIsMutable();
    rules_.add(value);
  }

  private void addAllRules(Iterable<? extends Rule> value) {
    ensureRulesIsMutable();
    addAll(value, rules_);
  }

  private void removeRules(int index) {
    ensureRulesIsMutable();
    rules_.remove(index);
  }

  public static RuleList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static RuleListBuilder newBuilder() {
    return (RuleListBuilder) DEFAULT_INSTANCE.newBuilderForType();
  }

  public static void clearRules(RuleList instance) {
    instance.resetRules();
  }

  public List<? extends RuleOrBuilder> getRulesOrBuilderList() {
    return rules_;
  }

  public static void addAllRules(RuleList instance, Iterable<? extends Rule> value) {
    instance.addAllRules(value);
  }

  public static RuleList parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public RuleOrBuilder getRulesOrBuilder(int index) {
    return rules_.get(index);
  }

  public static void addRule(RuleList instance, int index, Rule value) {
    instance.insertRule(index, value);
  }

  public static void setRules(RuleList instance, int index, Rule value) {
    instance.setRules(index, value);
  }

  public static RuleList defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void removeRules(RuleList instance, int index) {
    instance.removeRules(index);
  }

  public static void addRule(RuleList instance, Rule value) {
    instance.addRule(value);
  }

  public static RuleList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RuleList parseFrom(InputStream input) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RuleList parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  private void insertRule(int index, Rule value) {
    value.getClass();
    ensureRulesIsMutable();
    rules_.add(index, value);
  }

  public static RuleListBuilder toBuilder(RuleList prototype) {
    return (RuleListBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static RuleList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RuleList parseFrom(CodedInputStream input) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Parser<RuleList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static RuleList parseDelimitedFrom(InputStream input) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static RuleList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RuleList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  // Replaces the shared immutable list with a mutable copy before the first change.
  private void ensureRulesIsMutable() {
    Internal.ProtobufList<Rule> tmp = rules_;
    if (!tmp.isModifiable()) {
      rules_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setRules(int index, Rule value) {
    value.getClass();
    ensureRulesIsMutable();
    rules_.set(index, value);
  }

  public static RuleList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RuleList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RuleList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  static {
    DEFAULT_INSTANCE = new RuleList();
    registerDefaultInstance(RuleList.class, DEFAULT_INSTANCE);
  }

  public static final class RuleListBuilder extends GeneratedMessageLite.Builder<RuleList, RuleListBuilder> implements RuleListOrBuilder {

    public RuleListBuilder addRules(Rule value) {
      copyOnWrite();
      addRule(instance, value);
      return this;
    }

    @Override
    public Rule getRules(int index) {
      return instance.getRules(index);
    }

    public RuleListBuilder clearRules() {
      copyOnWrite();
      RuleList.clearRules(instance);
      return this;
    }

    public RuleListBuilder removeRules(int index) {
      copyOnWrite();
      RuleList.removeRules(instance, index);
      return this;
    }

    public RuleListBuilder setRules(int index, Rule value) {
      copyOnWrite();
      RuleList.setRules(instance, index, value);
      return this;
    }

    @Override
    public int getRulesCount() {
      return instance.getRulesCount();
    }

    public RuleListBuilder addRules(int index, Rule value) {
      copyOnWrite();
      addRule(instance, index, value);
      return this;
    }

    @Override
    public List<Rule> getRulesList() {
      return Collections.unmodifiableList(((RuleList) instance).getRulesList());
    }

    public RuleListBuilder addRules(Rule.Builder builderForValue) {
      copyOnWrite();
      addRule(instance, builderForValue.build());
      return this;
    }

    public RuleListBuilder setRules(int index, Rule.Builder builderForValue) {
      copyOnWrite();
      RuleList.setRules(instance, index, builderForValue.build());
      return this;
    }

    public RuleListBuilder addRules(int index, Rule.Builder builderForValue) {
      copyOnWrite();
      addRule(instance, index, builderForValue.build());
      return this;
    }

    public RuleListBuilder addAllRules(Iterable<? extends Rule> values) {
      copyOnWrite();
      RuleList.addAllRules(instance, values);
      return this;
    }

    public RuleListBuilder() {
      super(RuleList.getDefaultInstance());
    }
  }
}
