package app.api;

import com.google.protobuf.MessageLiteOrBuilder;

/** What a Rule message and its builder read (the rule lists call none of its fields). */
public interface RuleOrBuilder extends MessageLiteOrBuilder {
}
