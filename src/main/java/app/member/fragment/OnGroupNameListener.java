/*
 * Callback through which a host receives a group name, possibly null.
 */
package app.member.fragment;

import org.jetbrains.annotations.Nullable;

public interface OnGroupNameListener {

    void onGroupName(@Nullable String groupName);
}
