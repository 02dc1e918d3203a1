/*
 * Holds the argument key under which the membership tier data is stored.
 */
package app.member.fragment;

public final class PrivilegeArgs2 {
    public static final String DATA_KEY = "PRIVILEGE_DATA";
}
