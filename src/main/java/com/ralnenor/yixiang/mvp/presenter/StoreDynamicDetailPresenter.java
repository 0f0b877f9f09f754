/*
 * Backs the detail screen of a store dynamic post. It loads the post, pages through its comments,
 * posts a new comment, toggles the like status and forwards a comment-box configuration to
 * StoreDynamicView. Each network method announces itself with showCount and a tag, calls
 * NetworkManager directly, and routes the result either to a view method or to showError with the
 * matching tag. Like and comment share tag 0, the detail load uses 1 and the comment list uses 2.
 * The detail, like and comment callbacks also treat a reply whose isSuccess is false as an error
 * and show the server's message.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.CommentConfig;
import com.ralnenor.yixiang.model.StoreDynamicCommentItem;
import com.ralnenor.yixiang.model.StoreDynamicDetailDto;

import app.util.JsonUtils;
import app.presenter.view.StoreDynamicView;
import app.net.api.StoreCommentHelper;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

import java.util.HashMap;

import app.media.OssConfig;

public class StoreDynamicDetailPresenter extends BasePresenter<StoreDynamicView> {
    private final StoreCommentHelper mRequestMode=new StoreCommentHelper();

    /**
     * Forwards the config to the view with index 0; no request is made.
     */
    public void showEditTextBody(CommentConfig config) {
        if(getMvpView()!=null){
            getMvpView().showCommentConfig(0,config);
        }
    }

    /**
     * Posts the dynamic id to the like-status endpoint. A successful reply goes to
     * showDeleteResult and a rejected one to showError with the server's message, in both cases
     * only while the view is attached.
     */
    public void addFavorite(AppCompatActivity acy, String dynamicId) {
        if(getMvpView()!=null){
            getMvpView().showCount(0);
        }

        HashMap<String, String> map=new HashMap<>();
        map.put("dynamicId",dynamicId);
        NetworkManager.getInstance().post(acy, "storeDynamic/updateLikeStatus", map, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> response) {
                if(getMvpView()!=null){
                    if(response.isSuccess()){
                        getMvpView().showDeleteResult(response.getResult());
                    }else {
                        getMvpView().showError(0,response.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if(getMvpView()!=null){
                    getMvpView().showError(0,errorMsg);
                }

            }
        });
    }

    public void addComment(AppCompatActivity acy, StoreDynamicCommentItem commentItem) {
        if(getMvpView()!=null){
            getMvpView().showCount(0);
        }

        // The comment item is serialized to a JSON body with the shared Gson from JsonUtils and
        // sent with postJson, unlike the form-map requests elsewhere. The view receives the
        // server's result through showLikeResult.
        NetworkManager.getInstance().postJson(acy, "storeDynamicComment/comment", JsonUtils.getGson().toJson(commentItem), new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> response) {
                if(getMvpView()!=null){
                    if(response.isSuccess()){
                        getMvpView().showLikeResult(response.getResult());
                    }else {
                        getMvpView().showError(0,response.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if(getMvpView()!=null){
                    getMvpView().showError(0,errorMsg);
                }
            }
        });
    }

    /**
     * Loads one post by its id under tag 1, sending the id as a query parameter.
     */
    public void getDynamicDetail(AppCompatActivity acy, String dynamicId) {
        if(getMvpView()!=null){
            getMvpView().showCount(1);
        }
        HashMap<String, String> map=new HashMap<>();
        map.put("dynamicId",dynamicId);

        NetworkManager.getInstance().get(acy, "storeDynamic/dynamicDetailById", map, new BaseResultCallback<BaseBean<StoreDynamicDetailDto>>() {
            @Override
            public void success(BaseBean<StoreDynamicDetailDto> response) {
                if(getMvpView()!=null){
                    // A successful reply with a null result is also handled as an error, so
                    // showDynamicDetail is never called with null; the message shown then comes
                    // from the server reply.
                    if(response.isSuccess()&&response.getResult()!=null){
                        getMvpView().showDynamicDetail(response.getResult());
                    }else {
                        getMvpView().showError(1,response.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if(getMvpView()!=null){
                    getMvpView().showError(1,errorMsg);
                }

            }
        });
    }

    /**
     * Requests one page of comments for the post. The page size is fixed by OssConfig.pageSize, so
     * callers choose only the page number.
     */
    public void getCommentList(AppCompatActivity acy, int pageNo, String dynamicId) {
        if(getMvpView()!=null){
            getMvpView().showCount(2);
        }
        HashMap<String, String> map=new HashMap<>();
        map.put("pageNo",String.valueOf(pageNo));
        map.put("pageSize",OssConfig.pageSize+"");
        map.put("dynamicId",dynamicId);
        NetworkManager.getInstance().get(acy, "storeDynamicComment/commentList", map, new BaseResultCallback<BaseBean<BaseListBean<StoreDynamicCommentItem>>>() {
            @Override
            public void success(BaseBean<BaseListBean<StoreDynamicCommentItem>> response) {
                // Only the records of the page are handed to the view; other fields of the
                // BaseListBean are dropped.
                getMvpView().showComments(response.getResult().getRecords());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                getMvpView().showError(2,errorMsg);
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    /**
     * Adds the same test2 string after the base class has saved its state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }
}
