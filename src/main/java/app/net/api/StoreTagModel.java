/*
 * Fetches store tags with requestWithoutParams, so only the storeTag/get path is sent, and passes
 * failure or reply straight to the caller's ResultCallback.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.SysDictItemDo;

import java.util.HashMap;
import java.util.List;

import app.net.http.BaseResultCallback;
import net.melsatia.ResultCallback;
import net.rentarex.NetworkManager;

public class StoreTagModel {
    public void loadStoreTags(AppCompatActivity activity, final ResultCallback<BaseBean<HashMap<String, List<SysDictItemDo>>>> callback) {
        NetworkManager.getInstance().requestWithoutParams(activity, "storeTag/get",
                new BaseResultCallback<BaseBean<HashMap<String, List<SysDictItemDo>>>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<HashMap<String, List<SysDictItemDo>>> data) {
                        callback.onSuccess(data);
                    }
                });
    }
}
