package com.zensabex.station.checkresult.data.entity;

import com.zensabex.station.main.model.StationListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of M stations to book at.
 */
public class MStationModelList {
    private int pageNo;
    private List<MStationModel> list = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public List<MStationModel> getList() {
        return list;
    }

    /**
     * The M station of main.model.StationListModel with its business status: 0 on holiday, 1 open.
     */
    public static class MStationModel extends StationListModel.MStationModel {
        /**
         * An int, so a missing status reads as 0, the same as on holiday; only 1 means open.
         */
        private int businessStatus;

        public int getBusinessStatus() {
            return businessStatus;
        }
    }
}
