/*
 * Callbacks receiving dictionary items grouped by string key, the map shape
 * StoreTagModel.loadStoreTags returns, plus loading, toast and error.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.SysDictItemDo;

import java.util.HashMap;
import java.util.List;

import app.contract.Payload;

public interface DictionaryView extends Payload {
    void showDictionaries(HashMap<String, List<SysDictItemDo>> array);

    void hideLoading();

    void showToast(String s);

    void showError(int cacheFlag, String string);
}
