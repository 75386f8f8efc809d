/*
 * Blurs a location fix for privacy. Given a fix and a distance in meters, it either keeps the
 * position, when the fix is already imprecise enough, or shifts it by a random number of
 * 0.0001-degree steps. Each step counts as about 12 m, and the offset stays inside a disc sized
 * from the missing imprecision. The two-location variant keeps the earlier blurred fix while the
 * new one stays within their combined accuracy, so repeated calls do not jitter.
 */
package com.core.location.helper;

import android.graphics.Point;
import android.location.Location;

import com.socks.library.KLog;

import java.util.Random;

public class IndistinctHelp {
    public static final float ONE_UNIT = 0.0001f;
    public static final int ONE_DISTANCE = 12; // 经纬度换算距离 0.0001 ≈ 12m

    // 模糊化地址定位
    public static Location getIndistinctLocation(Location oldLocation, Location newLocation, int distance) {
        // Example: old accuracy 50 and distance 30 pass the first test. With new accuracy 10 and
        // 40 m between the fixes, 60 > 40, so the old fix is kept.
        if (oldLocation.getAccuracy() < distance || oldLocation.getAccuracy() + newLocation.getAccuracy() <= oldLocation.distanceTo(newLocation)) {
            KLog.d(oldLocation.toString());
            KLog.i("getNewsIndistinct oldLocation.getAccuracy()=" + oldLocation.getAccuracy()
                    + "  distanceTo=" + oldLocation.distanceTo(newLocation)
                    + " newLocation.getAccuracy()=" + newLocation.getAccuracy());
            return getIndistinctLocation(newLocation, distance);
        } else {
            return oldLocation;
        }
    }

    // 获取距离误差 distance米内的定位
    // 例如: distance=10 时精度大于8取原值，否则在10米内随机取一个点
    public static Location getIndistinctLocation(Location loc, int distance) {
        // A new Location carrying only provider, time, coordinates and accuracy, so other fields
        // such as speed are not copied.
        Location location = new Location(loc.getProvider());
        float accuracy = loc.getAccuracy();
        // The reported accuracy is never below distance.
        location.setAccuracy(distance);
        location.setTime(loc.getTime());
        if (accuracy > distance * 0.8f) {
            // 精度大于模糊定位距离的80%取原值
            location.setLatitude(loc.getLatitude());
            location.setLongitude(loc.getLongitude());
            if (accuracy > distance) {
                location.setAccuracy(accuracy);
            }
        } else {
            // Example: distance 100 and accuracy 20 give 80 m and a bound of 6. Each axis then
            // moves up to 5 steps, about 60 m.
            Point point = getPoint(distance - accuracy);
            location.setLatitude(loc.getLatitude() + (point.x * ONE_UNIT));
            location.setLongitude(loc.getLongitude() + (point.y * ONE_UNIT));
        }

        return location;
    }

    public static Point getPoint(float distance) {
        // Under 12 m the bound is 0, and the point stays at 0,0 (no offset).
        int bound = (int) (distance / ONE_DISTANCE);
        Random random = new Random(System.currentTimeMillis());
        int x = IndistinctHelp.getRandom(bound, random);
        int y = IndistinctHelp.getRandom(bound, random);
        // Rejection sampling: a point outside the disc of radius bound is drawn again. For
        // example, bound 6 with x=5, y=5 gives 50 > 36, so it is retried.
        if ((x * x + y * y) <= bound * bound) {
            return new Point(x, y);
        }
        // 不满足的重新取值
        return getPoint(distance);
    }

    public static int getRandom(int bound, Random random) {
        // Each component lies in -(bound-1)..bound-1, and zero is likelier since both signs can
        // yield it. A bound of 0 or less gives 0.
        if (bound <= 0) {
            return 0;
        }
        return random.nextBoolean() ? random.nextInt(bound) : -random.nextInt(bound);
    }
}
