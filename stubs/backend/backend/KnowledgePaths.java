// Backend stand-in area: the courses tab (my lessons, video lessons), video lesson detail and study record,
// buying a video lesson with coins, buying coins (order type 3) and paying orders other than the shop's (shared with
// the shop: OrderPaths).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import static backend.Backend.str;

public class KnowledgePaths implements Backend.Area {
    public static final int COIN_NOT_ENOUGH = 40001;
    /** goods_type of an order: a lesson (course), a video lesson (paid with coins), a coin pack. */
    static final String LESSON = "1", VIDEO_LESSON = "2", COINS = "3";

    @Override
    public void register(final Backend b) {
        // Lessons the user studies: a student of the lesson's class, or with a paid order of it.
        b.on("lesson/my-lesson", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject l : b.rows("lessons")) {
                if (HomePaths.enrolled(b, u, l) || HomePaths.paidOrder(b, u, l, null)) out.add(b.absCopy(l, "cover_url"));
            }
            return out;
        });
        // The video lessons the signed-in user can study or buy.
        b.on("lesson/my-video-lesson", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("video_lessons")) out.add(videoLesson(b, e.getAsJsonObject()));
            return out;
        });
        // Detail of a video lesson; its videos' addresses only when the user bought it.
        b.on("video-lesson/video-lesson-info", r -> {
            JsonObject vl = findVideoLesson(b, r.need("video_lesson_id"));
            JsonObject u = r.userOrNull();
            boolean paid = u != null && paid(b, u, VIDEO_LESSON, str(vl, "video_lesson_id"));
            String last = u == null ? "" : lastVideo(b, u, str(vl, "video_lesson_id"));
            JsonObject out = videoLesson(b, vl);
            JsonArray videos = new JsonArray(), names = new JsonArray();
            for (JsonElement e : b.table("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (!str(v, "video_lesson_id").equals(str(vl, "video_lesson_id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("video_id", str(v, "video_id"));
                o.addProperty("video_name", str(v, "video_name"));
                o.addProperty("video_url", paid ? b.abs(str(v, "video_url")) : "");
                o.addProperty("student_num", String.valueOf(viewers(b, str(v, "video_id"))));
                o.addProperty("video_recorder", str(v, "video_id").equals(last) ? "1" : "0");
                videos.add(o);
                JsonObject n = new JsonObject();
                n.addProperty("video_name", str(v, "video_name"));
                names.add(n);
            }
            out.add("videos", videos);
            out.add("video_name", names);
            out.addProperty("video_num", String.valueOf(videos.size()));
            out.addProperty("is_pay", paid ? "1" : "0");
            for (String k : new String[]{"desc", "goal", "notes_to_buy"}) out.add(k, vl.get(k));
            out.addProperty("video_lesson_url", b.abs(str(vl, "video_lesson_url")));
            out.addProperty("share_url", b.abs(str(vl, "share_url")));
            return out;
        });
        // Records that the user opened a video of a lesson they bought.
        b.on("video-lesson/click-video", r -> {
            JsonObject u = r.user();
            JsonObject vl = findVideoLesson(b, r.need("video_lesson_id"));
            JsonObject v = b.find("videos", "video_id", r.need("video_id"));
            if (v == null || !str(v, "video_lesson_id").equals(str(vl, "video_lesson_id"))) throw new Backend.ApiError(201, "视频不存在");
            if (!paid(b, u, VIDEO_LESSON, str(vl, "video_lesson_id"))) throw new Backend.ApiError(201, "请先购买课程");
            JsonObject c = new JsonObject();
            c.addProperty("user_id", str(u, "id"));
            c.addProperty("video_lesson_id", str(vl, "video_lesson_id"));
            c.addProperty("video_id", str(v, "video_id"));
            b.table("video_clicks").add(c);
            return new JsonObject();
        });
        // Buys a video lesson with the user's coins.
        b.on("order/pay-order", r -> {
            JsonObject u = r.user();
            JsonObject vl = findVideoLesson(b, r.need("video_lesson_id"));
            if (paid(b, u, VIDEO_LESSON, str(vl, "video_lesson_id"))) throw new Backend.ApiError(201, "已购买该课程");
            int coins = Integer.parseInt(str(u, "coin")), price = Integer.parseInt(str(vl, "coin"));
            if (coins < price) throw new Backend.ApiError(COIN_NOT_ENOUGH, "您的金币数量不够");
            u.addProperty("coin", String.valueOf(coins - price));
            JsonObject o = newOrder(b, u, VIDEO_LESSON, str(vl, "video_lesson_id"), str(vl, "coin"));
            o.addProperty("order_status", "1");
            o.addProperty("type", "3");
            return new JsonObject();
        });
        b.on("order/money-coin", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("notes_to_buy", str(b.db, "coin_notes_to_buy"));
            out.add("list", b.table("coin_packs"));
            return out;
        });
        // An unpaid order of goods_type `type`; 3: a coin pack at its price.
        b.on("order/create-order", r -> {
            JsonObject u = r.user();
            String type = r.need("type"), goods = r.need("goods_id");
            JsonObject o;
            if (COINS.equals(type)) {
                JsonObject pack = b.find("coin_packs", "money_coin_id", goods);
                if (pack == null) throw new Backend.ApiError(201, "金币套餐不存在");
                if (!str(pack, "money").equals(r.p("price"))) throw new Backend.ApiError(201, "价格有误");
                o = newOrder(b, u, COINS, goods, str(pack, "money"));
            } else if (LESSON.equals(type)) {
                o = OrderPaths.courseOrder(b, u, r);
            } else {
                throw new Backend.ApiError(201, "订单类型有误");
            }
            JsonObject out = new JsonObject();
            out.addProperty("order_id", str(o, "order_id"));
            return out;
        });
        // Hands an unpaid order of the user to WeChat (type 1) or Alipay (type 2): what the app passes to their SDK.
        b.on("order/transfer-pay", r -> {
            JsonObject o = OrderPaths.unpaid(b, r, false);
            String type = r.need("type");
            if (!"1".equals(type) && !"2".equals(type)) throw new Backend.ApiError(201, "支付方式有误");
            JsonObject out = OrderPaths.payer(b, o, type, "order/pay-notify");
            o.addProperty("type", type);
            return out;
        });
        b.on("order/pay-notify", r -> OrderPaths.notifyPaid(b, r, false));
    }

    /** Whether the user has a paid order of that goods. */
    public static boolean paid(Backend b, JsonObject user, String goodsType, String goodsId) {
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(str(user, "id")) && str(o, "goods_type").equals(goodsType)
                    && str(o, "goods_id").equals(goodsId) && "1".equals(str(o, "order_status"))) return true;
        }
        return false;
    }

    /** A new unpaid order of the user, added to orders (shared with the shop's goods orders, keyed by order_id). */
    public static JsonObject newOrder(Backend b, JsonObject user, String goodsType, String goodsId, String price) {
        JsonObject o = new JsonObject();
        String id = b.nextId("orders", "order_id");
        o.addProperty("order_id", id);
        o.addProperty("system_order_num", String.valueOf(20190000000L + Integer.parseInt(id)));
        o.addProperty("user_id", str(user, "id"));
        o.addProperty("goods_type", goodsType);
        o.addProperty("goods_id", goodsId);
        o.addProperty("sell_price", price);
        o.addProperty("order_status", "0");
        o.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        b.table("orders").add(o);
        return o;
    }

    private static JsonObject findVideoLesson(Backend b, String id) {
        JsonObject vl = b.find("video_lessons", "video_lesson_id", id);
        if (vl == null) throw new Backend.ApiError(201, "课程不存在");
        return vl;
    }

    /** A video lesson as the lists show it, with its number of buyers. */
    private static JsonObject videoLesson(Backend b, JsonObject vl) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"video_lesson_id", "video_lesson_name", "title", "name", "amount", "coin"}) o.addProperty(k, str(vl, k));
        o.addProperty("cover_url", b.abs(str(vl, "cover_url")));
        int buyers = 0;
        for (JsonElement e : b.table("orders")) {
            JsonObject ord = e.getAsJsonObject();
            if (VIDEO_LESSON.equals(str(ord, "goods_type")) && str(ord, "goods_id").equals(str(vl, "video_lesson_id")) && "1".equals(str(ord, "order_status"))) buyers++;
        }
        o.addProperty("student_num", String.valueOf(buyers));
        return o;
    }

    /** The video of the lesson the user opened last, or "". */
    private static String lastVideo(Backend b, JsonObject user, String videoLessonId) {
        String last = "";
        for (JsonElement e : b.table("video_clicks")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "user_id").equals(str(user, "id")) && str(c, "video_lesson_id").equals(videoLessonId)) last = str(c, "video_id");
        }
        return last;
    }

    private static int viewers(Backend b, String videoId) {
        Set<String> users = new HashSet<>();
        for (JsonElement e : b.table("video_clicks")) {
            if (str(e.getAsJsonObject(), "video_id").equals(videoId)) users.add(str(e.getAsJsonObject(), "user_id"));
        }
        return users.size();
    }
}
