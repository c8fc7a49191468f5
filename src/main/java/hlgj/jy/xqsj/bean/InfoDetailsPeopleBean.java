/*
 * Reply whose rows each name the property company, its garden phone and service hours, and the
 * repair admin, all as strings. rows has no initializer, so it stays null if the reply never sets
 * it.
 */
package hlgj.jy.xqsj.bean;

import java.util.List;

import hlgj.jy.xqsj.base.BaseResponse;

/**
 * The property company behind a repair order and who repairs it.
 */
public class InfoDetailsPeopleBean extends BaseResponse {
    private List<RowsEntity> rows;

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity {
        private String companyName;
        private String gardenPhone;
        private String gardenServiceTime;
        private String repairAdminName;

        public String getCompanyName() {
            return companyName;
        }

        public String getGardenPhone() {
            return gardenPhone;
        }

        public String getGardenServiceTime() {
            return gardenServiceTime;
        }

        public String getRepairAdminName() {
            return repairAdminName;
        }
    }
}
