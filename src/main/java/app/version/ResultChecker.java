package app.version;

import rg.r0_2;

public final class ResultChecker {
  public static void checkResult(r0_2 extensionRegistryLite) {}
}
