/*
 * Reply whose rows describe one repair order: the owner's name and phone, the address, the times
 * and the status as strings. It also holds an audio reference and up to three picture maps. All
 * the getters return the fields directly. rows stays null unless the reply sets it.
 */
package hlgj.jy.xqsj.bean;

import java.util.List;
import java.util.Map;

import hlgj.jy.xqsj.base.BaseResponse;

/**
 * The detail of one repair order; its pictures come as maps holding the address under "IMG".
 */
public class PersonalDetailBean extends BaseResponse {
    private List<RowsEntity> rows;

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity {
        private String userName;
        private String userPhone;
        private String RMHAddress;
        private String rowNum;
        private String createTime;
        private String areaId;
        private String remark;
        private String repairAudio1;
        private String status;
        private String userRepairId;
        /**
         * Each picture is a map whose values are typed Object, so callers must convert them. A
         * picture the reply leaves out stays null.
         */
        private Map<String, Object> repairImg1;
        private Map<String, Object> repairImg2;
        private Map<String, Object> repairImg3;

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getRMHAddress() {
            return RMHAddress;
        }

        public String getRowNum() {
            return rowNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getRemark() {
            return remark;
        }

        public String getRepairAudio1() {
            return repairAudio1;
        }

        public String getStatus() {
            return status;
        }

        public String getUserRepairId() {
            return userRepairId;
        }

        public Map<String, Object> getRepairImg1() {
            return repairImg1;
        }

        public Map<String, Object> getRepairImg2() {
            return repairImg2;
        }

        public Map<String, Object> getRepairImg3() {
            return repairImg3;
        }
    }
}
