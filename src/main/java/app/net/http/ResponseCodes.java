/*
 * Lists the server status codes that ResponseInterceptor compares each parsed response code
 * against, plus an optional list of extra codes that may be null.
 */
package app.net.http;

import java.util.List;

/**
 * 响应异常状态码
 */

public interface ResponseCodes {

    /**
     * 处理成功，返回数据
     */
    int getOkCode();

    /**
     * 服务异常
     */
    int getServerErrorCode();
    
    /**
     * 该操作需要用户登录才能继续
     */
    int getLoginRequiredCode();
    
    /**
     * 权限不足
     */
    int getForbiddenCode();


    /**
     * 当前维护中
     */
    int getMaintenanceCode();


    /**
     * Token失效
     */
    int getTokenExpiredCode();


    List<Integer> getExtraCodes();

}
