/*
 * Supplies the fixed codes used when ResponseInterceptor is built without its own ResponseCodes.
 * Success is 10001. Server error, login required, token expired, maintenance and forbidden are
 * 10002 to 10006, in that order. There are no extra codes.
 */
package app.net.http;

import java.util.List;

public class DefaultResponseCodes implements ResponseCodes {


    @Override
    public int getTokenExpiredCode() {
        return 10004;
    }

    @Override
    public List<Integer> getExtraCodes() {
        return null;
    }

    @Override
    public int getLoginRequiredCode() {
        return 10003;
    }

    @Override
    public int getForbiddenCode() {
        return 10006;
    }

    @Override
    public int getServerErrorCode() {
        return 10002;
    }

    @Override
    public int getMaintenanceCode() {
        return 10005;
    }

    @Override
    public int getOkCode() {
        return 10001;
    }
}
