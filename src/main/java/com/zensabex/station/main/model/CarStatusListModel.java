package com.zensabex.station.main.model;

/**
 * One entry of the OBD car status list.
 */
public class CarStatusListModel {
}
