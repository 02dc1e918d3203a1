package app.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One rule of a RuleList / RuleSet (protobuf-lite message). The lists only hold, copy and
 * serialize rules; no field of a rule is read anywhere, so it carries none.
 */
public final class Rule extends GeneratedMessageLite<Rule, Rule.Builder> implements RuleOrBuilder {

    public static final Rule DEFAULT_INSTANCE = new Rule();

    public static volatile Parser<Rule> PARSER;

    static {
        registerDefaultInstance(Rule.class, DEFAULT_INSTANCE);
    }

    public static Rule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Rule();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Rule> parser = PARSER;
                if (parser == null) {
                    synchronized (Rule.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<Rule, Builder> implements RuleOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
