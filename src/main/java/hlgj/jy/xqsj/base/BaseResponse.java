package hlgj.jy.xqsj.base;

import http.CodeResult;

/**
 * The reply every request gets: a code, "200" on success, and the server's message.
 */
public class BaseResponse {
    protected String code;
    protected String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return CodeResult.SUCCESS.equals(code);
    }
}
