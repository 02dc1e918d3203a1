package app.version;

import rg.r0_2;

public final class ResultVerifier {
  public static void verifyResult(r0_2 extensionRegistryLite) {}
}
