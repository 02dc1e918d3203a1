package app.api;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** What a RuleList2 message and its builder read: its rules. */
public interface RuleList2OrBuilder extends MessageLiteOrBuilder {
    List<Rule> getRulesList();

    Rule getRules(int index);

    int getRulesCount();
}
