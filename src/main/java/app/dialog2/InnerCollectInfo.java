/*
 * Holds a collected flag together with a type string and an id string; only the flag can change
 * after construction. equals, hashCode and toString all use the three fields, and copy builds a
 * new instance instead of changing this one.
 */
package app.dialog2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InnerCollectInfo {

  /**
   * The only mutable field. Because equals and hashCode read it, calling setCollected on an
   * instance stored in a hash-based collection changes its hash while it is stored there.
   */
  public boolean isCollected;
  @NotNull
  public final String type;
  @NotNull
  public final String id;

  public final void setCollected(boolean collected) {
    this.isCollected = collected;
  }

  @NotNull
  public final String getId() {
    return this.id;
  }

  @NotNull
  public final String getType() {
    return this.type;
  }

  public final boolean isCollected() {
    return this.isCollected;
  }

  /**
   * isCollected, isCollect and isCollectedFlag all return this same field.
   */
  public final boolean isCollect() {
    return this.isCollected;
  }

  public InnerCollectInfo(boolean isCollected, @NotNull String type, @NotNull String id) {
    this.isCollected = isCollected;
    this.type = type;
    this.id = id;
  }

  // Parameters whose bit is set in mask keep the value of the given instance
  public static InnerCollectInfo copy(InnerCollectInfo info, boolean isCollected, String type, String id, int mask, Object marker) {
    // Example: mask 6 (bits 2 and 4) keeps info's type and id and takes the given isCollected;
    // mask 0 uses all three arguments.
    if ((mask & 1) != 0) {
      isCollected = info.isCollected;
    }

    if ((mask & 2) != 0) {
      type = info.type;
    }

    if ((mask & 4) != 0) {
      id = info.id;
    }

    return info.copy(isCollected, type, id);
  }

  @NotNull
  public final InnerCollectInfo copy(boolean isCollected, @NotNull String type, @NotNull String id) {
    return new InnerCollectInfo(isCollected, type, id);
  }

  public final boolean isCollectedFlag() {
    return this.isCollected;
  }

  @NotNull
  public final String getTypeValue() {
    return this.type;
  }

  @NotNull
  public final String getIdValue() {
    return this.id;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof InnerCollectInfo) {
        InnerCollectInfo info = (InnerCollectInfo) other;
        if (this.isCollected == info.isCollected && Intrinsics.areEqual(this.type, info.type) && Intrinsics.areEqual(this.id, info.id)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Combines the fields as (flag * 31 + type hash) * 31 + id hash, where the flag is 1 or 0 and
    // a null string counts as 0, so equal instances hash equally.
    int collected = this.isCollected ? 1 : 0;
    int result = (collected != 0 ? 1 : collected) * 31;

    String type = this.type;

    result = (result + (type != null ? type.hashCode() : 0)) * 31;
    String id = this.id;

    return result + (id != null ? id.hashCode() : 0);
  }

  @Override
  @NotNull
  public String toString() {
    return "InnerCollectInfo(isCollected=" + this.isCollected + ", type=" + this.type + ", id=" + this.id + ")";
  }
}
