package com.zensabex.station.main.model;

/**
 * The OBD binding of a car; only whether there is one is read.
 */
public class BindOBDModel {
}
