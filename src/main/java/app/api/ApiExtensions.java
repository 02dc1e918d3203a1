/*
 * Declares one extension whose value type is MessageOption, registered under field number 72295728
 * on rg.a0_2.d0_2, and a method that adds it to the supplied registry.
 */
package app.api;

import rg.p4_2;

public final class ApiExtensions {
  // Field number of MESSAGE_EXTENSION.
  public static final int VERSION = 72295728;
  public static final rg.h1_2.h_2<
      rg.a0_2.d0_2,
      MessageOption> MESSAGE_EXTENSION =
    rg.h1_2.a(
        rg.a0_2.d0_2.Mg(), MessageOption.getDefaultInstance(), MessageOption.getDefaultInstance(), null, 72295728, p4_2.b.MESSAGE, MessageOption.class);

  public static void registerAllExtensions(rg.r0_2 registry) {
    registry.a(MESSAGE_EXTENSION);
  }
}
