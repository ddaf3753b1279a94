// Backend stand-in area: the home tab (banners, newest lesson, latest student works).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.str;

public class HomePaths implements Backend.Area {
    static final int HOME_WORKS = 4;

    @Override
    public void register(final Backend b) {
        b.on("home-page/home-list", r -> {
            JsonArray banner = new JsonArray();
            for (JsonElement e : b.table("banners")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("cover_url", b.abs(str(o, "cover_url")));
                o.addProperty("h5_url", b.abs(str(o, "h5_url")));
                banner.add(o);
            }
            JsonObject lesson = null;
            for (JsonElement e : b.table("lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (lesson == null || l.get("lesson_id").getAsInt() > lesson.get("lesson_id").getAsInt()) lesson = l;
            }
            JsonObject out = new JsonObject();
            out.add("banner", banner);
            if (lesson != null) {
                lesson = lesson.deepCopy();
                lesson.addProperty("cover_url", b.abs(str(lesson, "cover_url")));
                out.add("lesson", lesson);
            }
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
