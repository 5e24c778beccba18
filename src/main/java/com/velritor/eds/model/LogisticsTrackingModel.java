/*
 * Carries one page of tracking records: paging values and a cache time beside a list of TraceModel
 * rows. Each TraceModel holds a trace id, an order number, the buyfrom, isDoor and buyStatus
 * values, the status edit time as text, and an optional AreaUser. The AreaUser holds an area
 * user's identity, contact, managed village and client id. All three levels are nested static
 * classes, each Serializable with a serialVersionUID of 1, so the whole tree can be written with
 * Java serialization when dataList is a serializable list.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 已买货定位跟踪Model
 */
public class LogisticsTrackingModel implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Stored as given; nothing here relates pageIndex and pageSize to totalCount or to the size of
     * dataList.
     */
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    private int cacheTime;
    
    private List<TraceModel> dataList;
    /**
     * Static, so it can be built and deserialized without a LogisticsTrackingModel instance, and
     * it holds no reference back to the page that lists it.
     */
    public static class TraceModel implements Serializable{

        private static final long serialVersionUID = 1L;
        
        /**
         * Null until setAreaUser is called, so callers reading its fields need a null check first.
         */
        private AreaUser areaUser;
        private int traceId;
        private String orderNumber;
        /**
         * buyfrom, isDoor and buyStatus are int codes whose meanings are not defined in this
         * class; an unset one reads 0.
         */
        private int buyfrom;
        /**
         * Kept as text exactly as set; nothing here parses it.
         */
        private String buyStatusEditTime;
        private int isDoor;
        private int buyStatus;

        public int getTraceId() {
            return traceId;
        }

        public void setTraceId(int traceId) {
            this.traceId = traceId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getBuyfrom() {
            return buyfrom;
        }

        public void setBuyfrom(int buyfrom) {
            this.buyfrom = buyfrom;
        }

        public String getBuyStatusEditTime() {
            return buyStatusEditTime;
        }

        public void setBuyStatusEditTime(String buyStatusEditTime) {
            this.buyStatusEditTime = buyStatusEditTime;
        }

        public int getIsDoor() {
            return isDoor;
        }

        public void setIsDoor(int isDoor) {
            this.isDoor = isDoor;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public AreaUser getAreaUser() {
            return areaUser;
        }

        public void setAreaUser(AreaUser areaUser) {
            this.areaUser = areaUser;
        }

        /**
         * Nested inside TraceModel and static, so one can be created on its own and attached with
         * setAreaUser.
         */
        public static class AreaUser implements Serializable{

            private static final long serialVersionUID = 1L;
            private int areauserId;
            private String areauserName;
            private String areauserNickName;
            private String areauserTel;
            /**
             * Held as text, unlike the numeric areauserId, so it can hold non-digit characters and
             * keeps any leading zeros.
             */
            private String areauserNum;
            /**
             * A numeric id held as set; nothing here checks it against any list of villages.
             */
            private int managerVillage;
            private String areauserRemark;
            private String areauserClientId;

            public int getAreauserId() {
                return areauserId;
            }

            public void setAreauserId(int areauserId) {
                this.areauserId = areauserId;
            }

            public String getAreauserName() {
                return areauserName;
            }

            public void setAreauserName(String areauserName) {
                this.areauserName = areauserName;
            }

            public String getAreauserNickName() {
                return areauserNickName;
            }

            public void setAreauserNickName(String areauserNickName) {
                this.areauserNickName = areauserNickName;
            }

            public String getAreauserTel() {
                return areauserTel;
            }

            public void setAreauserTel(String areauserTel) {
                this.areauserTel = areauserTel;
            }

            public String getAreauserNum() {
                return areauserNum;
            }

            public void setAreauserNum(String areauserNum) {
                this.areauserNum = areauserNum;
            }

            public int getManagerVillage() {
                return managerVillage;
            }

            public void setManagerVillage(int managerVillage) {
                this.managerVillage = managerVillage;
            }

            public String getAreauserRemark() {
                return areauserRemark;
            }

            public void setAreauserRemark(String areauserRemark) {
                this.areauserRemark = areauserRemark;
            }

            public String getAreauserClientId() {
                return areauserClientId;
            }

            public void setAreauserClientId(String areauserClientId) {
                this.areauserClientId = areauserClientId;
            }
        }
    }
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public List<TraceModel> getDataList() {
        return dataList;
    }

    /**
     * Stores the caller's list reference; for serialization, the list object must itself be
     * Serializable.
     */
    public void setDataList(List<TraceModel> dataList) {
        this.dataList = dataList;
    }
}
