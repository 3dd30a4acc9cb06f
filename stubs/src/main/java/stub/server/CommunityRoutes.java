// Stand-in server routes: the Discover tab's articles (the provider's "store" articles and the
// shops' articles) with their comments, likes, complaints, shares and share rewards, and the
// welfare cards listed by city.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.server.StandInServer.Call;
import stub.server.StandInServer.Fail;

final class CommunityRoutes {

    /** The page a shared article opens. */
    private static final String SHARE_PAGE = "https://www.shopapp.example/small-store/article";

    private CommunityRoutes() {
    }

    static void register(StandInServer server) {
        for (String source : new String[]{"store", "shop"}) {
            String base = "store-api/marketingCircle" + ("store".equals(source) ? "Store" : "Shop") + "/";
            // 已发布的文章，新的在前
            server.on(base + ("store".equals(source) ? "findStoreArticleListApi" : "findShopArticleListApi"), call -> {
                String providerId = call.param("providerId", "");
                String state = call.param("state", "1");
                List<JsonElement> sorted = new ArrayList<>();
                call.store.where(table(source), a -> a.get("providerId").getAsString().equals(providerId)
                        && a.get("state").getAsString().equals(state)).forEach(sorted::add);
                sorted.sort(Comparator.comparing((JsonElement a) -> a.getAsJsonObject().get("createDate").getAsString()).reversed());
                JsonArray rows = new JsonArray();
                for (JsonElement article : sorted) {
                    rows.add(view(call.store, source, article.getAsJsonObject()));
                }
                return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
            });
            // 文章详情：带关联商品，阅读数加一
            server.on(base + ("store".equals(source) ? "findStoreArticleById" : "findShopArticleById"), call -> {
                JsonObject article = article(call.store, source, call.param("id"));
                article.addProperty("viewNum", article.get("viewNum").getAsInt() + 1);
                return view(call.store, source, article);
            });
            // 评论及其回复，新的在前
            server.on(base + "findCommentAndReply", call -> {
                String articleId = article(call.store, source, call.param("articleId")).get("id").getAsString();
                List<JsonElement> sorted = new ArrayList<>();
                call.store.where("articleComments", c -> c.get("source").getAsString().equals(source)
                        && c.get("articleId").getAsString().equals(articleId)).forEach(sorted::add);
                sorted.sort(Comparator.comparing((JsonElement c) -> c.getAsJsonObject().get("createDate").getAsString()).reversed());
                JsonArray rows = new JsonArray();
                sorted.forEach(rows::add);
                return rows;
            });
            server.on(base + ("store".equals(source) ? "addStoreComment" : "addShopComment"), call -> {
                JsonObject article = article(call.store, source, call.param("articleId"));
                JsonObject comment = written(call, "commentId");
                comment.addProperty("source", source);
                comment.add("articleId", article.get("id"));
                comment.add("shopId", article.get("shopId"));
                comment.add("commentReplyList", new JsonArray());
                call.store.table("articleComments").add(comment);
                article.addProperty("commentNum", article.get("commentNum").getAsInt() + 1);
                return true;
            });
            server.on(base + ("store".equals(source) ? "addStoreCommentReply" : "addShopCommentReply"), call -> {
                JsonObject comment = call.store.find("articleComments", "commentId", call.param("commentId", ""));
                if (comment == null || !comment.get("source").getAsString().equals(source)) {
                    throw new Fail("COMMENT-NOT-EXIST", "评论不存在");
                }
                JsonObject reply = written(call, "replyId");
                reply.add("commentId", comment.get("commentId"));
                reply.add("shopId", comment.get("shopId"));
                comment.getAsJsonArray("commentReplyList").add(reply);
                return true;
            });
            server.on(base + "addPraiseNum", call -> {
                JsonObject article = article(call.store, source, call.param("articleId"));
                article.addProperty("praiseNum", article.get("praiseNum").getAsInt() + 1);
                return true;
            });
            // 投诉：记下来由后台处理
            server.on(base + "addComplainApi", call -> {
                JsonObject complaint = call.body.deepCopy();
                complaint.addProperty("source", source);
                complaint.addProperty("createDate", Store.now());
                call.store.table("articleComplaints").add(complaint);
                return null;
            });
            server.on(base + ("store".equals(source) ? "getMarketingCircleStoreShareUrl" : "getMarketingCircleShopUrl"), call -> {
                JsonObject article = article(call.store, source, call.param("articleId"));
                JsonObject data = new JsonObject();
                data.addProperty("shareUrl", SHARE_PAGE + "?type=" + source + "&id=" + article.get("id").getAsString());
                return data;
            });
        }

        // 店铺文章分享有奖：每次分享记一次；未用于抽取的分享数够 shareGetNum 时可抽一次，
        // 每人最多 perMaxNum 次、每天 dayGetNum 次，奖励的玩币（分）记入余额
        server.on("store-api/marketingCircleShop/addShareNum", call -> {
            JsonObject article = article(call.store, "shop", call.param("articleId"));
            JsonObject share = new JsonObject();
            share.addProperty("customerId", WalletRoutes.customer(call.store, call.param("customerId")).get("customerId").getAsString());
            share.add("articleId", article.get("id"));
            share.addProperty("createDate", Store.now());
            call.store.table("articleShares").add(share);
            article.addProperty("shareNum", article.get("shareNum").getAsInt() + 1);
            return null;
        });
        server.on("store-api/marketingCircleShop/myShareRecord", call -> {
            JsonObject article = article(call.store, "shop", call.param("articleId"));
            String customerId = call.param("customerId", "");
            int unused = shares(call.store, customerId, article)
                    - draws(call.store, customerId, article, "").size() * reward(article).get("shareGetNum").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("shareNum", unused);
            return data;
        });
        // 没有奖励的文章答全零
        server.on("store-api/marketingCircleShop/findShopArticleReward", call -> {
            JsonObject article = article(call.store, "shop", call.param("articleId"));
            return article.has("reward") ? reward(article) : new JsonObject();
        });
        server.on("store-api/marketingCircleShop/drawReward", call -> {
            JsonObject article = article(call.store, "shop", call.param("articleId"));
            JsonObject customer = WalletRoutes.customer(call.store, call.param("customerId"));
            String customerId = customer.get("customerId").getAsString();
            JsonObject reward = reward(article);
            int drawn = draws(call.store, customerId, article, "").size();
            if (drawn >= reward.get("perMaxNum").getAsInt() || reward.get("haveGetNum").getAsInt() >= reward.get("getNum").getAsInt()) {
                throw new Fail("REWARD-NOT-ENOUGH", "抽取机会已用完");
            }
            if (draws(call.store, customerId, article, LocalDate.now().toString()).size() >= reward.get("dayGetNum").getAsInt()) {
                throw new Fail("REWARD-DAY-LIMIT", "今日抽取次数已用完");
            }
            if (shares(call.store, customerId, article) < (drawn + 1) * reward.get("shareGetNum").getAsInt()) {
                throw new Fail("SHARE-NOT-ENOUGH", "有效分享次数不足");
            }
            int amount = reward.get("beiBiAmount").getAsInt();
            JsonObject draw = new JsonObject();
            draw.addProperty("customerId", customerId);
            draw.add("articleId", article.get("id"));
            draw.addProperty("amount", amount);
            draw.addProperty("createDate", Store.now());
            call.store.table("articleRewards").add(draw);
            reward.addProperty("haveGetNum", reward.get("haveGetNum").getAsInt() + 1);
            customer.addProperty("balance", customer.get("balance").getAsInt() + amount);
            return String.valueOf(amount);
        });

        // 公益：开放中的会员卡，按城市编码与卡名筛选；isGet 表示顾客已持有
        server.on("store-api/vip/type/provider/pageOther", call -> {
            String providerId = call.param("providerId", "");
            String state = call.param("state", "");
            String addressCode = call.param("addressCode", "");
            String name = call.param("name", "");
            String customerId = call.param("customerId", "");
            JsonArray rows = new JsonArray();
            for (JsonElement row : call.store.where("vipTypes", card -> card.get("providerId").getAsString().equals(providerId)
                    && (state.isEmpty() || card.get("state").getAsString().equals(state))
                    && (addressCode.isEmpty() || card.get("addressCode").getAsString().equals(addressCode))
                    && card.get("name").getAsString().contains(name))) {
                JsonObject card = row.getAsJsonObject().deepCopy();
                String id = card.get("id").getAsString();
                boolean owned = call.store.where("customerVips", v -> v.get("customerId").getAsString().equals(customerId)
                        && v.get("vipTypeId").getAsString().equals(id)).size() > 0;
                card.addProperty("isGet", owned ? "1" : "0");
                rows.add(card);
            }
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });
    }

    private static String table(String source) {
        return "store".equals(source) ? "storeArticles" : "shopArticles";
    }

    private static JsonObject article(Store store, String source, String id) {
        JsonObject article = id == null ? null : store.find(table(source), "id", id);
        if (article == null) {
            throw new Fail("ARTICLE-NOT-EXIST", "文章不存在");
        }
        return article;
    }

    /** The article as the app reads it: its goods in full, and its shop's name and logo. */
    private static JsonObject view(Store store, String source, JsonObject article) {
        JsonObject data = article.deepCopy();
        JsonArray goodsInfo = new JsonArray();
        JsonArray goodsLinks = new JsonArray();
        for (JsonElement goodsNo : article.getAsJsonArray("goodsNoList")) {
            JsonObject goods = GoodsRoutes.goods(store, goodsNo.getAsString());
            goodsInfo.add(goods);
            JsonObject link = new JsonObject();
            link.add("articleId", article.get("id"));
            link.add("goodsNo", goods.get("goodsNo"));
            link.add("goodsImg", goods.get("goodsImg"));
            link.add("shopId", goods.get("shopId"));
            goodsLinks.add(link);
        }
        data.remove("goodsNoList");
        data.add("ofGoodsInfoList", goodsInfo);
        data.add("ofGoodsList", goodsLinks);
        if ("shop".equals(source)) {
            JsonObject shop = ShopRoutes.shop(store, article.get("shopId").getAsString());
            data.add("shopName", shop.get("shopName"));
            data.add("logo", shop.get("logo"));
        }
        return data;
    }

    /** A comment or reply from the body: the writer's name and avatar, the content as sent. */
    private static JsonObject written(Call call, String idField) {
        JsonObject customer = WalletRoutes.customer(call.store, call.param("customerId"));
        JsonObject row = new JsonObject();
        row.addProperty(idField, Long.parseLong(call.store.nextId()));
        row.add("customerId", customer.get("customerId"));
        row.add("username", customer.get("username"));
        row.add("nickName", customer.get("username"));
        row.add("headIcon", customer.get("avatar"));
        row.addProperty("content", call.param("content", ""));
        row.addProperty("state", "1");
        row.addProperty("createDate", Store.now());
        return row;
    }

    private static JsonObject reward(JsonObject article) {
        if (!article.has("reward")) {
            throw new Fail("REWARD-NOT-EXIST", "该文章没有分享奖励");
        }
        return article.getAsJsonObject("reward");
    }

    private static int shares(Store store, String customerId, JsonObject article) {
        String id = article.get("id").getAsString();
        return store.where("articleShares", s -> s.get("customerId").getAsString().equals(customerId)
                && s.get("articleId").getAsString().equals(id)).size();
    }

    /** The customer's draws on the article (on the day given as yyyy-MM-dd, or all). */
    private static JsonArray draws(Store store, String customerId, JsonObject article, String day) {
        String id = article.get("id").getAsString();
        return store.where("articleRewards", r -> r.get("customerId").getAsString().equals(customerId)
                && r.get("articleId").getAsString().equals(id) && r.get("createDate").getAsString().startsWith(day));
    }
}
