// Backend stand-in area: the home tab (banners, newest lesson, latest student works), the lesson list, a lesson's
// detail, catalogue and chapter items (locked per user), student works by type, a work's detail, votes and comments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.Backend.str;

public class HomePaths implements Backend.Area {
    static final int HOME_WORKS = 4;

    @Override
    public void register(final Backend b) {
        b.on("home-page/home-list", r -> {
            JsonArray banner = new JsonArray();
            for (JsonObject o : b.rows("banners")) banner.add(b.absCopy(o, "cover_url", "h5_url"));
            JsonObject lesson = null;
            for (JsonElement e : b.table("lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (lesson == null || l.get("lesson_id").getAsInt() > lesson.get("lesson_id").getAsInt()) lesson = l;
            }
            JsonObject out = new JsonObject();
            out.add("banner", banner);
            if (lesson != null) out.add("lesson", b.absCopy(lesson, "cover_url"));
            return out;
        });
        b.on("home-page/task-list", r -> {
            List<JsonObject> works = new ArrayList<>();
            for (JsonElement e : b.table("tasks")) works.add(work(b, e.getAsJsonObject()));
            works.sort((x, y) -> y.get("task_id").getAsInt() - x.get("task_id").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject w : works.subList(0, Math.min(HOME_WORKS, works.size()))) out.add(w);
            return out;
        });
        b.on("lesson/type-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : b.rows("lesson_types")) out.add(b.absCopy(t, "img_b", "img_f"));
            return out;
        });
        // Lessons of a type, by lesson_id, one page.
        b.on("lesson/lesson-list", r -> {
            String type = r.need("type_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : b.rows("lessons")) if (type.equals(str(l, "type_id"))) rows.add(b.absCopy(l, "cover_url"));
            rows.sort((x, y) -> x.get("lesson_id").getAsInt() - y.get("lesson_id").getAsInt());
            return listOf(r.page(rows));
        });
        // is_pay "1" once the user studies the lesson (enrolled, or any paid order of it).
        b.on("lesson/lesson-info", r -> {
            JsonObject l = lesson(b, r.need("lesson_id"));
            JsonObject u = r.userOrNull();
            JsonObject info = b.find("lesson_infos", "lesson_id", str(l, "lesson_id"));
            JsonObject out = new JsonObject();
            for (String k : new String[]{"lesson_id", "lesson_name", "price"}) out.addProperty(k, str(l, k));
            out.addProperty("cover_url", b.abs(str(l, "cover_url")));
            out.addProperty("is_pay", u != null && (enrolled(b, u, l) || paidOrder(b, u, l, null)) ? "1" : "0");
            out.addProperty("lesson_info_h5", info == null ? "" : b.abs(str(info, "lesson_info_h5")));
            out.addProperty("h5_url", info == null ? "" : b.abs(str(info, "h5_url")));
            out.add("purchase_note", info == null ? new JsonArray() : info.get("purchase_note"));
            return out;
        });
        // The lesson's chapters in order, each with is_lock for the caller ("1" when not signed in).
        b.on("lesson-chapter/list", r -> {
            JsonObject l = lesson(b, r.need("lesson_id"));
            JsonObject u = r.userOrNull();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("chapters")) {
                if (str(e.getAsJsonObject(), "lesson_id").equals(str(l, "lesson_id"))) rows.add(chapter(b, e.getAsJsonObject()));
            }
            rows.sort((x, y) -> x.get("chapter_id").getAsInt() - y.get("chapter_id").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject c : rows) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"chapter_id", "chapter_name", "type", "price", "prepare_before_class", "is_experience"}) o.addProperty(k, str(c, k));
                o.addProperty("cover", b.abs(str(c, "cover")));
                o.addProperty("is_lock", u != null && unlocked(b, u, c) ? "0" : "1");
                out.add(o);
            }
            return out;
        });
        // The items of a chapter the user has unlocked.
        b.on("lesson-chapter/info", r -> {
            JsonObject u = r.user();
            JsonObject c = b.find("chapters", "chapter_id", r.need("chapter_id"));
            if (c == null) throw new Backend.ApiError(201, "章节不存在");
            c = chapter(b, c);
            if (!unlocked(b, u, c)) throw new Backend.ApiError(201, "该章节尚未解锁");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("chapter_items")) {
                JsonObject i = e.getAsJsonObject();
                if (!str(i, "chapter_id").equals(str(c, "chapter_id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", str(i, "type"));
                o.addProperty("source_url", b.abs(str(i, "source_url")));
                JsonArray images = new JsonArray();
                for (JsonElement img : i.getAsJsonArray("images")) images.add(b.abs(img.getAsString()));
                o.add("images", images);
                out.add(o);
            }
            return out;
        });
        b.on("task/task-type", r -> b.table("task_types"));
        // Works of a type, newest first, one page.
        b.on("task/task-list", r -> {
            String type = r.need("task_type_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("tasks")) {
                if (type.equals(str(e.getAsJsonObject(), "task_type_id"))) rows.add(work(b, e.getAsJsonObject()));
            }
            rows.sort((x, y) -> y.get("task_id").getAsInt() - x.get("task_id").getAsInt());
            return listOf(r.page(rows));
        });
        // A work with its votes (is_thumb for the caller) and its comments, oldest first.
        b.on("task/task-info", r -> {
            JsonObject t = task(b, r.need("task_id"));
            JsonObject u = r.userOrNull();
            JsonObject out = work(b, t);
            JsonArray comments = new JsonArray();
            for (JsonElement e : b.table("task_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "task_id").equals(str(t, "task_id"))) continue;
                JsonObject by = "2".equals(str(c, "type")) ? b.find("teachers", "id", str(c, "teacher_id")) : b.find("users", "id", str(c, "user_id"));
                JsonObject o = new JsonObject();
                for (String k : new String[]{"content", "create_time", "type"}) o.addProperty(k, str(c, k));
                o.addProperty("nickname", by == null ? "" : str(by, "nickname"));
                o.addProperty("head_img", by == null ? "" : b.abs(str(by, "head_img")));
                comments.add(o);
            }
            out.add("comment", comments);
            out.addProperty("comment_count", String.valueOf(comments.size()));
            out.addProperty("thumb_count", String.valueOf(thumbs(b, t, null)));
            out.addProperty("is_thumb", u != null && thumbs(b, t, u) > 0 ? "1" : "0");
            out.addProperty("h5_url", b.abs("html/work.html?task_id=" + str(t, "task_id")));
            return out;
        });
        // One vote per user and work.
        b.on("task/task-thumb", r -> {
            JsonObject u = r.user();
            JsonObject t = task(b, r.need("task_id"));
            if (thumbs(b, t, u) > 0) throw new Backend.ApiError(201, "您已经赞过了~");
            JsonObject th = new JsonObject();
            th.addProperty("task_id", str(t, "task_id"));
            th.addProperty("user_id", str(u, "id"));
            th.addProperty("create_time", now());
            b.table("task_thumbs").add(th);
            return null;
        });
        b.on("task/task-comment", r -> {
            JsonObject u = r.user();
            JsonObject t = task(b, r.need("task_id"));
            String content = r.p("content").trim();
            if (content.isEmpty()) throw new Backend.ApiError(201, "评论不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("id", b.nextId("task_comments", "id"));
            c.addProperty("task_id", str(t, "task_id"));
            c.addProperty("user_id", str(u, "id"));
            c.addProperty("type", "1");
            c.addProperty("content", content);
            c.addProperty("create_time", now());
            b.table("task_comments").add(c);
            return null;
        });
    }

    static JsonObject listOf(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) list.add(o);
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    static JsonObject lesson(Backend b, String id) {
        JsonObject l = b.find("lessons", "lesson_id", id);
        if (l == null) throw new Backend.ApiError(201, "课程不存在");
        return l;
    }

    static JsonObject task(Backend b, String id) {
        JsonObject t = b.find("tasks", "task_id", id);
        if (t == null) throw new Backend.ApiError(201, "作品不存在");
        return t;
    }

    /** The chapter with the fields chapter_infos adds to it. */
    static JsonObject chapter(Backend b, JsonObject c) {
        JsonObject out = c.deepCopy(), more = b.find("chapter_infos", "chapter_id", str(c, "chapter_id"));
        if (more != null) for (String k : more.keySet()) if (!out.has(k)) out.add(k, more.get(k));
        return out;
    }

    /** Whether the user is a student of the lesson's class. */
    static boolean enrolled(Backend b, JsonObject user, JsonObject lesson) {
        for (JsonElement e : b.table("lesson_students")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "lesson_id").equals(str(lesson, "lesson_id")) && str(s, "user_id").equals(str(user, "id"))) return true;
        }
        return false;
    }

    /** Whether the user has a paid lesson order (goods_type 1) of the lesson (of that chapter, when given). */
    static boolean paidOrder(Backend b, JsonObject user, JsonObject lesson, String chapterId) {
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(str(user, "id")) && "1".equals(str(o, "goods_type"))
                    && str(o, "goods_id").equals(str(lesson, "lesson_id")) && "1".equals(str(o, "order_status"))
                    && (chapterId == null || chapterId.equals(str(o, "chapter_id")))) return true;
        }
        return false;
    }

    /** A trial chapter opens to its class's students and to buyers of it; the others to the students once the class reaches them. */
    static boolean unlocked(Backend b, JsonObject user, JsonObject chapter) {
        JsonObject l = lesson(b, str(chapter, "lesson_id"));
        if (enrolled(b, user, l)) return "1".equals(str(chapter, "is_experience")) || "1".equals(str(chapter, "open"));
        return "1".equals(str(chapter, "is_experience")) && paidOrder(b, user, l, str(chapter, "chapter_id"));
    }

    /** Votes on the work (by the user only, when given). */
    static int thumbs(Backend b, JsonObject task, JsonObject user) {
        int n = 0;
        for (JsonElement e : b.table("task_thumbs")) {
            JsonObject th = e.getAsJsonObject();
            if (str(th, "task_id").equals(str(task, "task_id")) && (user == null || str(th, "user_id").equals(str(user, "id")))) n++;
        }
        return n;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A work as the lists show it: the task with its author's nickname, age and avatar. */
    public static JsonObject work(Backend b, JsonObject task) {
        JsonObject w = task.deepCopy();
        JsonObject u = b.find("users", "id", str(task, "user_id"));
        w.addProperty("img_url", b.abs(str(task, "img_url")));
        w.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        w.addProperty("age", u == null ? "" : str(u, "age"));
        w.addProperty("head_img", u == null ? "" : b.abs(str(u, "head_img")));
        return w;
    }
}
