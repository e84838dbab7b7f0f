/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves. Written from the
 * app's callers.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
