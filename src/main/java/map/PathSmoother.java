/*
 * Cleans a track of LatLng points in up to three passes: dropping spikes, Kalman-style smoothing,
 * and thinning nearly straight runs. smooth chains all three passes, smoothLocations runs only the
 * smoothing on TencentLocation input, and smoothPoint smooths a single step. The filter state
 * lives in instance fields and carries over between calls; kalmanSmooth resets it for each list
 * but smoothPoint does not, so interleaved calls on one instance affect each other.
 */
package map;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PathSmoother {
    // 迭代次数
    public int iterations = 3;

    // 抽希值
    public float threshold = 0.3F;

    // 距离阈值(到前后点连线距离不小于此值的点会被过滤掉)
    public float distanceThreshold = 10;

    // 增益偏移，可根据实际情况调整
    public double gainBias = 0.0;

    // 预测噪声偏移，可根据实际情况调整
    public double noiseBias = 0.0;

    // 当前经度
    public double currLongitude;

    // 上一次经度
    public double prevLongitude;

    // 经度过程噪声(即系统对于真实状态估计结果的不确定性，值越小，系统对于当前测量值就越信任)
    public double processNoiseLon;

    // 经度预测误差(值越大，系统对于当前测量值就越信任)
    public double errorLon;

    // 预测误差经度
    public double predictedErrorLon;

    // 经度卡尔曼增益
    public double gainLon;

    // 滤波后经度
    public double filteredLongitude;

    // 当前纬度
    public double currLatitude;

    // 上一次纬度
    public double prevLatitude;

    // 纬度过程噪声
    public double processNoiseLat;

    // 纬度预测误差
    public double errorLat;

    // 预测误差纬度
    public double predictedErrorLat;

    // 纬度卡尔曼增益
    public double gainLat;

    // 滤波后纬度
    public double filteredLatitude;

    /**
     * Returns null for a null or empty list, which lets both filters keep their first point
     * unconditionally.
     */
    public static LatLng lastPoint(List<LatLng> points) {
        if (points == null || points.size() == 0) {
            return null;
        }
        return points.get(points.size() - 1);
    }

    public int getIterations() {
        return iterations;
    }

    public float getThreshold() {
        return threshold;
    }

    // 过滤掉到前后点连线距离不小于距离阈值的点
    public List<LatLng> filterOutliers(List<LatLng> points) {
        return removeOutliers(points, this.distanceThreshold);
    }

    /**
     * 根据点到前后点连线的距离来抽稀关键点。减少点数量来优化轨迹显示效果。
     *
     * @param points 待处理的轨迹。
     */
    public List<LatLng> simplify(List<LatLng> points) {
        return keepFarPoints(points, this.threshold);
    }

    // 设置迭代次数,默认3
    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    // 设置抽希值,默认0.3
    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    // 设置距离点过滤值,默认10
    public void setDistanceThreshold(float distanceThreshold) {
        this.distanceThreshold = distanceThreshold;
    }

    /**
     * 外层提供调用方法(包括了过滤和优化轨迹)
     *
     * @param points 待处理轨迹。
     */
    public List<LatLng> smooth(List<LatLng> points) {
        //去除点噪音点
        List<LatLng> newPoints = filterOutliers(points);

        //卡尔曼优化
        newPoints = kalmanSmooth(newPoints, iterations);

        //拉直抽稀
        newPoints = keepFarPoints(newPoints, threshold);

        //返回优化处理后的轨迹
        return newPoints;
    }

    /**
     * 外层提供调用方法(优化轨迹算法)
     */
    public List<LatLng> smoothLocations(List<TencentLocation> locations) {
        //首先将TencentLocation类型转换为LatLng类型
        List<LatLng> points = new ArrayList<>();
        // No outlier filtering or simplification here. Fewer than 3 locations are returned unsmoothed.
        for (TencentLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        //返回优化处理后的轨迹
        return kalmanSmooth(points, iterations);
    }

    /**
     * 抽稀算法，只保留到前后点连线距离大于抽希值的点(减少轨迹中的点数量来优化轨迹显示效果)
     *
     * @param points    待处理轨迹
     * @param threshold 抽希值
     * @return 返回处理后的轨迹
     */
    private List<LatLng> keepFarPoints(List<LatLng> points, float threshold) {
        // A null list gives null, and a list of two or fewer points is returned as the same
        // instance, unthinned.
        if (points == null) {
            return null;
        }

        if (points.size() <= 2) {
            return points;
        }

        List<LatLng> filterList = new ArrayList<>();

        for (int i = 0; i < points.size(); i++) {
            LatLng lastPoint = lastPoint(filterList);
            LatLng currentPoint = points.get(i);

            // The first and last points are always kept; each middle point is measured against the
            // segment from the last kept point to its raw successor.
            if (lastPoint == null || i == points.size() - 1) {
                filterList.add(currentPoint);
            } else {
                LatLng nextPoint = points.get(i + 1);
                // Example: a point lying exactly on the line between its neighbours has distance 0
                // and is dropped, while one further off the line than threshold is kept.
                if (pointToSegmentDistance(currentPoint, lastPoint, nextPoint) > threshold) {
                    filterList.add(currentPoint);
                }
            }
        }

        return filterList;
    }

    // 卡尔曼滤波平滑算法(减少噪音点数量来优化轨迹显示效果)
    public LatLng smoothPoint(LatLng prevPoint, LatLng currPoint) {
        // Uses and updates the shared error state without resetting it, so consecutive calls
        // continue from the previous step; the first call starts from the resetNoise values
        // because the noise fields begin at 0.
        return applyKalman(prevPoint, currPoint, iterations);
    }

    // 卡尔曼滤波平滑算法(减少噪音点数量来优化轨迹显示效果)
    private List<LatLng> kalmanSmooth(List<LatLng> points, int iterations) {
        List<LatLng> result = new ArrayList<>();

        // Null gives an empty list rather than null, unlike the other two passes, so smooth(null)
        // ends with an empty list.
        if (points == null) {
            return result;
        }

        // 测量点不多于2个不做处理
        if (points.size() <= 2) {
            result.addAll(points);
            return result;
        }

        // Restarts the filter for each list so that one track's error state does not carry into
        // the next.
        resetNoise();

        LatLng prevPoint = points.get(0);
        result.add(prevPoint);
        for (int i = 1; i < points.size(); i++) {
            LatLng currPoint = points.get(i);
            // Each new point is blended toward the previous smoothed point, not the previous raw
            // one, so each step builds on the corrected track.
            LatLng smoothedPoint = applyKalman(prevPoint, currPoint, iterations);
            if (smoothedPoint != null) {
                result.add(smoothedPoint);
                prevPoint = smoothedPoint;
            }
        }

        return result;
    }

    private LatLng applyKalman(LatLng prevPoint, LatLng currPoint, int iterations) {
        // Zero process noise means the fields were never set, so the defaults are loaded on first
        // use.
        if (processNoiseLon == 0 || processNoiseLat == 0) {
            resetNoise();
        }
        LatLng filteredPoint = null;
        if (prevPoint == null || currPoint == null) {
            return filteredPoint;
        }
        // Iterations are clamped to the range 1 to 5, so a count of 0 or less still runs one pass
        // and 10 runs five.
        if (iterations < 1) {
            iterations = 1;
        }
        if (iterations > 5) {
            iterations = 5; // 限制最大迭代次数
        }
        for (int i = 0; i < iterations; i++) {
            // prevPoint stays fixed while currPoint becomes the last result, so each pass pulls
            // the point further toward prevPoint.
            filteredPoint = kalmanUpdate(prevPoint.longitude, currPoint.longitude, prevPoint.latitude, currPoint.latitude);
            currPoint = filteredPoint;
        }

        return filteredPoint;
    }

    private LatLng kalmanUpdate(double prevLng, double currLng, double prevLat, double currLat) {
        this.prevLongitude = prevLng;
        this.currLongitude = currLng;
        // With the defaults, the predicted error is about 0.00115 and the gain about 0.75, so
        // filtered = prev + 0.75 × (curr − prev); if the gain stays near that value, three passes
        // leave roughly 0.43 of the step. With both biases at 0 the gain stays below 1.
        predictedErrorLon = Math.sqrt(processNoiseLon * processNoiseLon + errorLon * errorLon) + noiseBias;
        gainLon = Math.sqrt(predictedErrorLon * predictedErrorLon / (predictedErrorLon * predictedErrorLon + processNoiseLon * processNoiseLon)) + gainBias;
        filteredLongitude = prevLongitude + gainLon * (currLongitude - prevLongitude);
        errorLon = Math.sqrt((1 - gainLon) * predictedErrorLon * predictedErrorLon);

        this.prevLatitude = prevLat;
        this.currLatitude = currLat;
        predictedErrorLat = Math.sqrt(processNoiseLat * processNoiseLat + errorLat * errorLat) + noiseBias;
        gainLat = Math.sqrt(predictedErrorLat * predictedErrorLat / (predictedErrorLat * predictedErrorLat + processNoiseLat * processNoiseLat)) + gainBias;
        filteredLatitude = prevLatitude + gainLat * (currLatitude - prevLatitude);
        errorLat = Math.sqrt((1 - gainLat) * predictedErrorLat * predictedErrorLat);

        return new LatLng(filteredLatitude, filteredLongitude);
    }

    // 计算点到线段的距离
    public static double pointToSegmentDistance(LatLng point, LatLng segment1, LatLng segment2) {
        // Works in raw degrees, with longitude as x and latitude as y, to find the closest point
        // on the segment; only the final distance uses MapUtils.calculateDistance.
        double x = point.longitude;
        double y = point.latitude;

        double x1 = segment1.longitude;
        double y1 = segment1.latitude;

        double x2 = segment2.longitude;
        double y2 = segment2.latitude;

        double A = x - x1;
        double B = y - y1;
        double C = x2 - x1;
        double D = y2 - y1;

        double dot = A * C + B * D;
        double lenSq = C * C + D * D;
        // Example: point (1,1) against segment (0,0)-(2,0) gives dot 2, lenSq 4 and param 0.5, so
        // the closest point is (1,0).
        double param = dot / lenSq;

        double xx, yy;

        // The equality test catches a zero-length segment, where lenSq is 0 and param is NaN or
        // infinite, so the distance is measured to that single point.
        if (param < 0 || (x1 == x2 && y1 == y2)) {
            xx = x1;
            yy = y1;
        } else if (param > 1) {
            xx = x2;
            yy = y2;
        } else {
            xx = x1 + param * C;
            yy = y1 + param * D;
        }

        // yy is the latitude and xx the longitude of the closest point, matching the
        // latitude-then-longitude order of the first pair.
        return MapUtils.calculateDistance(point.latitude, point.longitude, yy, xx);
    }

    // 根据距离阈值过滤异常点(到前后点连线的距离不小于距离阈值则认为是异常点)
    private List<LatLng> removeOutliers(List<LatLng> points, float threshold) {
        // Same walk as keepFarPoints with the test reversed: a middle point is kept only when it
        // is strictly closer than threshold to the line from the last kept point to its raw
        // successor.
        if (points == null) {
            return null;
        }

        if (points.size() <= 2) {
            return points;
        }

        List<LatLng> filterList = new ArrayList<>();

        for (int i = 0; i < points.size(); i++) {
            LatLng lastPoint = lastPoint(filterList);
            LatLng currentPoint = points.get(i);

            if (lastPoint == null || i == points.size() - 1) {
                filterList.add(currentPoint);
            } else {
                LatLng nextPoint = points.get(i + 1);
                // Example: for A, B, C where B is 50 units from line AC and threshold is 10, B is
                // dropped and C is kept as the last point; a dropped point also stops being the
                // reference for the point after it.
                if (pointToSegmentDistance(currentPoint, lastPoint, nextPoint) < threshold) {
                    filterList.add(currentPoint);
                }
            }
        }

        return filterList;
    }

    // 重置噪声参数
    private void resetNoise() {
        // 经度过程噪声(即系统对于真实状态估计结果的不确定性，值越小，系统对于当前测量值就越信任)
        processNoiseLon = 0.001;

        // 纬度过程噪声
        processNoiseLat = 0.001;

        // 经度预测误差(值越大，系统对于当前测量值就越信任)
        errorLon = 0.0005698402909980532;

        // 纬度预测误差
        errorLat = 0.0005698402909980532;
    }
}
