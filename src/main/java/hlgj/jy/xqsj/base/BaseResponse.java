package hlgj.jy.xqsj.base;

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
        return "200".equals(code);
    }
}
