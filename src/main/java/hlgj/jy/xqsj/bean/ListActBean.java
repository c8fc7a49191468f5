/*
 * Reply carrying one page of repair orders, each a row of string fields. Only status, stateName
 * and isState have setters, so a row's state can change in place while every other field stays as
 * the reply set it.
 */
package hlgj.jy.xqsj.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import hlgj.jy.xqsj.base.BaseResponse;

/**
 * One page of a staff member's repair orders.
 */
public class ListActBean extends BaseResponse {
    /**
     * Starts as an empty list rather than null, so getRows can be iterated even if the reply set
     * no rows.
     */
    private List<RowsEntity> rows = new ArrayList<RowsEntity>();

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Serializable, so a single row can be put into an Intent or Bundle as an extra.
     */
    public static class RowsEntity implements Serializable {
        private String userRepairId;
        private String status;
        private String stateName;
        private String isState;
        private String isComment;
        private String createTime;
        private String repairContent;
        private String addr;
        private String repairType;
        private String repairDispatch;
        private String repairPhone;
        private String isAutoSend;

        public String getUserRepairId() {
            return userRepairId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Together with setStateName and setIsState below, these setters are the only way to
         * change a row after it has been read.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getIsState() {
            return isState;
        }

        public void setIsState(String isState) {
            this.isState = isState;
        }

        public String getIsComment() {
            return isComment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRepairContent() {
            return repairContent;
        }

        public String getAddr() {
            return addr;
        }

        public String getRepairType() {
            return repairType;
        }

        public String getRepairDispatch() {
            return repairDispatch;
        }

        public String getRepairPhone() {
            return repairPhone;
        }

        public String getIsAutoSend() {
            return isAutoSend;
        }
    }
}
