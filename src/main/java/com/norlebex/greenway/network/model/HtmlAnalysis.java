package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * One parsed part of an activity's rich-text description, as the server sends it in
 * {@code htmlAnalysis}; the app keeps the list but reads none of its fields.
 */
@Keep
public class HtmlAnalysis implements Serializable {
}
