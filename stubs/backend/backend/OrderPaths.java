// Backend stand-in area: my orders (goods-order/*, order/order-info, the older mine/mine-order and order/delete), the
// campus list of the course checkout and its course orders (order/create-order type 1, a branch of KnowledgePaths),
// and what the course and the shop paths share to hand an order to a payer and take the payer's notify.
//
// The shared `orders` table, one row per order (seed-orders.json), written by KnowledgePaths, ShopPaths and here; the
// screens' beans name a few fields otherwise, the paths answer under those names:
//   order_id            the order's id, key of every lookup
//   user_id             its buyer
//   goods_type          "1" course chapter, "2" video lesson (coins), "3" coin pack, "4" shop goods
//   order_status        "0" unpaid, "1" paid, "2" shipped, "3" received (the last two: shop goods)
//   type                pay type once handed to a payer: "1" WeChat, "2" Alipay, "3" coins/points
//   system_order_num    trade number given to the payers; prepay_id for WeChat
//   sell_price          total
//   create_at           "yyyy-MM-dd HH:mm:ss"; seeded rows without it were placed when the stand-in started
//   goods               the lines: [{goods_id, title, cover_url, goods_price, goods_num, attributes: [{attributes_id,
//                       attributes_key, attributes_value}]}]; rows without it show one line made from goods_id
//   course (1): goods_id = lesson_id, chapter_id, school_id, name, phone, wx_num; coins (3): goods_id = money_coin_id;
//   goods (4): address, remarks, score
// A payer's notify (order/pay-notify, pay/pay-notify) marks an order paid. An unpaid course order closes (is removed)
// PAY_LIMIT seconds after create_at. Cancelling or deleting removes an order.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static backend.Backend.str;

public class OrderPaths implements Backend.Area {
    public static final long PAY_LIMIT = 1800;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(final Backend b) {
        String now = new SimpleDateFormat(TIME).format(new Date());
        for (JsonObject o : b.rows("orders")) if (str(o, "create_at").isEmpty()) o.addProperty("create_at", now);

        // The user's orders of one status ("" = all), newest first.
        b.on("goods-order/order-list", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject o : orders(b, u)) {
                if (!r.p("order_status").isEmpty() && !r.p("order_status").equals(status(o))) continue;
                JsonObject i = new JsonObject();
                for (String k : new String[]{"order_id", "system_order_num", "create_at", "goods_type", "order_status", "sell_price", "school_id"}) {
                    i.addProperty(k, str(o, k));
                }
                i.add("goods", lines(b, o));
                out.add(i);
            }
            return out;
        });
        // A course order as its detail shows it; last_time: seconds left to pay.
        b.on("order/order-info", r -> {
            JsonObject o = mine(b, r);
            JsonObject out = new JsonObject();
            for (String k : new String[]{"order_id", "goods_type", "create_at", "type"}) out.addProperty(k, str(o, k));
            asCourse(out, o);
            out.addProperty("last_time", String.valueOf("0".equals(status(o)) ? Math.max(0, left(o)) : 0));
            JsonObject lesson = b.find("lessons", "lesson_id", str(o, "goods_id"));
            out.addProperty("lesson_name", lesson == null ? "" : str(lesson, "lesson_name"));
            out.addProperty("cover_url", lesson == null ? "" : b.abs(str(lesson, "cover_url")));
            JsonObject school = b.find("schools", "school_id", str(o, "school_id"));
            out.addProperty("school_name", school == null ? "" : str(school, "school_name"));
            return out;
        });
        // A goods order as its detail shows it.
        b.on("goods-order/order-info", r -> {
            JsonObject o = mine(b, r);
            JsonObject out = new JsonObject();
            for (String k : new String[]{"goods_type", "address", "create_at", "type", "sell_price", "system_order_num"}) out.addProperty(k, str(o, k));
            out.addProperty("pay_status", paidFlag(o));
            out.add("goods", lines(b, o));
            return out;
        });
        // Cancels an unpaid or deletes a finished order.
        Backend.Handler remove = r -> {
            b.table("orders").remove(mine(b, r));
            return new JsonObject();
        };
        b.on("goods-order/order-delete", remove);
        b.on("order/delete", remove);
        b.on("goods-order/confirm-receipt", r -> {
            JsonObject o = mine(b, r);
            if (!"2".equals(status(o))) throw new Backend.ApiError(201, "订单未发货");
            o.addProperty("order_status", "3");
            return new JsonObject();
        });
        // The user's course orders, a page of page_size.
        b.on("mine/mine-order", r -> {
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject o : orders(b, r.user())) if ("1".equals(str(o, "goods_type"))) courses.add(o);
            JsonArray list = new JsonArray();
            for (JsonObject o : r.page(courses)) {
                JsonObject i = new JsonObject();
                JsonObject line = lines(b, o).get(0).getAsJsonObject();
                JsonObject school = b.find("schools", "school_id", str(o, "school_id"));
                i.addProperty("order_id", str(o, "order_id"));
                asCourse(i, o);
                i.addProperty("cover_url", str(line, "cover_url"));
                i.addProperty("lesson_name", str(line, "title"));
                i.addProperty("school_name", school == null ? "" : str(school, "school_name"));
                list.add(i);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // Campuses grouped by the city of their area.
        b.on("order/school-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("schools")) {
                JsonObject s = e.getAsJsonObject(), area = b.find("areas", "area_id", str(s, "area_id"));
                JsonObject city = area == null ? null : b.find("cities", "city_id", str(area, "city_id"));
                String name = city == null ? "其他" : str(city, "city_name");
                JsonObject group = null;
                for (JsonElement g : out) if (str(g.getAsJsonObject(), "city_name").equals(name)) group = g.getAsJsonObject();
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("city_name", name);
                    group.add("list", new JsonArray());
                    out.add(group);
                }
                JsonObject c = new JsonObject();
                c.addProperty("school_id", str(s, "school_id"));
                c.addProperty("school_name", str(s, "school_name"));
                group.getAsJsonArray("list").add(c);
            }
            return out;
        });
    }

    /** order/create-order type 1: an unpaid order of a lesson's chapter, to be taken at a campus. */
    static JsonObject courseOrder(Backend b, JsonObject user, Backend.Req r) {
        JsonObject chapter = b.find("chapters", "chapter_id", r.need("chapter_id"));
        if (chapter == null || !str(chapter, "lesson_id").equals(r.need("goods_id"))) throw new Backend.ApiError(201, "课程不存在");
        if (b.find("schools", "school_id", r.need("school_id")) == null) throw new Backend.ApiError(201, "校区不存在");
        r.need("name");
        r.need("phone");
        if (!str(chapter, "price").equals(r.p("price"))) throw new Backend.ApiError(201, "价格有误");
        JsonObject o = KnowledgePaths.newOrder(b, user, "1", str(chapter, "lesson_id"), str(chapter, "price"));
        for (String k : new String[]{"chapter_id", "school_id", "name", "phone", "wx_num"}) o.addProperty(k, r.p(k));
        return o;
    }

    /** The user's unpaid order of the request's order_id, to hand to a payer: a goods order (type 4) for the shop, else any other. */
    static JsonObject unpaid(Backend b, Backend.Req r, boolean shop) {
        JsonObject u = r.user(), o = b.find("orders", "order_id", r.need("order_id"));
        if (o == null || !str(o, "user_id").equals(str(u, "id")) || shop != "4".equals(str(o, "goods_type"))) throw new Backend.ApiError(201, "订单不存在");
        if (!"0".equals(status(o))) throw new Backend.ApiError(201, "订单已支付");
        return o;
    }

    /** What the app passes to the SDK of WeChat (type "1") or Alipay (else) for the order; the payer notifies the path notify. */
    static JsonObject payer(Backend b, JsonObject o, String type, String notify) throws Exception {
        String num = str(o, "system_order_num"), price = str(o, "sell_price");
        JsonObject out = new JsonObject();
        if ("1".equals(type)) {
            String prepay = "wx" + num + UUID.randomUUID().toString().substring(0, 6);
            o.addProperty("prepay_id", prepay);
            WXAPIFactory.NOTIFY.put(prepay, b.url() + notify);
            out.addProperty("appid", "wx-stand-in");
            out.addProperty("partnerid", "1900000109");
            out.addProperty("prepayid", prepay);
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a hash of the prepay id and price only. WeChat Pay signs all of the
            // payment fields with the merchant's API key.
            out.addProperty("sign", Integer.toHexString((prepay + price).hashCode()));
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", num);
            biz.addProperty("total_amount", price);
            // These params carry no sign, charset, timestamp or version. A real Alipay app-pay
            // order string is signed and carries those fields.
            out.addProperty("params", "app_id=stand-in&method=alipay.trade.app.pay&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&notify_url=" + URLEncoder.encode(b.url() + notify, "UTF-8"));
        }
        return out;
    }

    /**
     * A payer's notify of a paid order (Alipay: out_trade_no, WeChat: prepay_id; an empty one finds nothing), a goods order
     * (type 4) for the shop, else any other: marks it paid, once; a paid coin pack adds its coins to the buyer.
     */
    static JsonObject notifyPaid(Backend b, Backend.Req r, boolean shop) {
        JsonObject o = r.p("out_trade_no").isEmpty() ? null : b.find("orders", "system_order_num", r.p("out_trade_no"));
        if (o == null && !r.p("prepay_id").isEmpty()) o = b.find("orders", "prepay_id", r.p("prepay_id"));
        if (o == null || shop != "4".equals(str(o, "goods_type"))) throw new Backend.ApiError(201, "订单不存在");
        if ("0".equals(status(o))) {
            o.addProperty("order_status", "1");
            if (KnowledgePaths.COINS.equals(str(o, "goods_type"))) {
                JsonObject u = b.find("users", "id", str(o, "user_id"));
                JsonObject pack = b.find("coin_packs", "money_coin_id", str(o, "goods_id"));
                u.addProperty("coin", String.valueOf(Integer.parseInt(str(u, "coin")) + Integer.parseInt(str(pack, "coin"))));
            }
        }
        return new JsonObject();
    }

    public static String status(JsonObject o) {
        return str(o, "order_status");
    }

    /** "0" while unpaid, else "1": the paid flag of the details. */
    private static String paidFlag(JsonObject o) {
        return "0".equals(status(o)) ? "0" : "1";
    }

    /** The order's number, total and paid flag under the names of the course order beans. */
    private static void asCourse(JsonObject out, JsonObject o) {
        out.addProperty("sys_order_num", str(o, "system_order_num"));
        out.addProperty("price", str(o, "sell_price"));
        out.addProperty("platform_status", paidFlag(o));
    }

    /** Seconds left to pay an order. */
    private static long left(JsonObject o) {
        try {
            return new SimpleDateFormat(TIME).parse(str(o, "create_at")).getTime() / 1000 + PAY_LIMIT - System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's orders, newest first, after closing their unpaid course orders past the limit. */
    private static List<JsonObject> orders(Backend b, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.rows("orders")) {
            if (!str(o, "user_id").equals(str(user, "id"))) continue;
            if ("1".equals(str(o, "goods_type")) && "0".equals(status(o)) && left(o) <= 0) b.table("orders").remove(o);
            else out.add(o);
        }
        out.sort((x, y) -> Integer.parseInt(str(y, "order_id")) - Integer.parseInt(str(x, "order_id")));
        return out;
    }

    /** The order of the request's order_id, if the user's; else code 201. */
    private static JsonObject mine(Backend b, Backend.Req r) {
        String id = r.need("order_id");
        for (JsonObject o : orders(b, r.user())) if (str(o, "order_id").equals(id)) return o;
        throw new Backend.ApiError(201, "订单不存在");
    }

    /** The order's lines, covers absolute; a row without goods shows its lesson, video lesson or coin pack. */
    private static JsonArray lines(Backend b, JsonObject o) {
        JsonArray out = new JsonArray();
        if (o.has("goods")) {
            for (JsonElement e : o.getAsJsonArray("goods")) out.add(b.absCopy(e.getAsJsonObject(), "cover_url"));
            return out;
        }
        String id = str(o, "goods_id"), title = "", cover = "";
        JsonObject g;
        switch (str(o, "goods_type")) {
            case "1":
                if ((g = b.find("lessons", "lesson_id", id)) != null) {
                    JsonObject chapter = b.find("chapters", "chapter_id", str(o, "chapter_id"));
                    title = str(g, "lesson_name") + (chapter == null ? "" : " " + str(chapter, "chapter_name"));
                    cover = str(g, "cover_url");
                }
                break;
            case "2":
                if ((g = b.find("video_lessons", "video_lesson_id", id)) != null) {
                    title = str(g, "video_lesson_name");
                    cover = str(g, "cover_url");
                }
                break;
            case "3":
                if ((g = b.find("coin_packs", "money_coin_id", id)) != null) title = str(g, "coin") + "金币";
                break;
        }
        JsonObject l = new JsonObject();
        l.addProperty("goods_id", id);
        l.addProperty("title", title);
        l.addProperty("cover_url", b.abs(cover));
        l.addProperty("goods_price", str(o, "sell_price"));
        l.addProperty("goods_num", "1");
        l.add("attributes", new JsonArray());
        out.add(l);
        return out;
    }
}
