/*
 * Part of the stand-in for the app's server: the endpoints of the group, invite and contact screens
 * (my groups, searching a group and applying to join it, the owner's handling of applications,
 * inviting people to shop at a store, matching the phone's contacts and following them). Every
 * answer is computed from the request and the data set.
 */
package server;

import static server.YxServer.fail;
import static server.YxServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class GroupEndpoints {

    static final int OWNER = 2;
    static final int PENDING = 0;
    static final int AGREED = 1;
    static final int REFUSED = 2;

    private final YxServer server;

    GroupEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("group/selectUserJoinStoreByUid", this::myGroups);
        server.endpoints.put("group/searchGroupByCodeOrName", this::search);
        server.endpoints.put("group/applyJoinGroup", this::apply);
        server.endpoints.put("group/getApplyList", this::applyList);
        server.endpoints.put("group/handleApply", this::handleApply);
        server.endpoints.put("inviteFriendShopping/inviteFriendShoppingList", this::inviteList);
        server.endpoints.put("inviteFriendShopping/invite", this::invite);
        server.endpoints.put("inviteFriendShopping/invitedCount", this::invitedCount);
        server.endpoints.put("userAttention/getAddressBook", this::addressBook);
        server.endpoints.put("userAttention/updateAttentionStatus", this::updateAttention);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    /** The membership of that user in that group, or null. */
    private JsonObject member(String groupId, String userId) {
        for (JsonElement row : server.table("groupMembers")) {
            JsonObject member = row.getAsJsonObject();
            if (groupId.equals(text(member, "groupId")) && userId.equals(text(member, "userId"))) {
                return member;
            }
        }
        return null;
    }

    private JsonObject group(String groupId) throws YxServer.Failure {
        JsonObject group = groupId == null ? null : server.find("groups", "groupId", groupId);
        if (group == null) {
            throw fail("组织不存在");
        }
        return group;
    }

    private JsonObject store(String storeId) throws YxServer.Failure {
        JsonObject store = storeId == null ? null : server.find("stores", "storeId", storeId);
        if (store == null) {
            throw fail("店铺不存在");
        }
        return store;
    }

    /** The group as the app's GroupDto reads it, with its owner and its store's code. */
    private JsonObject groupDto(JsonObject group) {
        JsonObject store = server.find("stores", "storeId", text(group, "storeId"));
        JsonObject dto = new JsonObject();
        dto.add("id", group.get("groupId"));
        dto.add("groupName", group.get("groupName"));
        dto.add("groupLogo", group.get("groupLogo"));
        dto.add("storeId", group.get("storeId"));
        dto.add("storeUniqueCode", store.get("uniqueCode"));
        for (JsonElement row : server.table("groupMembers")) {
            if (row.getAsJsonObject().get("groupId").equals(group.get("groupId")) && row.getAsJsonObject().get("role").getAsInt() == OWNER) {
                dto.add("ownerUserId", row.getAsJsonObject().get("userId"));
            }
        }
        return dto;
    }

    /** The user's groups under two titles: the groups of the stores they own, then those they joined. */
    private JsonArray myGroups(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonArray owned = new JsonArray();
        JsonArray joined = new JsonArray();
        for (JsonElement row : server.table("groupMembers")) {
            JsonObject member = row.getAsJsonObject();
            if (!member.get("userId").equals(user.get("userId"))) {
                continue;
            }
            JsonObject group = server.find("groups", "groupId", text(member, "groupId"));
            JsonObject store = server.find("stores", "storeId", text(group, "storeId"));
            JsonObject item = new JsonObject();
            item.add("groupId", group.get("groupId"));
            item.add("groupName", group.get("groupName"));
            item.add("memberRole", member.get("role"));
            item.add("storeId", store.get("storeId"));
            item.add("storeLogo", store.get("storeLogo"));
            item.add("storeName", store.get("storeName"));
            item.add("userId", user.get("userId"));
            (member.get("role").getAsInt() == OWNER ? owned : joined).add(item);
        }
        JsonArray result = new JsonArray();
        for (Object[] section : new Object[][]{{"我的店铺", owned}, {"我加入的店铺", joined}}) {
            if (((JsonArray) section[1]).size() > 0) {
                JsonObject bean = new JsonObject();
                bean.addProperty("title", (String) section[0]);
                bean.add("members", (JsonArray) section[1]);
                result.add(bean);
            }
        }
        return result;
    }

    /** The group whose store has that code, or else the first whose name holds the key. */
    private JsonObject search(YxServer.Request request) throws YxServer.Failure {
        server.requireUser(request);
        String key = request.param("key") == null ? "" : request.param("key").trim();
        if (key.isEmpty()) {
            throw fail("请输入店铺码或组织名称");
        }
        JsonObject byName = null;
        for (JsonElement row : server.table("groups")) {
            JsonObject group = row.getAsJsonObject();
            JsonObject store = server.find("stores", "storeId", text(group, "storeId"));
            if (key.equalsIgnoreCase(text(store, "uniqueCode"))) {
                return groupDto(group);
            }
            if (byName == null && text(group, "groupName").contains(key)) {
                byName = group;
            }
        }
        if (byName == null) {
            throw fail("未找到该组织");
        }
        return groupDto(byName);
    }

    /** Files the user's application to the group, unless they are in it or already wait on one. */
    private String apply(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject group = group(request.param("groupId"));
        String userId = user.get("userId").getAsString();
        if (member(group.get("groupId").getAsString(), userId) != null) {
            throw fail("您已在该组织中");
        }
        for (JsonElement row : server.table("groupApplies")) {
            JsonObject apply = row.getAsJsonObject();
            if (apply.get("groupId").equals(group.get("groupId")) && userId.equals(text(apply, "applicantUid"))
                    && apply.get("handleStatus").getAsInt() == PENDING) {
                throw fail("已提交申请，请等待审核");
            }
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("applyId", UUID.randomUUID().toString());
        apply.add("groupId", group.get("groupId"));
        apply.addProperty("applicantUid", userId);
        apply.addProperty("handleStatus", PENDING);
        apply.addProperty("createTime", now());
        server.table("groupApplies").add(apply);
        return apply.get("applyId").getAsString();
    }

    /** The applications to the groups that the user owns, newest first, with the applicant. */
    private JsonArray applyList(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        List<JsonObject> applies = new ArrayList<>();
        for (JsonElement row : server.table("groupApplies")) {
            JsonObject apply = row.getAsJsonObject();
            JsonObject owner = member(text(apply, "groupId"), user.get("userId").getAsString());
            if (owner == null || owner.get("role").getAsInt() != OWNER) {
                continue;
            }
            JsonObject applicant = server.find("users", "userId", text(apply, "applicantUid"));
            JsonObject dto = new JsonObject();
            dto.add("applyId", apply.get("applyId"));
            dto.add("applicantUid", apply.get("applicantUid"));
            dto.add("avatar", applicant.get("avatar"));
            dto.add("nickName", applicant.get("nickName"));
            dto.add("groupId", apply.get("groupId"));
            dto.add("groupName", server.find("groups", "groupId", text(apply, "groupId")).get("groupName"));
            dto.add("handleStatus", apply.get("handleStatus"));
            dto.add("createTime", apply.get("createTime"));
            applies.add(dto);
        }
        applies.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
        JsonArray result = new JsonArray();
        applies.forEach(result::add);
        return result;
    }

    /** The group's owner agrees to (1) or refuses (2) a waiting application; agreeing makes the applicant a member. */
    private JsonObject handleApply(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject apply = request.param("id") == null ? null : server.find("groupApplies", "applyId", request.param("id"));
        if (apply == null) {
            throw fail("申请不存在");
        }
        JsonObject group = group(text(apply, "groupId"));
        JsonObject owner = member(text(apply, "groupId"), user.get("userId").getAsString());
        if (owner == null || owner.get("role").getAsInt() != OWNER) {
            throw fail("无权处理该申请");
        }
        if (apply.get("handleStatus").getAsInt() != PENDING) {
            throw fail("该申请已处理");
        }
        int status = request.intParam("handleStatus", -1);
        if (status != AGREED && status != REFUSED) {
            throw fail("处理状态有误");
        }
        apply.addProperty("handleStatus", status);
        if (status == AGREED && member(text(apply, "groupId"), text(apply, "applicantUid")) == null) {
            JsonObject member = new JsonObject();
            member.add("groupId", apply.get("groupId"));
            member.add("userId", apply.get("applicantUid"));
            member.addProperty("role", 0);
            member.addProperty("lastReadTime", now());
            server.table("groupMembers").add(member);
        }
        return groupDto(group);
    }

    /** Whether the user is in any group of the store. */
    private boolean inStoreGroup(JsonObject store, String userId) {
        for (JsonElement row : server.table("groups")) {
            if (row.getAsJsonObject().get("storeId").equals(store.get("storeId"))
                    && member(text(row.getAsJsonObject(), "groupId"), userId) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A page of the people the user may invite to the store: everyone else not yet in its groups,
     * ranked by what they paid for their orders, the most first.
     */
    private JsonObject inviteList(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject store = store(request.param("storeId"));
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement row : server.table("users")) {
            JsonObject other = row.getAsJsonObject();
            String userId = other.get("userId").getAsString();
            if (other.get("userId").equals(user.get("userId")) || inStoreGroup(store, userId)) {
                continue;
            }
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement o : server.table("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (userId.equals(text(order, "userId")) && order.has("paymentTime")) {
                    amount = amount.add(order.get("orderAmount").getAsBigDecimal());
                }
            }
            JsonObject dto = new JsonObject();
            dto.add("id", other.get("userId"));
            dto.add("userId", other.get("userId"));
            dto.add("nickName", other.get("nickName"));
            dto.add("avatar", other.get("avatar"));
            dto.addProperty("amount", amount);
            dto.addProperty("isHideAmount", other.has("isHideAmount") ? other.get("isHideAmount").getAsInt() : 0);
            dto.addProperty("likeCount", other.has("likeCount") ? other.get("likeCount").getAsInt() : 0);
            people.add(dto);
        }
        people.sort((a, b) -> b.get("amount").getAsBigDecimal().compareTo(a.get("amount").getAsBigDecimal()));
        JsonArray rows = new JsonArray();
        for (JsonObject dto : people) {
            dto.addProperty("position", rows.size());
            rows.add(dto);
        }
        return server.page(rows, request);
    }

    /** Invites the chosen people to shop at the store; an invitation already sent stays one. */
    private String invite(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject body = request.json().getAsJsonObject();
        JsonObject store = store(text(body, "storeId"));
        JsonArray uids = body.has("uids") && body.get("uids").isJsonArray() ? body.getAsJsonArray("uids") : new JsonArray();
        if (uids.size() == 0) {
            throw fail("未选择好友");
        }
        for (JsonElement uid : uids) {
            if (server.find("users", "userId", uid.getAsString()) == null || uid.equals(user.get("userId"))) {
                throw fail("好友不存在");
            }
        }
        for (JsonElement uid : uids) {
            if (invited(user, store).contains(uid)) {
                continue;
            }
            JsonObject invitation = new JsonObject();
            invitation.add("fromUid", user.get("userId"));
            invitation.add("toUid", uid);
            invitation.add("storeId", store.get("storeId"));
            invitation.addProperty("createTime", now());
            server.table("invitations").add(invitation);
        }
        return String.valueOf(invited(user, store).size());
    }

    /** The people that the user invited to the store. */
    private JsonArray invited(JsonObject user, JsonObject store) {
        JsonArray uids = new JsonArray();
        for (JsonElement row : server.table("invitations")) {
            JsonObject invitation = row.getAsJsonObject();
            if (invitation.get("fromUid").equals(user.get("userId")) && invitation.get("storeId").equals(store.get("storeId"))) {
                uids.add(invitation.get("toUid"));
            }
        }
        return uids;
    }

    private String invitedCount(YxServer.Request request) throws YxServer.Failure {
        return String.valueOf(invited(server.requireUser(request), store(request.param("storeId"))).size());
    }

    /** The user's follow of that user, or null. */
    private JsonObject attention(JsonObject user, String attentionUid) {
        for (JsonElement row : server.table("userAttentions")) {
            JsonObject attention = row.getAsJsonObject();
            if (attention.get("userId").equals(user.get("userId")) && attentionUid.equals(text(attention, "attentionUid"))) {
                return attention;
            }
        }
        return null;
    }

    /** The users among the phone numbers sent, with the asking user's follow of each. */
    private JsonArray addressBook(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonElement phones = request.json();
        if (!phones.isJsonArray()) {
            throw fail("通讯录有误");
        }
        JsonArray result = new JsonArray();
        for (JsonElement row : server.table("users")) {
            JsonObject other = row.getAsJsonObject();
            if (other.equals(user) || !phones.getAsJsonArray().contains(other.get("phone"))) {
                continue;
            }
            JsonObject attention = attention(user, other.get("userId").getAsString());
            JsonObject dto = new JsonObject();
            dto.add("uid", other.get("userId"));
            dto.add("nickName", other.get("nickName"));
            dto.add("avatar", other.get("avatar"));
            dto.add("phone", other.get("phone"));
            dto.add("attentionId", attention == null ? null : attention.get("id"));
            result.add(dto);
        }
        return result;
    }

    /** Follows the user named by attentionId, or unfollows when already followed; answers the new state. */
    private String updateAttention(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String uid = request.param("attentionId");
        if (uid == null || server.find("users", "userId", uid) == null) {
            throw fail("用户不存在");
        }
        if (uid.equals(user.get("userId").getAsString())) {
            throw fail("不能关注自己");
        }
        JsonObject attention = attention(user, uid);
        if (attention != null) {
            server.table("userAttentions").remove(attention);
            return "0";
        }
        attention = new JsonObject();
        attention.addProperty("id", UUID.randomUUID().toString());
        attention.add("userId", user.get("userId"));
        attention.addProperty("attentionUid", uid);
        attention.addProperty("createTime", now());
        server.table("userAttentions").add(attention);
        return "1";
    }
}
