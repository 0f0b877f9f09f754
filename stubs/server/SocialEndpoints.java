/*
 * Part of the stand-in for the app's server: the friends circle (ideas of the users one follows,
 * likes, comments, invitations to shop, unread ideas), publishing an idea, one's own ideas, the
 * consumption ranking with its likes, and feedback. Every answer is computed from
 * the request and the data set.
 */
package server;

import static server.YxServer.fail;
import static server.YxServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class SocialEndpoints {

    private final YxServer server;

    SocialEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("idea/followIdeas", this::followIdeas);
        server.endpoints.put("praise/giveALike", this::likeIdea);
        server.endpoints.put("ideaComment/comment", this::comment);
        server.endpoints.put("ideaComment/delete", this::deleteComment);
        server.endpoints.put("idea/clearIdeaUnRead", this::clearUnread);
        server.endpoints.put("inviteFriendShopping/beInvitedInfo", this::invitations);
        server.endpoints.put("inviteFriendShopping/updateReadStatus", this::readInvitations);
        server.endpoints.put("idea/publish", this::publish);
        server.endpoints.put("idea/ideasByUid", this::myIdeas);
        server.endpoints.put("consumptionRank/consumptionData", this::consumptionData);
        server.endpoints.put("consumptionRank/consumptionList", request -> server.page(ranks(server.requireUser(request)), request));
        server.endpoints.put("consumptionRank/updateHideAmountStatus", this::hideAmount);
        server.endpoints.put("consumptionRank/updateLike", this::likeUser);
        server.endpoints.put("consumptionRank/likedMeList", this::likedMe);
        server.endpoints.put("feedback/add", this::feedback);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    /** Rows of a table whose fields have those values (key, value, key, value ...). */
    private List<JsonObject> rows(String table, String... match) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table(table)) {
            JsonObject row = element.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < match.length; i += 2) {
                all &= match[i + 1].equals(text(row, match[i]));
            }
            if (all) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonArray newestFirst(List<JsonObject> rows, String timeKey) {
        rows.sort((a, b) -> text(b, timeKey).compareTo(text(a, timeKey)));
        JsonArray sorted = new JsonArray();
        rows.forEach(sorted::add);
        return sorted;
    }

    private JsonObject user(String userId) {
        return server.find("users", "userId", userId);
    }

    private boolean follows(String userId, String attentionId) {
        return !rows("userAttentions", "userId", userId, "attentionUid", attentionId).isEmpty();
    }

    private JsonObject idea(String ideaId) throws YxServer.Failure {
        JsonObject idea = ideaId == null ? null : server.find("ideas", "ideaId", ideaId);
        if (idea == null) {
            throw fail("动态不存在");
        }
        return idea;
    }

    /** A page of the ideas of the asking user and of the users they follow, newest first, with their
     * writer, pictures, product, likes and comments. */
    private JsonObject followIdeas(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("ideas")) {
            JsonObject idea = element.getAsJsonObject();
            String uid = text(idea, "uid");
            if (uid.equals(me) || follows(me, uid)) {
                rows.add(appraise(idea));
            }
        }
        return server.page(newestFirst(rows, "createTime"), request);
    }

    private JsonObject appraise(JsonObject idea) {
        JsonObject writer = user(text(idea, "uid"));
        JsonObject row = new JsonObject();
        row.add("ideaId", idea.get("ideaId"));
        row.add("ideaContent", idea.get("content"));
        row.add("publisherNickName", writer.get("nickName"));
        row.add("publisherAvatar", writer.get("avatar"));
        row.add("createTime", idea.get("createTime"));
        row.add("address", idea.get("address"));
        row.add("pic", idea.get("pic"));
        row.addProperty("type", idea.has("pic") ? 1 : 0);
        if (idea.has("productId")) {
            JsonObject product = server.find("products", "productId", text(idea, "productId"));
            JsonObject info = new JsonObject();
            info.add("productId", product.get("productId"));
            info.add("productName", product.get("productName"));
            info.add("productMainPic", product.get("productPic"));
            info.add("productDes", product.get("productDes"));
            info.add("storeId", product.get("storeId"));
            info.add("productPrice", idea.get("productPrice"));
            info.add("star", idea.get("star"));
            row.add("ideaProductInfo", info);
        }
        JsonArray favorites = new JsonArray();
        for (JsonObject like : rows("ideaLikes", "ideaId", text(idea, "ideaId"))) {
            JsonObject liker = user(text(like, "userId"));
            JsonObject favorite = new JsonObject();
            favorite.add("favoriteId", like.get("id"));
            favorite.add("favoriteUid", liker.get("userId"));
            favorite.add("favoriteAvatar", liker.get("avatar"));
            favorite.add("favoriteNickName", liker.get("nickName"));
            favorites.add(favorite);
        }
        row.add("favoriteItems", favorites);
        row.addProperty("praiseNum", favorites.size());
        JsonArray comments = new JsonArray();
        rows("ideaComments", "ideaId", text(idea, "ideaId")).forEach(comments::add);
        row.add("commentItems", comments);
        return row;
    }

    /** Likes the idea, or takes the user's like back; answers the like's id, or null when taken back. */
    private String likeIdea(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        JsonObject idea = idea(request.param("ideaId"));
        for (JsonObject like : rows("ideaLikes", "ideaId", text(idea, "ideaId"), "userId", me)) {
            server.table("ideaLikes").remove(like);
            return null;
        }
        JsonObject like = new JsonObject();
        like.addProperty("id", UUID.randomUUID().toString());
        like.add("ideaId", idea.get("ideaId"));
        like.addProperty("userId", me);
        server.table("ideaLikes").add(like);
        return text(like, "id");
    }

    /** Adds the user's comment, or reply (level 1), to the idea; answers its id. */
    private String comment(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject item = request.json().getAsJsonObject();
        JsonObject idea = idea(text(item, "ideaId"));
        if (text(item, "content") == null || text(item, "content").trim().isEmpty()) {
            throw fail("评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", UUID.randomUUID().toString());
        comment.add("ideaId", idea.get("ideaId"));
        comment.add("commentLevel", item.get("commentLevel"));
        comment.add("commentUserId", user.get("userId"));
        comment.add("commentUserNickName", user.get("nickName"));
        comment.add("content", item.get("content"));
        comment.add("toReplyUserId", item.get("toReplyUserId"));
        comment.add("toReplyUserNickName", item.get("toReplyUserNickName"));
        comment.addProperty("createTime", now());
        server.table("ideaComments").add(comment);
        return text(comment, "commentId");
    }

    /** Deletes a comment of the asking user; another's comment is refused. */
    private String deleteComment(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        String commentId = request.param("commentId");
        JsonObject comment = commentId == null ? null : server.find("ideaComments", "commentId", commentId);
        if (comment == null) {
            throw fail("评论不存在");
        }
        if (!me.equals(text(comment, "commentUserId"))) {
            throw fail("只能删除自己的评论");
        }
        server.table("ideaComments").remove(comment);
        return commentId;
    }

    /** Marks every idea of others as read by the asking user (StartEndpoints counts the unread ones). */
    private String clearUnread(YxServer.Request request) throws YxServer.Failure {
        JsonElement me = server.requireUser(request).get("userId");
        for (JsonElement element : server.table("ideas")) {
            JsonObject idea = element.getAsJsonObject();
            if (!idea.has("readBy")) {
                idea.add("readBy", new JsonArray());
            }
            if (!idea.getAsJsonArray("readBy").contains(me)) {
                idea.getAsJsonArray("readBy").add(me);
            }
        }
        return "ok";
    }

    /** The asking user's unread invitations to shop (readStatus not 1), with who invited them to which store. */
    private JsonArray invitations(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        JsonArray result = new JsonArray();
        for (JsonObject invitation : rows("invitations", "toUid", me)) {
            if ("1".equals(text(invitation, "readStatus"))) {
                continue;
            }
            JsonObject store = server.find("stores", "storeId", text(invitation, "storeId"));
            JsonObject notice = new JsonObject();
            notice.add("fromUid", invitation.get("fromUid"));
            notice.add("avatar", user(text(invitation, "fromUid")).get("avatar"));
            notice.add("storeId", store.get("storeId"));
            notice.add("storeName", store.get("storeName"));
            result.add(notice);
        }
        return result;
    }

    /** Marks the asking user's invitations from that user to that store as read; answers how many. */
    private String readInvitations(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        List<JsonObject> invitations = rows("invitations", "toUid", me,
                "fromUid", String.valueOf(request.param("fromUid")), "storeId", String.valueOf(request.param("storeId")));
        invitations.forEach(invitation -> invitation.addProperty("readStatus", 1));
        return String.valueOf(invitations.size());
    }

    /** Publishes the idea of the form field ideaDo with its uploaded pictures; a product must be one
     * of the user's received orders. */
    private String publish(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        JsonObject form = JsonParser.parseString(request.param("ideaDo") == null ? "{}" : request.param("ideaDo")).getAsJsonObject();
        if (text(form, "content") == null || text(form, "content").trim().isEmpty()) {
            throw fail("请输入内容");
        }
        JsonObject idea = new JsonObject();
        idea.addProperty("ideaId", UUID.randomUUID().toString());
        idea.addProperty("uid", me);
        idea.add("content", form.get("content"));
        if (text(form, "productId") != null) {
            boolean bought = false;
            for (JsonObject order : rows("orders", "userId", me, "orderStatus", "3")) {
                for (JsonElement item : order.getAsJsonArray("orderItemInfos")) {
                    bought |= text(form, "productId").equals(text(item.getAsJsonObject(), "productId"));
                }
            }
            if (!bought) {
                throw fail("只能分享已收货的商品");
            }
            idea.add("productId", form.get("productId"));
            idea.add("productPrice", form.get("productPrice"));
            idea.add("star", form.get("star"));
        }
        idea.add("address", form.get("address"));
        List<String> pics = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
            if (file.getKey().startsWith("ideaPics")) {
                pics.add("idea/" + idea.get("ideaId").getAsString() + "-" + (pics.size() + 1) + ".jpg");
            }
        }
        if (!pics.isEmpty()) {
            idea.addProperty("pic", String.join(",", pics));
        }
        idea.add("readBy", new JsonArray());
        idea.addProperty("createTime", now());
        server.table("ideas").add(idea);
        return text(idea, "ideaId");
    }

    /** A page of the asking user's ideas, newest first, dated as the timeline shows them. */
    private JsonObject myIdeas(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject idea : rows("ideas", "uid", me)) {
            JsonObject row = new JsonObject();
            String time = text(idea, "createTime");
            row.add("content", idea.get("content"));
            row.add("pic", idea.get("pic"));
            row.addProperty("createYear", time.substring(0, 4));
            row.addProperty("createMonth", String.valueOf(Integer.parseInt(time.substring(5, 7))));
            row.addProperty("createDate", time.substring(8, 10));
            row.addProperty("createTime", time);
            rows.add(row);
        }
        return server.page(newestFirst(rows, "createTime"), request);
    }

    /** What a user has paid for in all (orders with a payment time). */
    private BigDecimal paid(String userId) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject order : rows("orders", "userId", userId)) {
            if (order.has("paymentTime")) {
                amount = amount.add(order.get("orderAmount").getAsBigDecimal());
            }
        }
        return amount;
    }

    private static int hidden(JsonObject user) {
        return user.has("isHideAmount") ? user.get("isHideAmount").getAsInt() : 0;
    }

    /** All users by what they paid, most first, with their likes and whether the asker liked them;
     * the amount of a user who hides it is left out. */
    private JsonArray ranks(JsonObject asker) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("users")) {
            JsonObject user = element.getAsJsonObject();
            String userId = text(user, "userId");
            JsonObject rank = new JsonObject();
            rank.addProperty("id", userId);
            rank.addProperty("userId", userId);
            rank.add("nickName", user.get("nickName"));
            rank.add("avatar", user.get("avatar"));
            rank.addProperty("isHideAmount", hidden(user));
            rank.addProperty("paid", paid(userId));
            if (hidden(user) == 0) {
                rank.addProperty("amount", paid(userId));
            }
            rank.addProperty("likeCount", rows("rankLikes", "toUserId", userId).size());
            rank.addProperty("isLiked", !rows("rankLikes", "toUserId", userId, "userId", text(asker, "userId")).isEmpty());
            rows.add(rank);
        }
        rows.sort((a, b) -> b.get("paid").getAsBigDecimal().compareTo(a.get("paid").getAsBigDecimal()));
        JsonArray ranks = new JsonArray();
        for (JsonObject rank : rows) {
            rank.addProperty("position", ranks.size());
            rank.remove("paid");
            ranks.add(rank);
        }
        return ranks;
    }

    /** The most liked and the top paying user, each with the logo of the store they paid most at,
     * the likes the asker got today and whether the asker hides their amount. */
    private JsonObject consumptionData(YxServer.Request request) throws YxServer.Failure {
        JsonObject me = server.requireUser(request);
        JsonArray ranks = ranks(me);
        JsonObject popular = null;
        for (JsonElement rank : ranks) {
            int likes = rank.getAsJsonObject().get("likeCount").getAsInt();
            if (likes > 0 && (popular == null || likes > popular.get("likeCount").getAsInt())) {
                popular = rank.getAsJsonObject();
            }
        }
        JsonObject top = ranks.size() > 0 && paid(text(ranks.get(0).getAsJsonObject(), "userId")).signum() > 0
                ? ranks.get(0).getAsJsonObject() : null;
        JsonObject data = new JsonObject();
        data.add("popularityUser", popular);
        data.addProperty("popularityStoreLogo", popular == null ? null : favouriteStoreLogo(text(popular, "userId")));
        data.add("consumptionUser", top);
        data.addProperty("consumptionStoreLogo", top == null ? null : favouriteStoreLogo(text(top, "userId")));
        String today = now().substring(0, 10);
        int todayLikes = 0;
        for (JsonObject like : rows("rankLikes", "toUserId", text(me, "userId"))) {
            todayLikes += text(like, "likeTime").startsWith(today) ? 1 : 0;
        }
        data.addProperty("todayLikeCount", todayLikes);
        data.addProperty("isHideAmount", hidden(me));
        return data;
    }

    private String favouriteStoreLogo(String userId) {
        String best = null;
        BigDecimal most = BigDecimal.ZERO;
        for (JsonElement element : server.table("stores")) {
            JsonObject store = element.getAsJsonObject();
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject order : rows("orders", "userId", userId, "storeId", text(store, "storeId"))) {
                amount = order.has("paymentTime") ? amount.add(order.get("orderAmount").getAsBigDecimal()) : amount;
            }
            if (amount.compareTo(most) > 0) {
                most = amount;
                best = text(store, "storeLogo");
            }
        }
        return best;
    }

    /** Hides the asking user's amount in the ranking, or shows it again. */
    private String hideAmount(YxServer.Request request) throws YxServer.Failure {
        JsonObject me = server.requireUser(request);
        me.addProperty("isHideAmount", 1 - hidden(me));
        return String.valueOf(hidden(me));
    }

    /** Likes that user in the ranking, or takes the like back. */
    private String likeUser(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        String toUserId = request.param("toUserId");
        if (toUserId == null || user(toUserId) == null) {
            throw fail("用户不存在");
        }
        for (JsonObject like : rows("rankLikes", "userId", me, "toUserId", toUserId)) {
            server.table("rankLikes").remove(like);
            return "0";
        }
        JsonObject like = new JsonObject();
        like.addProperty("userId", me);
        like.addProperty("toUserId", toUserId);
        like.addProperty("likeTime", now());
        server.table("rankLikes").add(like);
        return "1";
    }

    /** A page of who liked the asking user, newest first, and whether the user follows them back. */
    private JsonObject likedMe(YxServer.Request request) throws YxServer.Failure {
        String me = server.requireUser(request).get("userId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject like : rows("rankLikes", "toUserId", me)) {
            JsonObject liker = user(text(like, "userId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(like, "userId") + "-" + text(like, "likeTime"));
            row.add("userId", liker.get("userId"));
            row.add("nickName", liker.get("nickName"));
            row.add("userAvatar", liker.get("avatar"));
            row.addProperty("likeDate", text(like, "likeTime").substring(0, 10));
            row.addProperty("likeTime", text(like, "likeTime").substring(11, 16));
            row.addProperty("isAttention", follows(me, text(liker, "userId")) ? 1 : 0);
            row.add("time", like.get("likeTime"));
            rows.add(row);
        }
        JsonArray sorted = newestFirst(rows, "time");
        sorted.forEach(row -> row.getAsJsonObject().remove("time"));
        return server.page(sorted, request);
    }

    /** Keeps the user's feedback, its content and how many pictures came with it. */
    private String feedback(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw fail("请输入反馈内容");
        }
        int pics = 0;
        for (String name : request.files.keySet()) {
            pics += name.startsWith("feedbackPics") ? 1 : 0;
        }
        JsonObject feedback = new JsonObject();
        feedback.add("userId", user.get("userId"));
        feedback.addProperty("content", content);
        feedback.addProperty("pics", pics);
        feedback.addProperty("createTime", now());
        server.table("feedbacks").add(feedback);
        return "ok";
    }
}
