/*
 * Store dynamic detail callbacks: the detail DTO, its StoreDynamicCommentItem list, a
 * CommentConfig with an int flag, delete and like results, counts, and errors with flag and
 * message.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.CommentConfig;
import com.ralnenor.yixiang.model.StoreDynamicCommentItem;
import com.ralnenor.yixiang.model.StoreDynamicDetailDto;

import java.util.List;

import app.contract.Payload;

public interface StoreDynamicView extends Payload {
    void showDynamicDetail(StoreDynamicDetailDto dto);

    void showComments(List<StoreDynamicCommentItem> list);

    void showError(int cacheFlag, String string);

    void showCount(int cacheFlag);

    void showCommentConfig(int cacheFlag, CommentConfig commentConfig);

    void showDeleteResult(String string);

    void showLikeResult(String string);
}
