package com.zensabex.station.main.model;

/**
 * The repair and maintenance history of the car records: the same page bean as the mine pages'
 * one, under the name the car records use.
 */
public class ModifyHistoryModelList extends com.zensabex.station.my.data.entity.ModifyHistoryModelList {
}
