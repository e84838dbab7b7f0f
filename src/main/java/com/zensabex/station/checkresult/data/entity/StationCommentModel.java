package com.zensabex.station.checkresult.data.entity;

import com.zensabex.station.main.model.CarOwnerCommentModel;

/**
 * A car owner's comment on a station: the same comment as main.model.CarOwnerCommentModel.
 */
public class StationCommentModel extends CarOwnerCommentModel {
}
