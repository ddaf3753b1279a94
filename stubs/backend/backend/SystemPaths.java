// Backend stand-in area: app upgrade check with the releases' files, and OSS upload credentials.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static backend.Backend.str;

public class SystemPaths implements Backend.Area {
    public static final int NO_UPGRADE = 17001;

    @Override
    public void register(final Backend b) {
        // Each seeded release's file, served at its downurl: plain bytes the stand-in makes (no real APK).
        for (JsonObject rel : b.rows("releases")) {
            byte[] apk = new byte[200_000];
            new Random(str(rel, "version_code").hashCode()).nextBytes(apk);
            b.files.put(str(rel, "downurl"), apk);
        }
        // The newest live android release newer than the caller's version_code (field, else header), else 17001.
        b.on("upgrade/upgrade", r -> {
            int have = r.i("version_code", 0);
            if (have == 0 && r.headers.containsKey("version_code")) have = Integer.parseInt(r.headers.get("version_code"));
            JsonObject best = null;
            for (JsonElement e : b.table("releases")) {
                JsonObject rel = e.getAsJsonObject();
                if (!"1".equals(str(rel, "status")) || "1".equals(str(rel, "is_delete"))) continue;
                if (best == null || rel.get("version_code").getAsInt() > best.get("version_code").getAsInt()) best = rel;
            }
            if (best == null || best.get("version_code").getAsInt() <= have) {
                throw new Backend.ApiError(NO_UPGRADE, "已是最新版本");
            }
            JsonObject out = best.deepCopy();
            out.addProperty("downurl", b.abs(str(best, "downurl")));
            out.addProperty("url", b.abs(str(best, "downurl")));
            return out;
        });
        // Short-lived STS keys for the signed-in user; the endpoint is this server, which takes the PUT.
        b.on("system/storage", r -> {
            JsonObject user = r.user();
            JsonObject sts = new JsonObject();
            sts.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
            sts.addProperty("accessKeySecret", UUID.randomUUID().toString());
            sts.addProperty("securityToken", UUID.randomUUID().toString());
            sts.addProperty("user_id", str(user, "id"));
            b.table("sts").add(sts);
            JsonObject out = sts.deepCopy();
            out.remove("user_id");
            JsonObject storage = b.db.getAsJsonObject("storage");
            out.addProperty("host", b.ossUrl());
            out.addProperty("bucketName", str(storage, "bucket"));
            out.addProperty("filePath", str(storage, "dir"));
            return out;
        });
    }
}
