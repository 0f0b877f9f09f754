/*
 * Picker callbacks: a picked AreaDo with an int code, a locate request, or cancellation.
 */
package app.citypicker.listener;

import com.ralnenor.yixiang.db.model.AreaDo;

/**
 * 城市选择结果回调接口
 */

public interface OnPickListener {
    void onPick(int code, AreaDo city);

    void onLocate();
    void onCancel();

}
