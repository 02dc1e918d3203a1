package app.api;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** What a RuleList message and its builder read: its rules. */
public interface RuleListOrBuilder extends MessageLiteOrBuilder {
    List<Rule> getRulesList();

    Rule getRules(int index);

    int getRulesCount();
}
