/*
 * Provides one static method that takes an ExtensionRegistryLite and returns with no effect.
 */
package app.version;

import com.google.protobuf.ExtensionRegistryLite;

public final class ResultVerifier {
  public static void verifyResult(ExtensionRegistryLite extensionRegistryLite) {}
}
