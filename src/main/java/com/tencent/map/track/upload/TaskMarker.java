/*
 * Empty interface that declares no methods.
 */
package com.tencent.map.track.upload;

public interface TaskMarker {
}
