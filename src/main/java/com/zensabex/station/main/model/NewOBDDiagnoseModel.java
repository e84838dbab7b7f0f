package com.zensabex.station.main.model;

/**
 * The result of an OBD physical test.
 */
public class NewOBDDiagnoseModel {
}
