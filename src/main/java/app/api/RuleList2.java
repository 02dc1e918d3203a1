package app.api;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RuleList2 extends rg.h1_2<RuleList2, RuleList2.Builder>
  implements RuleList2OrBuilder
{
  public static final int RULES_FIELD_NUMBER = 1;
  public rg.n1_2.k_2<Rule2> rules_ = zg();
  
  @Override
  public List<Rule2> getRulesList()
  {
    return this.rules_;
  }
  
  public List<? extends Rule2OrBuilder> getRulesOrBuilderList()
  {
    return this.rules_;
  }
  
  @Override
  public int getRulesCount()
  {
    return this.rules_.size();
  }
  
  @Override
  public Rule2 getRules(int index)
  {
    return this.rules_.get(index);
  }
  
  public Rule2OrBuilder getRulesOrBuilder(int index)
  {
    return this.rules_.get(index);
  }
  
  // Replaces the list with a modifiable copy when the current one is read-only.
  private void ensureRulesIsMutable()
  {
    rg.n1_2.k_2<Rule2> tmp = this.rules_;
    if (!tmp.q()) {
      this.rules_ = a(tmp);
    }
  }
  
  private void setRule(int index, Rule2 value)
  {
    value.getClass();
    ensureRulesIsMutable();
    this.rules_.set(index, value);
  }
  
  private void addRule(Rule2 value)
  {
    value.getClass();
    ensureRulesIsMutable();
    this.rules_.add(value);
  }
  
  private void addRule(int index, Rule2 value)
  {
    value.getClass();
    ensureRulesIsMutable();
    this.rules_.add(index, value);
  }
  
  private void addAllRules(Iterable<? extends Rule2> values)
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
  public static void setRuleAt(RuleList2 message, int index, Rule2 value)
  {
    message.setRule(index, value);
  }
  
  public static void addRule(RuleList2 message, Rule2 value)
  {
    message.addRule(value);
  }
  
  public static void addRuleAt(RuleList2 message, int index, Rule2 value)
  {
    message.addRule(index, value);
  }
  
  public static void addAllRules(RuleList2 message, Iterable values)
  {
    message.addAllRules(values);
  }
  
  public static void clearRules(RuleList2 message)
  {
    message.clearRules();
  }
  
  public static void removeRules(RuleList2 message, int index)
  {
    message.removeRule(index);
  }
  
  public static RuleList2 parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, data);
  }
  
  public static RuleList2 parseFrom(ByteBuffer data, rg.r0_2 extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RuleList2 parseFrom(rg.u_2 data)
    throws InvalidProtocolBufferException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, data);
  }
  
  public static RuleList2 parseFrom(rg.u_2 data, rg.r0_2 extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RuleList2 parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, data);
  }
  
  public static RuleList2 parseFrom(byte[] data, rg.r0_2 extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RuleList2 parseFrom(InputStream input)
    throws IOException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, input);
  }
  
  public static RuleList2 parseFrom(InputStream input, rg.r0_2 extensionRegistry)
    throws IOException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RuleList2 parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return 
    
      rg.h1_2.b(DEFAULT_INSTANCE, input);
  }
  
  public static RuleList2 parseDelimitedFrom(InputStream input, rg.r0_2 extensionRegistry)
    throws IOException
  {
    return 
    
      rg.h1_2.b(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RuleList2 parseFrom(rg.x_2 input)
    throws IOException
  {
    return 
    
      rg.h1_2.a(DEFAULT_INSTANCE, input);
  }
  
  public static RuleList2 parseFrom(rg.x_2 input, rg.r0_2 extensionRegistry)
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
  
  public static Builder newBuilder(RuleList2 prototype)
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
      return new RuleList2();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      Object[] objects = {"rules_", Rule2.class };
      
      return rg.h1_2.a(DEFAULT_INSTANCE, "", objects);
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      rg.y2_2<RuleList2> parser = PARSER;
      if (parser == null) {
        synchronized (RuleList2.class)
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
  
  public static final RuleList2 DEFAULT_INSTANCE = new RuleList2();
  public static volatile rg.y2_2<RuleList2> PARSER;
  
  public static RuleList2 getDefaultInstanceForBuilder()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static RuleList2 getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static rg.y2_2<RuleList2> parser()
  {
    return DEFAULT_INSTANCE.Nf();
  }
  
  static
  {
    rg.h1_2.a(RuleList2.class, DEFAULT_INSTANCE);
  }
  
  public static final class Builder
    extends rg.h1_2.b<RuleList2, Builder>
    implements RuleList2OrBuilder
  {
    public Builder()
    {
      super(RuleList2.getDefaultInstanceForBuilder());
    }
    
    @Override
    public List<Rule2> getRulesList()
    {
      return 
      
        Collections.unmodifiableList(
        ((RuleList2)this.e)
        .getRulesList());
    }
    
    @Override
    public int getRulesCount()
    {
      return this.e
        .getRulesCount();
    }
    
    @Override
    public Rule2 getRules(int index)
    {
      return this.e
        .getRules(index);
    }
    
    public Builder setRule(int index, Rule2 value)
    {
      sg();
      
      RuleList2.setRuleAt(this.e, index, value);
      return this;
    }
    
    public Builder setRule(int index, Rule2.Builder builderForValue)
    {
      sg();
      
      RuleList2.setRuleAt(this.e, index, builderForValue
        .build());
      return this;
    }
    
    public Builder addRule(Rule2 value)
    {
      sg();
      
      RuleList2.addRule(this.e, value);
      return this;
    }
    
    public Builder addRuleAt(int index, Rule2 value)
    {
      sg();
      
      RuleList2.addRuleAt(this.e, index, value);
      return this;
    }
    
    public Builder addRule(Rule2.Builder builderForValue)
    {
      sg();
      
      RuleList2.addRule(this.e, builderForValue
        .build());
      return this;
    }
    
    public Builder addRuleAt(int index, Rule2.Builder builderForValue)
    {
      sg();
      
      RuleList2.addRuleAt(this.e, index, builderForValue
        .build());
      return this;
    }
    
    public Builder addAllRules(Iterable<? extends Rule2> values)
    {
      sg();
      
      RuleList2.addAllRules(this.e, values);
      return this;
    }
    
    public Builder clearRules()
    {
      sg();
      
      RuleList2.clearRules(this.e);
      return this;
    }
    
    public Builder removeRules(int index)
    {
      sg();
      
      RuleList2.removeRules(this.e, index);
      return this;
    }
  }
}
