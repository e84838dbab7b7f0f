package com.zensabex.station.main.model;

/**
 * The car part of the diagnose report: the fields of the car's base information.
 */
public class CarInfoReportModel extends BaseInfoModel {
}
