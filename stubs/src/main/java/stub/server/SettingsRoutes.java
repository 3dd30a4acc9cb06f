// Stand-in server routes: feedback, the system messages and the news feed.
package stub.server;

import com.google.gson.JsonObject;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(StandInServer server) {
        server.on("task-api/feedback/addFeedback", call -> {
            JsonObject feedback = new JsonObject();
            for (String field : new String[]{"providerId", "taskMemberId", "reason", "type", "state", "systemType"}) {
                feedback.addProperty(field, call.param(field));
            }
            call.store.table("feedbacks").add(feedback);
            return true;
        });
        // 推送记录：按应用和类型分页
        server.on("app-api/jpushRecord/getJpushRecordPage", call -> GoodsRoutes.pageInfo(call.store.where("jpushRecords", r ->
                r.get("appId").getAsString().equals(call.param("appId"))
                        && r.get("type").getAsString().equals(call.param("type"))),
                call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        server.on("app-api/findDynamicInfoList", call -> GoodsRoutes.pageInfo(call.store.where("dynamicInfos", r ->
                r.get("providerId").getAsString().equals(call.param("providerId"))),
                call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
    }
}
