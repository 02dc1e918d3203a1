/*
 * Model class with no fields; @Keep preserves it during shrinking.
 */
package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;


@Keep
public final class OrderVipResponse {
}
