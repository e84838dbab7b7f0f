package com.zensabex.station.checkresult.data.entity;

/**
 * An emission test record of a car: the same record as main.model.CheckResultModel.
 */
public class CheckResultModel extends com.zensabex.station.main.model.CheckResultModel {
}
