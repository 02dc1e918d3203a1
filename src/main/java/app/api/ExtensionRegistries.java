/*
 * Offers one static hook that registers nothing into the given extension registry.
 */
package app.api;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistries {

  /**
   * The empty body leaves the registry unchanged, and a null registry does not fail.
   */
  public static void registerAll(ExtensionRegistryLite registry) {}
}
