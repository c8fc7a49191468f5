package hlgj.jy.xqsj.bean;

import java.io.Serializable;

import hlgj.jy.xqsj.base.BaseResponse;

/**
 * The login reply. It is handed on to the home screen as "uid".
 */
public class LoginBean extends BaseResponse implements Serializable {
    private String adminId;
    private String categoId;
    private String categoName;

    public String getAdminId() {
        return adminId;
    }

    public String getCategoId() {
        return categoId;
    }

    public String getCategoName() {
        return categoName;
    }
}
