/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves. Written from the
 * app's callers: a point of interest of the map's base layer. The stand-in map draws no base
 * layer, so none is ever clicked.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
