/*
 * Store main callbacks: a title, a position index, a count, a StoreMainDto list, a banner passed
 * as an Android View, notices and errors.
 */
package app.presenter.view;

import android.view.View;

import com.ralnenor.yixiang.model.StoreMainDto;

import java.util.List;

import app.contract.Payload;

public interface StoreMainView extends Payload {
    void showTitle(String s);

    void showPosition(int position);

    void showCount(int cacheFlag);

    void showStoreMains(List<StoreMainDto> list);

    void showBanner(View vBanner);

    void showNotice(String formCode);

    void showError(int cacheFlag, String string);
}
