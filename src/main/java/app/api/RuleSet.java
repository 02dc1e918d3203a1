package app.api;

import com.google.protobuf.AbstractMessageLite;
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

public final class RuleSet extends GeneratedMessageLite<RuleSet, RuleSet.Builder>
 implements RuleSetOrBuilder
{
    public static final int RULES_FIELD_NUMBER = 1;
    
    @Override
    public List<Rule> getRulesList()
    {
        return this.rules_;
    }
    
    public List<? extends RuleOrBuilder> getRulesOrBuilderList()
    {
        return this.rules_;
    }
    
    @Override
    public int getRulesCount()
    {
        return this.rules_.size();
    }

    @Override
    public Rule getRules(int index)
    {
        return this.rules_.get(index);
    }
    
    public RuleOrBuilder getRulesOrBuilder(int index)
    {
        return this.rules_.get(index);
    }
    
    // Replaces the list with a modifiable copy when the current one is read-only.
    private void ensureRulesIsMutable()
    {
        Internal.ProtobufList<Rule> tmp = this.rules_;
        if (!tmp.isModifiable()) {
            this.rules_ = mutableCopy(tmp);
        }
    }
    
    private void setRule(int index, Rule value)
    {
        value.getClass();
        ensureRulesIsMutable();
        this.rules_.set(index, value);
    }
    
    private void addRule(Rule value)
    {
        value.getClass();
        ensureRulesIsMutable();
        this.rules_.add(value);
    }
    
    private void addRule(int index, Rule value)
    {
        value.getClass();
        ensureRulesIsMutable();
        this.rules_.add(index, value);
    }
    
    private void addAllRules(Iterable<? extends Rule> values)
    {
        ensureRulesIsMutable();
        
        AbstractMessageLite.addAll(values, this.rules_);
    }
    
    private void clearRules()
    {
        this.rules_ = emptyProtobufList();
    }
    
    private void removeRule(int index)
    {
        ensureRulesIsMutable();
        this.rules_.remove(index);
    }
    
    // Static entry points through which the Builder changes the message.
    public static void setRuleAt(RuleSet message, int index, Rule value)
    {
        message.setRule(index, value);
    }
    
    public static void addRule(RuleSet message, Rule value)
    {
        message.addRule(value);
    }
    
    public static void addRuleAt(RuleSet message, int index, Rule value)
    {
        message.addRule(index, value);
    }
    
    public static void addAllRules(RuleSet message, Iterable values)
    {
        message.addAllRules(values);
    }
    
    public static void clearRules(RuleSet message)
    {
        message.clearRules();
    }
    
    public static void removeRules(RuleSet message, int index)
    {
        message.removeRule(index);
    }
    
    public static RuleSet parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static RuleSet parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static RuleSet parseFrom(ByteString data)
            throws InvalidProtocolBufferException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static RuleSet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static RuleSet parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static RuleSet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static RuleSet parseFrom(InputStream input)
            throws IOException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static RuleSet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static RuleSet parseDelimitedFrom(InputStream input)
            throws IOException
    {
        return 
                
                parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    
    public static RuleSet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return 
                
                parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static RuleSet parseFrom(CodedInputStream input)
            throws IOException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static RuleSet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return 
                
                parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static Builder newBuilder()
    {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }
    
    public static Builder newBuilder(RuleSet prototype)
    {
        return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }
    
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE: 
                return new RuleSet();
            case NEW_BUILDER: 
                return new Builder();
            case BUILD_MESSAGE_INFO: 
                Object[] objects = {"rules_", Rule.class };

                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE: 
                return DEFAULT_INSTANCE;
            case GET_PARSER: 
                Parser<RuleSet> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleSet.class)
                    {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED: 
                return Byte.valueOf((byte)1);
            case SET_MEMOIZED_IS_INITIALIZED: 
                return null;
        }
        throw new UnsupportedOperationException();
    }
    
    public static final RuleSet DEFAULT_INSTANCE = new RuleSet();
    public static volatile Parser<RuleSet> PARSER;

    public Internal.ProtobufList<Rule> rules_ = emptyProtobufList();

    public static RuleSet getDefaultInstanceForBuilder()
    {
        return DEFAULT_INSTANCE;
    }

    public static RuleSet getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static Parser<RuleSet> parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }
    
    static
    {
        registerDefaultInstance(RuleSet.class, DEFAULT_INSTANCE);
    }
    
    public static final class Builder
            extends GeneratedMessageLite.Builder<RuleSet, Builder>
            implements RuleSetOrBuilder
    {
        public Builder()
        {
            super(RuleSet.getDefaultInstanceForBuilder());
        }
        
        @Override
        public List<Rule> getRulesList()
        {
            return 
                    
                    Collections.unmodifiableList(
                    ((RuleSet)this.instance)
                            .getRulesList());
        }
        
        @Override
        public int getRulesCount()
        {
            return this.instance
                    .getRulesCount();
        }
        
        @Override
        public Rule getRules(int index)
        {
            return this.instance
                    .getRules(index);
        }
        
        public Builder setRule(int index, Rule value)
        {
            copyOnWrite();

            RuleSet.setRuleAt(this.instance, index, value);
            return this;
        }
        
        public Builder setRule(int index, Rule.Builder builderForValue)
        {
            copyOnWrite();

            RuleSet.setRuleAt(this.instance, index, builderForValue
                            .build());
            return this;
        }
        
        public Builder addRule(Rule value)
        {
            copyOnWrite();

            RuleSet.addRule(this.instance, value);
            return this;
        }
        
        public Builder addRuleAt(int index, Rule value)
        {
            copyOnWrite();

            RuleSet.addRuleAt(this.instance, index, value);
            return this;
        }
        
        public Builder addRule(Rule.Builder builderForValue)
        {
            copyOnWrite();

            RuleSet.addRule(this.instance, builderForValue
                            .build());
            return this;
        }
        
        public Builder addRuleAt(int index, Rule.Builder builderForValue)
        {
            copyOnWrite();

            RuleSet.addRuleAt(this.instance, index, builderForValue
                            .build());
            return this;
        }
        
        public Builder addAllRules(Iterable<? extends Rule> values)
        {
            copyOnWrite();

            RuleSet.addAllRules(this.instance, values);
            return this;
        }
        
        public Builder clearRules()
        {
            copyOnWrite();

            RuleSet.clearRules(this.instance);
            return this;
        }
        
        public Builder removeRules(int index)
        {
            copyOnWrite();

            RuleSet.removeRules(this.instance, index);
            return this;
        }
    }
}
