/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves. Written from the
 * app's callers: a change of the map status; what it leaves open keeps the current value.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(change.target != null ? change.target : current.target,
                Float.isNaN(change.zoom) ? current.zoom : change.zoom);
    }
}
