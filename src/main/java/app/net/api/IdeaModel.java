/*
 * Issues idea-related server requests: posting a CommentItem, giving a like to an idea by id, and
 * paging through the idea/followIdeas list of AppraiseDto items. Each method sends through the
 * NetworkManager singleton, tied to the given activity. It relays either the BaseResultCallback's
 * failure code and message or the typed BaseBean to the caller's ResultCallback, passing the same
 * object on.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.AppraiseDto;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.CommentItem;

import java.util.HashMap;

import app.net.http.BaseResultCallback;
import net.melsatia.ResultCallback;
import app.util.JsonUtils;
import net.rentarex.NetworkManager;

public class IdeaModel {
    public void postComment(AppCompatActivity activity, CommentItem commentItem, final ResultCallback<BaseBean<String>> callback) {
        // The whole CommentItem is serialized with the shared Gson and sent as a JSON body through
        // requestJson. The other two methods send string key-value maps instead.
        NetworkManager.getInstance().requestJson(activity, "ideaComment/comment", JsonUtils.getGson().toJson(commentItem),
                new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<String> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    public void giveLike(AppCompatActivity activity, String ideaId, final ResultCallback<BaseBean<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ideaId", ideaId);
        // Goes through requestParams with a single ideaId entry; the reply is typed to carry only
        // a String payload.
        NetworkManager.getInstance().requestParams(activity, "praise/giveALike", params,
                new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<String> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    public void loadFollowIdeas(AppCompatActivity activity, int pageSize, int pageNo, final ResultCallback<BaseBean<BaseListBean<AppraiseDto>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The map holds only strings, so the paging ints are turned into decimal text by
        // concatenation; for example pageSize 10 and pageNo 1 become "10" and "1".
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        NetworkManager.getInstance().requestParams(activity, "idea/followIdeas", params,
                new BaseResultCallback<BaseBean<BaseListBean<AppraiseDto>>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<BaseListBean<AppraiseDto>> data) {
                        callback.onSuccess(data);
                    }
                });
    }
}
