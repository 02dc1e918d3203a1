package app.api;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RuleSet extends rg.h1_2<RuleSet, RuleSet.Builder>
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
        rg.n1_2.k_2<Rule> tmp = this.rules_;
        if (!tmp.q()) {
            this.rules_ = a(tmp);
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
        
        rg.a
                .a(values, this.rules_);
    }
    
    private void clearRules()
    {
        this.rules_ = zg();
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
                
                rg.h1_2.a(DEFAULT_INSTANCE, data);
    }
    
    public static RuleSet parseFrom(ByteBuffer data, rg.r0_2 extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static RuleSet parseFrom(rg.u_2 data)
            throws InvalidProtocolBufferException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, data);
    }
    
    public static RuleSet parseFrom(rg.u_2 data, rg.r0_2 extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static RuleSet parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, data);
    }
    
    public static RuleSet parseFrom(byte[] data, rg.r0_2 extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static RuleSet parseFrom(InputStream input)
            throws IOException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, input);
    }
    
    public static RuleSet parseFrom(InputStream input, rg.r0_2 extensionRegistry)
            throws IOException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static RuleSet parseDelimitedFrom(InputStream input)
            throws IOException
    {
        return 
                
                rg.h1_2.b(DEFAULT_INSTANCE, input);
    }
    
    public static RuleSet parseDelimitedFrom(InputStream input, rg.r0_2 extensionRegistry)
            throws IOException
    {
        return 
                
                rg.h1_2.b(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static RuleSet parseFrom(rg.x_2 input)
            throws IOException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, input);
    }
    
    public static RuleSet parseFrom(rg.x_2 input, rg.r0_2 extensionRegistry)
            throws IOException
    {
        return 
                
                rg.h1_2.a(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static Builder newBuilder()
    {
        return (Builder)DEFAULT_INSTANCE
                .sg();
    }
    
    public static Builder newBuilder(RuleSet prototype)
    {
        return (Builder)DEFAULT_INSTANCE
                .a(prototype);
    }
    
    @Override
    public final Object a(rg.h1_2.i_2 method, Object arg0, Object arg1)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE: 
                return new RuleSet();
            case NEW_BUILDER: 
                return new Builder();
            case BUILD_MESSAGE_INFO: 
                Object[] objects = {"rules_", Rule.class };

                return rg.h1_2.a(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE: 
                return DEFAULT_INSTANCE;
            case GET_PARSER: 
                rg.y2_2<RuleSet> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleSet.class)
                    {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new rg.h1_2.c_2<>(DEFAULT_INSTANCE);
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
    public static volatile rg.y2_2<RuleSet> PARSER;

    public rg.n1_2.k_2<Rule> rules_ = zg();

    public static RuleSet getDefaultInstanceForBuilder()
    {
        return DEFAULT_INSTANCE;
    }

    public static RuleSet getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static rg.y2_2<RuleSet> parser()
    {
        return DEFAULT_INSTANCE.Nf();
    }
    
    static
    {
        rg.h1_2.a(RuleSet.class, DEFAULT_INSTANCE);
    }
    
    public static final class Builder
            extends rg.h1_2.b<RuleSet, Builder>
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
                    ((RuleSet)this.e)
                            .getRulesList());
        }
        
        @Override
        public int getRulesCount()
        {
            return this.e
                    .getRulesCount();
        }
        
        @Override
        public Rule getRules(int index)
        {
            return this.e
                    .getRules(index);
        }
        
        public Builder setRule(int index, Rule value)
        {
            sg();

            RuleSet.setRuleAt(this.e, index, value);
            return this;
        }
        
        public Builder setRule(int index, Rule.Builder builderForValue)
        {
            sg();

            RuleSet.setRuleAt(this.e, index, builderForValue
                            .build());
            return this;
        }
        
        public Builder addRule(Rule value)
        {
            sg();

            RuleSet.addRule(this.e, value);
            return this;
        }
        
        public Builder addRuleAt(int index, Rule value)
        {
            sg();

            RuleSet.addRuleAt(this.e, index, value);
            return this;
        }
        
        public Builder addRule(Rule.Builder builderForValue)
        {
            sg();

            RuleSet.addRule(this.e, builderForValue
                            .build());
            return this;
        }
        
        public Builder addRuleAt(int index, Rule.Builder builderForValue)
        {
            sg();

            RuleSet.addRuleAt(this.e, index, builderForValue
                            .build());
            return this;
        }
        
        public Builder addAllRules(Iterable<? extends Rule> values)
        {
            sg();

            RuleSet.addAllRules(this.e, values);
            return this;
        }
        
        public Builder clearRules()
        {
            sg();

            RuleSet.clearRules(this.e);
            return this;
        }
        
        public Builder removeRules(int index)
        {
            sg();

            RuleSet.removeRules(this.e, index);
            return this;
        }
    }
}
