// Stand-in server routes: goods, their specs, videos, reviews, platform categories, banners and
// the search calls.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.server.StandInServer.Fail;

final class GoodsRoutes {

    /** The goods fields that findGoodsPage filters on when the request names them. */
    private static final String[] GOODS_FILTERS = {"providerId", "shopId", "goodsTypeId", "goodsPlatformTypeId",
            "goodsPlatform", "isDis", "state", "goodsKind", "integralGoodsEnum", "isOpenMerchantPrice"};

    private GoodsRoutes() {
    }

    static void register(StandInServer server) {
        // 商品分页：按请求里给的字段筛选，按销量或价格排序
        server.on("store-api/goods/findGoodsPage", call -> {
            JsonArray rows = call.store.where("goods", goods -> {
                for (String field : GOODS_FILTERS) {
                    String value = call.param(field);
                    // 店铺分类“全部”(-1) 不按分类筛选
                    if (value != null && !"-1".equals(value) && !value.isEmpty() && goods.has(field) && !same(goods.get(field), value)) {
                        return false;
                    }
                }
                // 凑单只列参加满减活动的商品
                if ("Y".equals(call.param("isFullGoods")) && (!goods.has("fullReduceId") || goods.get("fullReduceId").getAsLong() == 0)) {
                    return false;
                }
                // 拼团专区只列拼团商品
                return !"Y".equals(call.param("isGroup")) || same(goods.get("isGroup"), "Y");
            });
            sort(rows, call.param("sortOrder", ""), call.param("orderBy", "asc"));
            return pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });
        server.on("store-api/goods/findGoodsInfo", call -> {
            JsonObject goods = goods(call.store, call.param("goodsNo"));
            JsonObject data = goods.deepCopy();
            data.add("goodsSpecList", specs(call.store, goods));
            return data;
        });
        server.on("store-api/goods/getGoodsStock", call -> goods(call.store, call.param("goodsNo")).get("goodsStock"));
        server.on("store-api/goods/findGoodsVideoByGoodsNo", call -> {
            JsonObject goods = goods(call.store, call.param("goodsNo"));
            JsonObject data = new JsonObject();
            for (String field : new String[]{"topVideo", "detailsVideo", "videoType"}) {
                data.add(field, goods.get(field));
            }
            return data;
        });
        // 点播：视频 id 换播放地址与封面
        server.on("app-api/demand/getPlayInfo", call -> {
            JsonObject video = call.store.find("videos", "videoId", call.param("videoId", ""));
            if (video == null) {
                throw new Fail("VIDEO-NOT-EXIST", "视频不存在");
            }
            JsonObject play = new JsonObject();
            play.add("playURL", video.get("playURL"));
            play.addProperty("definition", "HD");
            play.addProperty("format", "mp4");
            play.add("duration", video.get("duration"));
            JsonArray plays = new JsonArray();
            plays.add(play);
            JsonObject base = new JsonObject();
            base.add("videoId", video.get("videoId"));
            base.add("title", video.get("title"));
            base.add("coverURL", video.get("coverURL"));
            base.add("duration", video.get("duration"));
            JsonObject data = new JsonObject();
            data.add("playInfoList", plays);
            data.add("videoBase", base);
            return data;
        });
        server.on("store-api/goodsSpec/findGoodsSpecListApi", call -> specs(call.store, goods(call.store, call.param("goodsNo"))));
        server.on("store-api/goodsSpec/findGoodsSpecByGoodsSpecId", call -> {
            JsonObject spec = call.store.find("goodsSpecs", "goodsSpecId", call.param("goodsSpecId", ""));
            if (spec == null) {
                throw new Fail("GOODS-SPEC-NOT-EXIST", "商品规格不存在");
            }
            return spec;
        });

        // 评价：数量与平均星级、按时间倒序分页
        server.on("store-api/assess/assessGoodsCount", call -> {
            JsonArray assesses = call.store.where("assesses", a -> a.get("goodsNo").getAsString().equals(call.param("goodsNo")));
            double sum = 0;
            for (JsonElement a : assesses) {
                sum += a.getAsJsonObject().get("goodsAssess").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("assessCount", assesses.size());
            data.addProperty("goodsAssessAvg", assesses.size() == 0 ? 0 : sum / assesses.size());
            return data;
        });
        server.on("store-api/assess/findPage", call -> {
            JsonArray assesses = call.store.where("assesses", a -> a.get("goodsNo").getAsString().equals(call.param("goodsNo")));
            List<JsonElement> sorted = new ArrayList<>();
            assesses.forEach(sorted::add);
            sorted.sort(Comparator.comparing((JsonElement a) -> a.getAsJsonObject().get("createDate").getAsString()).reversed());
            JsonArray rows = new JsonArray();
            sorted.forEach(rows::add);
            return pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });

        // 平台分类：按上级、是否显示、是否上首页筛选
        server.on("store-api/goodsPlatformType/findGoodsPlatformTypeList", call -> call.store.where("goodsPlatformTypes", type -> {
            for (String field : new String[]{"parentId", "isShow", "isIndex"}) {
                String value = call.param(field);
                if (value != null && !value.isEmpty() && !same(type.get(field), value)) {
                    return false;
                }
            }
            return true;
        }));
        server.on("app-api/findBannerListByCondition", call -> call.store.where("banners", banner ->
                banner.get("bannerTag").getAsString().equals(call.param("bannerTag"))
                        && (call.param("isShow") == null || same(banner.get("isShow"), call.param("isShow")))));

        // 搜索：关键词查商品名（或店铺名），可限定平台分类（含其下级）或店铺
        server.on("store-api/elasticSearch/searchAllGoodsPage", call -> {
            String keyword = call.param("keyword", "");
            String typeId = call.param("goodsPlatformTypeId", "");
            String shopId = call.param("shopId", "");
            JsonArray rows = call.store.where("goods", goods -> "1".equals(goods.get("state").getAsString())
                    && goods.get("goodsName").getAsString().contains(keyword)
                    && (shopId.isEmpty() || goods.get("shopId").getAsString().equals(shopId))
                    && (typeId.isEmpty() || inPlatformType(call.store, goods, typeId)));
            int pageNo = call.intParam("pageNo", 1);
            int pageSize = call.intParam("pageSize", 20);
            JsonObject data = new JsonObject();
            data.add("list", Store.page(rows, pageNo, pageSize));
            data.addProperty("pageNo", pageNo);
            data.addProperty("pageSize", pageSize);
            data.addProperty("total", rows.size());
            data.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
            return data;
        });
        server.on("store-api/elasticSearch/searchShopPage", call -> {
            String keyword = call.param("keyword", "");
            JsonArray shops = call.store.where("shops", shop -> shop.get("shopName").getAsString().contains(keyword));
            JsonArray list = new JsonArray();
            for (JsonElement row : Store.page(shops, call.intParam("pageNo", 1), call.intParam("pageSize", 20))) {
                JsonObject shop = new JsonObject();
                for (String field : new String[]{"shopId", "shopName", "logo"}) {
                    shop.add(field, row.getAsJsonObject().get(field));
                }
                list.add(shop);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total", shops.size());
            return data;
        });
    }

    static JsonObject goods(Store store, String goodsNo) {
        JsonObject goods = goodsNo == null ? null : store.find("goods", "goodsNo", goodsNo);
        if (goods == null) {
            throw new Fail("GOODS-NOT-EXIST", "商品不存在");
        }
        return goods;
    }

    private static JsonArray specs(Store store, JsonObject goods) {
        String goodsNo = goods.get("goodsNo").getAsString();
        return store.where("goodsSpecs", spec -> spec.get("goodsNo").getAsString().equals(goodsNo));
    }

    /** The goods' platform category is the one asked for, or one of its sub-categories. */
    private static boolean inPlatformType(Store store, JsonObject goods, String typeId) {
        String own = goods.get("goodsPlatformTypeId").getAsString();
        JsonObject type = store.find("goodsPlatformTypes", "id", own);
        return own.equals(typeId) || type != null && same(type.get("parentId"), typeId);
    }

    private static void sort(JsonArray rows, String sortOrder, String orderBy) {
        String field = "saleNum".equals(sortOrder) ? "saleNum" : "discount".equals(sortOrder) ? "goodsDiscount" : null;
        if (field == null) {
            return;
        }
        List<JsonElement> sorted = new ArrayList<>();
        rows.forEach(sorted::add);
        Comparator<JsonElement> order = Comparator.comparingDouble(row -> row.getAsJsonObject().get(field).getAsDouble());
        sorted.sort("desc".equalsIgnoreCase(orderBy) ? order.reversed() : order);
        while (rows.size() > 0) {
            rows.remove(0);
        }
        sorted.forEach(rows::add);
    }

    /** A field's value equals the request's text (numbers compared as numbers: 1 and "1.0"). */
    static boolean same(JsonElement field, String value) {
        if (field == null || field.isJsonNull()) {
            return false;
        }
        String text = field.getAsString();
        if (text.equals(value)) {
            return true;
        }
        try {
            return Double.parseDouble(text) == Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** One page of rows in the paging fields of the server's page answers (pageNum, pages, list, ...). */
    static JsonObject pageInfo(JsonArray rows, int pageNo, int pageSize) {
        JsonArray list = Store.page(rows, pageNo, pageSize);
        int pages = (rows.size() + pageSize - 1) / pageSize;
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.addProperty("pageNum", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("size", list.size());
        data.addProperty("pages", pages);
        data.addProperty("prePage", Math.max(0, pageNo - 1));
        data.addProperty("nextPage", pageNo < pages ? pageNo + 1 : 0);
        data.addProperty("isFirstPage", pageNo == 1);
        data.addProperty("isLastPage", pageNo >= pages);
        data.addProperty("hasPreviousPage", pageNo > 1);
        data.addProperty("hasNextPage", pageNo < pages);
        data.add("list", list);
        return data;
    }
}
