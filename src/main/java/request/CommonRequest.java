package request;

import com.common.http.bean.BaseReq;

/**
 * A request bean whose path is given by postfix().
 */
public abstract class CommonRequest extends BaseReq {

    public CommonRequest() {
    }

    public abstract String postfix();

    @Override
    public String getUrlPath() {
        // Returned as is, so subclasses give the whole path, with nothing added here.
        return postfix();
    }
}
