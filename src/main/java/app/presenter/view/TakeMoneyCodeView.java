/*
 * Callbacks for a TakeMoneyCodeDo list, an int count, and errors with an int flag and message.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.TakeMoneyCodeDo;

import java.util.List;

import app.contract.Payload;

public interface TakeMoneyCodeView extends Payload {
    void showCount(int cacheFlag);

    void showError(int cacheFlag, String string);

    void showTakeMoneyCodes(List<TakeMoneyCodeDo> list);
}
