/*
 * Store comment callbacks: AppraiseDto lists, a CommentConfig with an int flag, delete and like
 * results, invite shopping notices, loading end, notices and two error forms.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.AppraiseDto;
import com.ralnenor.yixiang.model.CommentConfig;
import com.ralnenor.yixiang.model.InviteFriendShoppingNoticeDto;

import java.util.List;

import app.contract.Payload;

public interface StoreCommentView extends Payload {
    /**
     * AppraiseDto is also the item type IdeaModel.loadFollowIdeas pages through.
     */
    void showAppraises(List<AppraiseDto> dtos);

    void showError(int cacheFlag, String string);

    void showCommentConfig(int cacheFlag,CommentConfig commentConfig);

    void showDeleteResult(String formCode);

    void showLikeResult(String formCode);

    void hideLoading();

    void showNotice(String string);

    void showInviteNotices(List<InviteFriendShoppingNoticeDto> list);

    void showCommentError(String string);
}
