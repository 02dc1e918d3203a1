package app.api;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** What a RuleSet message and its builder read: its rules. */
public interface RuleSetOrBuilder extends MessageLiteOrBuilder {
    List<Rule> getRulesList();

    Rule getRules(int index);

    int getRulesCount();
}
