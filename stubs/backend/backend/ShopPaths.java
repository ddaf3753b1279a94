// Backend stand-in area: the shop (home page, categories, goods, cart), delivery addresses and regions, and the goods
// orders the shop creates and pays (pay/create-order, pay/transfer-pay, pay/pay-notify), kept in the shared orders
// table as goods_type 4 (shape: OrderPaths). Points: the user's score, exchange_rate points a yuan.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.str;

public class ShopPaths implements Backend.Area {

    @Override
    public void register(final Backend b) {
        b.on("shopping-mall/homepage", r -> {
            JsonObject out = new JsonObject();
            JsonArray banner = new JsonArray(), module = new JsonArray(), goods = new JsonArray();
            for (JsonObject o : b.rows("shop_banners")) banner.add(b.absCopy(o, "cover_url"));
            for (JsonObject c : b.rows("shop_categories")) if ("0".equals(str(c, "parent_id"))) module.add(b.absCopy(c, "cover_url"));
            for (JsonObject g : b.rows("goods")) if ("1".equals(str(g, "is_hot"))) goods.add(brief(b, g));
            out.add("banner", banner);
            out.add("module", module);
            out.add("goods", goods);
            return out;
        });
        b.on("shopping-mall/cate-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : b.rows("shop_categories")) if (r.need("category_id").equals(str(c, "parent_id"))) out.add(b.absCopy(c, "cover_url"));
            return out;
        });
        b.on("shopping-mall/goods-list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : b.rows("goods")) if (r.need("category_id").equals(str(g, "category_id"))) all.add(g);
            JsonArray out = new JsonArray();
            for (JsonObject g : r.page(all)) out.add(brief(b, g));
            return out;
        });
        b.on("shopping-mall/goods-info", r -> {
            JsonObject g = goods(b, r.need("goods_id")).deepCopy();
            JsonArray covers = new JsonArray();
            for (JsonElement c : g.getAsJsonArray("cover_url")) covers.add(b.abs(c.getAsString()));
            g.add("cover_url", covers);
            g.addProperty("h5_url", b.abs(str(g, "h5_url")));
            return g;
        });

        // ---- cart ----
        b.on("goods-cart/add", r -> {
            String uid = str(r.user(), "id");
            JsonObject g = goods(b, r.need("goods_id"));
            String attrs = attrs(g, r.p("attributes_id"));
            JsonObject line = null;
            for (JsonObject c : cart(b, uid)) if (str(c, "goods_id").equals(str(g, "goods_id")) && str(c, "attributes_id").equals(attrs)) line = c;
            int num = r.i("num", 0), total = num + (line == null ? 0 : Integer.parseInt(str(line, "goods_num")));
            if (num < 1 || total > g.get("limit_num").getAsInt()) throw new Backend.ApiError(201, "超出限购数量");
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cart_id", b.nextId("carts", "cart_id"));
                line.addProperty("user_id", uid);
                line.addProperty("goods_id", str(g, "goods_id"));
                line.addProperty("attributes_id", attrs);
                b.table("carts").add(line);
            }
            line.addProperty("goods_num", String.valueOf(total));
            return new JsonObject();
        });
        b.on("goods-cart/num", r -> {
            int n = 0;
            for (JsonObject c : cart(b, str(r.user(), "id"))) n += Integer.parseInt(str(c, "goods_num"));
            JsonObject out = new JsonObject();
            out.addProperty("goods_num", String.valueOf(n));
            return out;
        });
        b.on("goods-cart/list", r -> cartList(b, str(r.user(), "id")));
        b.on("goods-cart/change-num", r -> {
            JsonObject line = cartLine(b, r);
            int n = r.i("goods_num", 0);
            if (n < 1 || n > goods(b, str(line, "goods_id")).get("limit_num").getAsInt()) throw new Backend.ApiError(201, "数量超出范围");
            line.addProperty("goods_num", String.valueOf(n));
            return cartList(b, str(line, "user_id"));
        });
        b.on("goods-cart/delete", r -> {
            JsonObject line = cartLine(b, r);
            b.table("carts").remove(line);
            return cartList(b, str(line, "user_id"));
        });
        b.on("goods-cart/batch-delete", r -> {
            String uid = str(r.user(), "id");
            for (JsonObject c : cart(b, uid)) b.table("carts").remove(c);
            return new JsonArray();
        });

        // ---- addresses and regions ----
        b.on("address/delivery-address-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : b.rows("addresses")) if (str(a, "user_id").equals(str(r.user(), "id"))) out.add(named(b, a));
            return out;
        });
        b.on("address/add-delivery-address", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("address_id", b.nextId("addresses", "address_id"));
            a.addProperty("user_id", str(r.user(), "id"));
            fill(b, r, a);
            b.table("addresses").add(a);
            return new JsonObject();
        });
        b.on("address/save-delivery-address", r -> {
            fill(b, r, address(b, r, r.need("address_id")));
            return new JsonObject();
        });
        b.on("address/delete-address", r -> {
            b.table("addresses").remove(address(b, r, r.need("address_id")));
            return new JsonObject();
        });
        b.on("address/province-list", r -> b.table("provinces"));
        b.on("address/city-list", r -> children(b, "cities", "province_id", r.need("province_id")));
        b.on("address/area-list", r -> children(b, "areas", "city_id", r.need("city_id")));

        // ---- goods orders ----
        b.on("pay/create-order", r -> {
            JsonObject u = r.user();
            String uid = str(u, "id");
            JsonObject addr = named(b, address(b, r, r.need("address_id")));
            List<JsonObject> lines = new ArrayList<>();
            if ("1".equals(r.p("is_cart"))) {
                Set<String> gids = csv(r.need("goods_id")), aids = csv(r.p("attributes_id"));
                for (JsonObject c : cart(b, uid)) {
                    if (gids.contains(str(c, "goods_id")) && aids.containsAll(csv(str(c, "attributes_id")))) lines.add(c);
                }
                if (lines.isEmpty()) throw new Backend.ApiError(201, "购物车中没有这些商品");
            } else {
                JsonObject line = new JsonObject();
                JsonObject g = goods(b, r.need("goods_id"));
                line.addProperty("goods_id", str(g, "goods_id"));
                line.addProperty("attributes_id", attrs(g, r.p("attributes_id")));
                int n = r.i("goods_num", 0);
                if (n < 1 || n > g.get("limit_num").getAsInt()) throw new Backend.ApiError(201, "超出限购数量");
                line.addProperty("goods_num", String.valueOf(n));
                lines.add(line);
            }
            BigDecimal total = BigDecimal.ZERO, points = BigDecimal.ZERO;
            JsonArray goods = new JsonArray();
            for (JsonObject c : lines) {
                JsonObject g = goods(b, str(c, "goods_id"));
                BigDecimal n = new BigDecimal(str(c, "goods_num"));
                total = total.add(new BigDecimal(str(g, "sell_price")).multiply(n));
                if ("1".equals(str(g, "is_score"))) points = points.add(new BigDecimal(str(g, "exchange")).multiply(n));
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", str(g, "goods_id"));
                item.addProperty("title", str(g, "title"));
                item.addProperty("cover_url", b.abs(g.getAsJsonArray("cover_url").get(0).getAsString()));
                item.addProperty("goods_price", str(g, "sell_price"));
                item.addProperty("goods_num", str(c, "goods_num"));
                JsonArray attributes = new JsonArray();
                for (JsonObject[] a : picked(g, str(c, "attributes_id"))) {
                    JsonObject at = new JsonObject();
                    at.addProperty("attributes_id", str(a[1], "attributes_id"));
                    at.addProperty("attributes_key", str(a[0], "attributes_name"));
                    at.addProperty("attributes_value", str(a[1], "attributes_name"));
                    attributes.add(at);
                }
                item.add("attributes", attributes);
                goods.add(item);
            }
            // Points: whole yuan of min(points the lines allow, points owned) / exchange_rate (points per yuan).
            BigDecimal score = new BigDecimal(str(u, "score").isEmpty() ? "0" : str(u, "score")).max(BigDecimal.ZERO);
            BigDecimal rate = new BigDecimal(str(u, "exchange_rate").isEmpty() ? "1" : str(u, "exchange_rate"));
            BigDecimal deduct = "1".equals(r.p("is_exchange")) ? points.min(score).divide(rate, 0, RoundingMode.DOWN) : BigDecimal.ZERO;
            BigDecimal price = total.subtract(deduct).max(BigDecimal.ZERO);
            if (r.p("price").isEmpty() || new BigDecimal(r.p("price")).compareTo(price) != 0) throw new Backend.ApiError(201, "订单金额有误");
            u.addProperty("score", score.subtract(deduct.multiply(rate)).stripTrailingZeros().toPlainString());
            for (JsonObject c : lines) b.table("carts").remove(c);
            JsonObject o = KnowledgePaths.newOrder(b, u, "4", "", price.stripTrailingZeros().toPlainString());
            o.addProperty("score", deduct.multiply(rate).stripTrailingZeros().toPlainString());
            o.addProperty("remarks", r.p("remarks"));
            o.addProperty("address", str(addr, "consignee_name") + " " + str(addr, "consignee_phone") + " " + str(addr, "province_name") + " "
                    + str(addr, "city_name") + " " + str(addr, "area_name") + " " + str(addr, "address"));
            o.add("goods", goods);
            JsonObject out = new JsonObject();
            out.addProperty("order_id", str(o, "order_id"));
            return out;
        });
        b.on("pay/transfer-pay", r -> {
            JsonObject o = OrderPaths.unpaid(b, r, true);
            String type = r.need("type");
            if (!type.equals("1") && !type.equals("2")) throw new Backend.ApiError(201, "支付方式错误");
            o.addProperty("type", type);
            if (new BigDecimal(str(o, "sell_price")).signum() > 0) return OrderPaths.payer(b, o, type, "pay/pay-notify");
            // Nothing left to pay after the points: settled at once, paid with points.
            o.addProperty("type", "3");
            o.addProperty("order_status", "1");
            return new JsonObject();
        });
        b.on("pay/pay-notify", r -> OrderPaths.notifyPaid(b, r, true));
    }

    // ---- helpers ----

    static Set<String> csv(String s) {
        Set<String> out = new HashSet<>(Arrays.asList(s.split(",")));
        out.remove("");
        return out;
    }

    static JsonObject goods(Backend b, String id) {
        JsonObject g = b.find("goods", "goods_id", id);
        if (g == null) throw new Backend.ApiError(201, "商品不存在");
        return g;
    }

    static JsonObject brief(Backend b, JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goods_id", "title", "sell_price", "limit_num"}) o.addProperty(k, str(g, k));
        o.addProperty("cover_url", b.abs(g.getAsJsonArray("cover_url").get(0).getAsString()));
        return o;
    }

    /** The {group, tag} pairs the ids pick: one tag of each attribute group of the goods, else code 201. */
    static List<JsonObject[]> picked(JsonObject g, String ids) {
        Set<String> want = csv(ids);
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement group : g.getAsJsonArray("attributes")) {
            JsonObject[] pick = null;
            for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("son_data")) {
                if (want.contains(str(tag.getAsJsonObject(), "attributes_id"))) {
                    if (pick != null) throw new Backend.ApiError(201, "请选择规格");
                    pick = new JsonObject[]{group.getAsJsonObject(), tag.getAsJsonObject()};
                }
            }
            if (pick == null) throw new Backend.ApiError(201, "请选择规格");
            out.add(pick);
        }
        if (out.size() != want.size()) throw new Backend.ApiError(201, "请选择规格");
        return out;
    }

    /** The picked tag ids in the goods' group order, comma-joined. */
    static String attrs(JsonObject g, String ids) {
        List<String> out = new ArrayList<>();
        for (JsonObject[] p : picked(g, ids)) out.add(str(p[1], "attributes_id"));
        return String.join(",", out);
    }

    static List<JsonObject> cart(Backend b, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.rows("carts")) if (str(c, "user_id").equals(uid)) out.add(c);
        return out;
    }

    static JsonObject cartLine(Backend b, Backend.Req r) {
        String uid = str(r.user(), "id");
        for (JsonObject c : cart(b, uid)) if (str(c, "cart_id").equals(r.need("cart_id"))) return c;
        throw new Backend.ApiError(201, "购物车中没有该商品");
    }

    static JsonArray cartList(Backend b, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : cart(b, uid)) {
            JsonObject g = goods(b, str(c, "goods_id"));
            JsonObject o = brief(b, g);
            for (String k : new String[]{"cart_id", "goods_num", "attributes_id"}) o.addProperty(k, str(c, k));
            o.addProperty("is_score", str(g, "is_score"));
            o.addProperty("exchange", str(g, "exchange"));
            JsonArray names = new JsonArray();
            for (JsonObject[] p : picked(g, str(c, "attributes_id"))) names.add(str(p[1], "attributes_name"));
            o.add("attributes", names);
            out.add(o);
        }
        return out;
    }

    static JsonObject address(Backend b, Backend.Req r, String id) {
        JsonObject a = b.find("addresses", "address_id", id);
        if (a == null || !str(a, "user_id").equals(str(r.user(), "id"))) throw new Backend.ApiError(201, "地址不存在");
        return a;
    }

    static JsonObject named(Backend b, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("province_name", str(b.find("provinces", "province_id", str(a, "province_id")), "province_name"));
        o.addProperty("city_name", str(b.find("cities", "city_id", str(a, "city_id")), "city_name"));
        o.addProperty("area_name", str(b.find("areas", "area_id", str(a, "area_id")), "area_name"));
        return o;
    }

    static JsonArray children(Backend b, String table, String key, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject o : b.rows(table)) if (str(o, key).equals(parent)) out.add(o);
        return out;
    }

    /** Fills an address from the form: a city of the province, an area of the city; a new default unsets the others. */
    static void fill(Backend b, Backend.Req r, JsonObject a) {
        JsonObject city = b.find("cities", "city_id", r.need("city_id")), area = b.find("areas", "area_id", r.need("area_id"));
        if (city == null || area == null || !str(city, "province_id").equals(r.need("province_id")) || !str(area, "city_id").equals(str(city, "city_id"))) {
            throw new Backend.ApiError(201, "所在地区有误");
        }
        for (String k : new String[]{"consignee_name", "consignee_phone", "province_id", "city_id", "area_id", "address"}) a.addProperty(k, r.need(k));
        a.addProperty("is_default", "1".equals(r.p("is_default")) ? "1" : "0");
        if ("1".equals(str(a, "is_default"))) {
            for (JsonObject o : b.rows("addresses")) if (o != a && str(o, "user_id").equals(str(a, "user_id"))) o.addProperty("is_default", "0");
        }
    }
}
