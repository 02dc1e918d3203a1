/*
 * Final class with no members of its own, so instances carry no data.
 */
package com.norlebex.greenway.network.model;

public final class MemberTaskResponse {
}
