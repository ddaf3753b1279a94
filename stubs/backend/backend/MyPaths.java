// Backend stand-in area: the My tab (profile counters, activity report, messages, my comments, likes and works,
// the recommend poster). Comments and likes are the rows of task_comments / task_thumbs that the work detail writes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.str;

public class MyPaths implements Backend.Area {

    @Override
    public void register(final Backend b) {
        // The user's card: profile, coins, points, class names and the lessons left in them.
        b.on("mine/mine-count", r -> {
            JsonObject u = r.user();
            JsonObject out = new JsonObject();
            out.addProperty("user_id", str(u, "id"));
            for (String k : new String[]{"phone", "nickname", "age", "coin"}) out.addProperty(k, str(u, k));
            out.addProperty("head_img", b.abs(str(u, "head_img")));
            out.addProperty("score", str(u, "score").isEmpty() ? "0" : str(u, "score"));
            out.addProperty("exchange_rate", str(u, "exchange_rate").isEmpty() ? "1" : str(u, "exchange_rate"));
            JsonArray classes = new JsonArray();
            int left = 0;
            for (JsonObject c : mine(b, "student_classes", u)) {
                classes.add(str(c, "class_name"));
                left += Integer.parseInt(str(c, "last_times"));
            }
            out.add("classes", classes);
            out.addProperty("last_times", String.valueOf(left));
            return out;
        });
        // Records that the user was active; only for the signed-in user's own id.
        b.on("active/report", r -> {
            JsonObject u = r.user();
            if (!str(u, "id").equals(r.need("user_id"))) throw new Backend.ApiError(201, "用户不匹配");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", str(u, "id"));
            row.addProperty("create_time", HomePaths.now());
            b.table("active_reports").add(row);
            return null;
        });
        // What others did to the user's works: their likes and comments (teachers' too), newest first.
        b.on("mine/mine-news", r -> {
            JsonObject u = r.user();
            List<JsonObject> news = new ArrayList<>();
            for (String t : new String[]{"task_thumbs", "task_comments"}) {
                for (JsonElement e : b.table(t)) {
                    JsonObject row = e.getAsJsonObject();
                    JsonObject task = b.find("tasks", "task_id", str(row, "task_id"));
                    boolean teacher = "2".equals(str(row, "type"));
                    JsonObject who = teacher ? b.find("teachers", "id", str(row, "teacher_id")) : b.find("users", "id", str(row, "user_id"));
                    if (task == null || who == null || !str(task, "user_id").equals(str(u, "id")) || !teacher && str(who, "id").equals(str(u, "id"))) continue;
                    JsonObject n = new JsonObject();
                    n.addProperty("relation_name", str(who, "nickname") + ("task_thumbs".equals(t) ? " 赞了你的作品《" : " 评论了你的作品《")
                            + str(task, "task_name") + "》" + ("task_thumbs".equals(t) ? "" : "：" + str(row, "content")));
                    n.addProperty("create_time", str(row, "create_time"));
                    news.add(n);
                }
            }
            return page(r, news);
        });
        b.on("mine/mine-comment", r -> page(r, works(b, mine(b, "task_comments", r.user()))));
        b.on("mine/mine-thumb", r -> page(r, works(b, mine(b, "task_thumbs", r.user()))));
        // The user's own works, newest first.
        b.on("mine/mine-task", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> tasks = mine(b, "tasks", r.user());
            tasks.sort((x, y) -> y.get("task_id").getAsInt() - x.get("task_id").getAsInt());
            for (JsonObject t : tasks) out.add(HomePaths.work(b, t));
            return out;
        });
        b.on("mine/recommend", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("recommend", b.abs(str(b.db.getAsJsonObject("recommend"), "poster")));
            return out;
        });
    }

    private static List<JsonObject> mine(Backend b, String table, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            if (str(e.getAsJsonObject(), "user_id").equals(str(u, "id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Comment or like rows as the lists show them: the row's content and time on its work (with the work's author). */
    private static List<JsonObject> works(Backend b, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject task = b.find("tasks", "task_id", str(row, "task_id"));
            if (task == null) continue;
            JsonObject w = HomePaths.work(b, task);
            w.addProperty("content", str(row, "content"));
            w.addProperty("create_time", str(row, "create_time"));
            out.add(w);
        }
        return out;
    }

    /** {list: page "page" of page_size rows}, newest first. */
    private static JsonObject page(Backend.Req r, List<JsonObject> rows) {
        rows.sort((x, y) -> str(y, "create_time").compareTo(str(x, "create_time")));
        return HomePaths.listOf(r.page(rows));
    }
}
