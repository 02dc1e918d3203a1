/*
 * Callback receiving an action and a payload, either of which may be null.
 */
package app.dialog;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {
  public void onResult(@Nullable String action, @Nullable String payload);
}
