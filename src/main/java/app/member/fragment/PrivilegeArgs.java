/*
 * Bundle keys equal to the literals that FreeMemberPrivilegeFragment writes and reads.
 */
package app.member.fragment;

public final class PrivilegeArgs {

    /**
     * 会员特权的数据
     */
    public static final String DATA_KEY = "PRIVILEGE_DATA";

    /**
     * 会员特权的id
     */
    public static final String ID_KEY = "PRIVILEGE_ID";
}
