/*
 * Implemented by anything placed as a map marker, which reports its position through two double
 * getters.
 */
package map;

/**
 * 提供覆盖物的纬度和经度
 */
public interface MarkerCoordinates {

    double getMarkerLongitude();

    double getMarkerLatitude();

}
