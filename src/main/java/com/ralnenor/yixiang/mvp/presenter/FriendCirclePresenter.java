/*
 * Loads the followed-ideas feed and invite notices and sends likes, comments and comment deletions
 * for a friend-circle screen. Requests go two ways: through IdeaModel, whose callbacks use
 * onSuccess, and straight through the NetworkManager singleton with BaseResultCallback, whose
 * success method takes the result. Every callback checks that the StoreCommentView is attached
 * before calling it. The first argument to showError tells the view which request failed: 0 for
 * the feed, 1 for a like, 2 for a comment, 3 for a comment deletion and 5 for either notice
 * request.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.AppraiseDto;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.CommentConfig;
import com.ralnenor.yixiang.model.CommentItem;
import com.ralnenor.yixiang.model.InviteFriendShoppingNoticeDto;

import net.melsatia.ResultCallback;
import app.presenter.view.StoreCommentView;
import app.net.api.IdeaModel;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 朋友圈：动态列表、评论、点赞及邀请通知
 */
public class FriendCirclePresenter extends BasePresenter<StoreCommentView> {

    /**
     * Serves the like, comment and feed requests; the comment deletion and both notice requests
     * bypass it and use NetworkManager directly.
     */
    private final IdeaModel mRequestMode = new IdeaModel();

    public void deleteCircle(AppCompatActivity context, String id) {

    }

    /**
     * Only commentId is sent as a POST parameter. The response result goes to showNotice, and
     * failures use error code 3.
     */
    public void deleteComment(AppCompatActivity context, String id, String commentId) {
        HashMap<String, String> paras = new HashMap<>();
        paras.put("commentId", commentId);
        NetworkManager.getInstance().post(context, "ideaComment/delete", paras, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showError(3,message);
            }

            @Override
            public void success(BaseBean<String> map) {
                if(getMvpView()!=null) getMvpView().showNotice(map.getResult());
            }
        });
    }

    /**
     * The like request's result is passed to showDeleteResult, and failures use error code 1.
     */
    public void addFavorite(AppCompatActivity context, String id) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        mRequestMode.giveLike(context, id, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showError(1,message);
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                if(getMvpView()!=null) getMvpView().showDeleteResult(bean.getResult());
            }
        });
    }

    public void deleteFavorite(AppCompatActivity context, String ideaId, String favoriteId) {

    }

    /**
     * The whole CommentItem goes to postComment. Its result goes to showLikeResult, and failures
     * use error code 2.
     */
    public void addComment(AppCompatActivity context, final CommentItem mCurrentItem) {
        if(getMvpView()!=null) getMvpView().hideLoading();
        mRequestMode.postComment(context, mCurrentItem, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showError(2,message);
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                if(getMvpView()!=null) getMvpView().showLikeResult(bean.getResult());
            }
        });
    }

    /**
     * Makes no request; it only forwards the config to the view with slot 0 so the input box can
     * be shown.
     */
    public void showEditTextBody(CommentConfig config) {
        if(getMvpView()!=null) getMvpView().showCommentConfig(0,config);
    }
    /**
     * A GET with no parameters; the list in the result goes straight to showInviteNotices.
     */
    public void getNoticeList(AppCompatActivity context){
        NetworkManager.getInstance().get(context, "inviteFriendShopping/beInvitedInfo", new BaseResultCallback<BaseBean<List<InviteFriendShoppingNoticeDto>>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showError(5,message);
            }

            @Override
            public void success(BaseBean<List<InviteFriendShoppingNoticeDto>> m) {
                if(getMvpView()!=null) getMvpView().showInviteNotices(m.getResult());
            }
        });
    }

    /**
     * Marks invites as read with a PUT holding storeId and fromUid. Failures share code 5 with
     * getNoticeList, so the view cannot tell the two apart by code.
     */
    public void updateNoticeStatus(AppCompatActivity context, String storeId, String id){
        HashMap<String, String> paras = new HashMap<>();
        paras.put("storeId", storeId);
        paras.put("fromUid",id);

        NetworkManager.getInstance().put(context, "inviteFriendShopping/updateReadStatus", paras, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showError(5,message);
            }

            @Override
            public void success(BaseBean<String> m) {
                if(getMvpView()!=null) getMvpView().showCommentError(m.getResult());
            }
        });
    }

    /**
     * offset and page are passed to loadFollowIdeas unchanged.
     */
    public void getIdeaList(AppCompatActivity context, int offset, int page) {
        if(getMvpView()!=null) getMvpView().hideLoading();
        mRequestMode.loadFollowIdeas(context, offset, page, new ResultCallback<BaseBean<BaseListBean<AppraiseDto>>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showError(0,message);
            }

            @Override
            public void onSuccess(BaseBean<BaseListBean<AppraiseDto>> map) {
                // Only the records list of the paged result reaches the view, so getResult() must
                // not be null here.
                if(getMvpView()!=null) getMvpView().showAppraises(map.getResult().getRecords());
            }
        });
    }


    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a fixed value under "test2"; onCreatePresenter here does not read it.
        outState.putString("test2", "test_save2");
    }

}
