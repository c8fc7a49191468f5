package hlgj.jy.xqsj.bean;

import java.util.List;

import hlgj.jy.xqsj.base.BaseResponse;

/**
 * The processing log of one repair order: what was done and when.
 */
public class InfoDetailsBean extends BaseResponse {
    private List<RowsEntity> rows;

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity {
        private String remark;
        private String createTime;

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
