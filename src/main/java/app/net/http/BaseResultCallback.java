/*
 * Adapts the network callback to BaseBean responses. onSuccess passes a bean whose isSuccess() is
 * true to the subclass's success. A failure flag, or any exception thrown while handling the bean
 * (including one from success itself or a null bean), becomes a toast plus a call to onFail.
 * onFail parses the error text as an ErrorResponse. Only for one exact token-expiry message does
 * it show that text and post an "isLogin"=false event; text that isn't valid JSON is shown as a
 * toast.
 */
package app.net.http;

import com.google.gson.JsonSyntaxException;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ErrorResponse;

import net.rentarex.ResponseCallback;
import app.event.BusEvent;
import app.util2.EventBusHelper;
import app.util2.ToastUtils;
import app.util.JsonUtils;
import module.learn.common.base.BaseApplication;

public abstract class BaseResultCallback<T extends BaseBean> extends ResponseCallback<T> {

    @Override
    public void onFail(int errorCode, String errorMsg) {
        try {
            ErrorResponse errorResponse = JsonUtils.getGson().fromJson(errorMsg, ErrorResponse.class);
            // The check compares the exact message text, not an error code. Any other message is
            // ignored without a toast.
            if(errorResponse != null && "Token失效，请重新登录".equals(errorResponse.getMessage())) {
                ToastUtils.showToast(BaseApplication.getAppContext(),errorResponse.getMessage());
                EventBusHelper.postEvent(new BusEvent<>("isLogin", false));
            }
        }catch (JsonSyntaxException e){
            ToastUtils.showToast(BaseApplication.getInstance(), errorMsg);
        }
    }

    abstract public void success(T t);

    @Override
    public void onSuccess(T t) {
        try {
            if (t.isSuccess()){
                success(t);
            }else{
                ToastUtils.showToast(BaseApplication.getInstance(),t.getMessage());
                onFail(t.getCode(), t.getMessage());
            }
        }catch (Exception e){
            ToastUtils.showToast(BaseApplication.getInstance(), "服务器异常");
            onFail(500, "服务器异常");
        }

    }
}
