/*
 * Provides one static method that takes an ExtensionRegistryLite and returns with no effect.
 */
package app.version;

import com.google.protobuf.ExtensionRegistryLite;

public final class ResultChecker {
  public static void checkResult(ExtensionRegistryLite extensionRegistryLite) {}
}
