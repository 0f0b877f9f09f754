/*
 * Callback pair: locating has started, then an int code with the resulting AreaDo.
 */
package app.citypicker.listener;

import com.ralnenor.yixiang.db.model.AreaDo;

public interface LocationListener {

    void onLocating();

    void onLocated(int code, AreaDo location);
}
