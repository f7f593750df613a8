package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's calls that several areas share: the area tree of the pickers and picture uploads.
 */
public final class CommonCalls {

    static JsonObject sState;
    /** The names of the pictures uploaded, in order. */
    public static final List<String> UPLOADS = new ArrayList<>();

    private CommonCalls() {
    }

    static void register() throws Exception {
        sState = Backend.seed("common");
        UPLOADS.clear();
        Backend.route(call -> {
            JsonObject body = sState.deepCopy();
            body.addProperty("IsError", false);
            return body;
        }, "GetAllArea");
        Backend.route(CommonCalls::upload, "upload.ashx");
    }

    /** Keeps the uploaded file's name and answers the address it is served at. */
    static Object upload(Backend.Call call) {
        String body = call.body();
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"").matcher(body);
        if (!name.find()) {
            return Backend.fail("没有上传文件");
        }
        UPLOADS.add(name.group(1));
        JsonObject answer = new JsonObject();
        answer.addProperty("imagePath", "http://admin.app.example/upload/" + UPLOADS.size() + "-" + name.group(1).replaceAll("[^A-Za-z0-9._-]", "_"));
        return answer;
    }
}
