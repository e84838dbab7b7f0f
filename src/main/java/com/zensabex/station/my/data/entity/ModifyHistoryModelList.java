/*
 * Holds one page of modification-history entries with its paging counters.
 * CheckModifyListContract's showResultList delivers the object whole. The inner ModifyHistoryModel
 * exposes accessors whose names differ from the fields they read. getCheckHistoryListDemoData
 * builds a separate fixed three-entry list and leaves the list field untouched.
 */
package com.zensabex.station.my.data.entity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ModifyHistoryModelList
{
    private int pageNo;

    private int count;

    private int tempSize;

    private int pageSize;

    /**
     * Starts empty, not null. setList stores whatever list it is given, including null.
     */
    private List<ModifyHistoryModel> list = new ArrayList<>();

    public int getPageNo()
    {
        return pageNo;
    }

    public void setPageNo(int pageNo)
    {
        this.pageNo = pageNo;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public int getTempSize()
    {
        return tempSize;
    }

    public void setTempSize(int tempSize)
    {
        this.tempSize = tempSize;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public List<ModifyHistoryModel> getList()
    {
        return list;
    }

    public void setList(List<ModifyHistoryModel> list)
    {
        this.list = list;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ModifyHistoryModelList;
     * getCheckHistoryListDemoData supplies it implicitly.
     */
    public class ModifyHistoryModel
    {
        private String orderNo;

        /**
         * getId and setId read and write orderNo; there is no separate id field.
         */
        public String getId()
        {
            return orderNo;
        }

        public void setId(String id)
        {
            this.orderNo = id;
        }

        private String vehicleNumber;

        private String testTime;

        private String checkResult;

        private String mname;

        private String fuelType;

        public String getFuelType()
        {
            return fuelType;
        }

        public void setFuelType(String fuelType)
        {
            this.fuelType = fuelType;
        }

        /**
         * Accessor names do not match field names: CarNo maps to vehicleNumber, CheckDate to
         * testTime and CheckStation to mname. Renaming a field therefore silently breaks only the
         * matching pair.
         */
        public String getCarNo()
        {
            return vehicleNumber;
        }

        public void setCarNo(String carNo)
        {
            this.vehicleNumber = carNo;
        }

        public String getCheckDate()
        {
            return testTime;
        }

        public void setCheckDate(String checkDate)
        {
            this.testTime = checkDate;
        }

        public String getCheckResult()
        {
            return checkResult;
        }

        public void setCheckResult(String checkResult)
        {
            this.checkResult = checkResult;
        }

        public String getCheckStation()
        {
            return mname;
        }

        public void setCheckStation(String checkStation)
        {
            this.mname = checkStation;
        }
    }

    /**
     * 获取假数据
     *
     * @return
     */
    public List<ModifyHistoryModel> getCheckHistoryListDemoData()
    {
        // A new LinkedList is built on every call, so callers may modify it without affecting the
        // list field or later calls. fuelType and orderNo stay null in all three entries.
        List<ModifyHistoryModel> list = new LinkedList<>();
        ModifyHistoryModel model = new ModifyHistoryModel();
        model.setCarNo("京KZV587");
        model.setCheckDate("2018.8.21");
        model.setCheckResult("不合格");
        model.setCheckStation("示例检测站");
        list.add(model);


        ModifyHistoryModel model1 = new ModifyHistoryModel();
        model1.setCarNo("京KZV586");
        model1.setCheckDate("2018.8.22");
        model1.setCheckResult("不合格");
        model1.setCheckStation("示例检测站2");
        list.add(model1);

        ModifyHistoryModel model2 = new ModifyHistoryModel();
        model2.setCarNo("京KZV5868");
        model2.setCheckDate("2018.8.24");
        model2.setCheckResult("不合格");
        model2.setCheckStation("示例检测站3");
        list.add(model2);

        return list;

    }
}
