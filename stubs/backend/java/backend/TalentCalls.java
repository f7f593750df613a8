/*
 * Serves the talent calls from a seeded JSON state that register() loads into sState before any
 * handler can run. Reads go through approved(), which filters Talents to Status 10 on each call,
 * so a talent added by createTalent with Status 0 stays out of lists, details, attachments and
 * form checks until its Status changes. talentList skips a filter of 0, and withPaging adds
 * CurrentPage, PageSize and PageFilter to Backend.page's result. Each DouyinVideos URL gets its
 * own route, keyed by the text after its last slash, which answers with an mp4 body naming the
 * requested URL, and watermark maps a share link's code to that URL. areaName and videoResponse
 * read CommonCalls.sState and CommonCalls.UPLOADS.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The stand-in's calls for talents and tools: talent banners, recommended talents, talents by
 * area, level and category, their photos and videos, live-surrogate forms, talent applications,
 * the video address of an upload and watermark-free Douyin videos. Only approved talents (Status
 * 10) are listed; an application adds one that waits for review (Status 0).
 */
public final class TalentCalls {

    static final int APPROVED = 10;
    static final int PAGE_SIZE = 5;
    static final int RECOMMEND_PAGE_SIZE = 4;
    static JsonObject sState;

    private TalentCalls() {
    }

    static void register() throws Exception {
        sState = Backend.seed("talent");
        Backend.route(call -> Backend.ok(sState.get("Banners")), "GetFeAdvertGroup");
        Backend.route(call -> Backend.ok(sState.get("Categories")), "GetPdCategoryType");
        Backend.route(TalentCalls::recommend, "GetRecommendCrTalent");
        Backend.route(TalentCalls::talentList, "GetCrTalentList");
        Backend.route(TalentCalls::talent, "GetCrTalent");
        Backend.route(TalentCalls::attachments, "GetCrTalentAttachment");
        Backend.route(TalentCalls::attachmentCount, "GetCountCrTalentAttachment");
        Backend.route(TalentCalls::createForm, "CreateFeFormList");
        Backend.route(TalentCalls::createTalent, "CreateCrTalent");
        Backend.route(TalentCalls::videoResponse, "GetResonse");
        Backend.route(TalentCalls::watermark, "Watermark");
        for (Map.Entry<String, JsonElement> video : sState.getAsJsonObject("DouyinVideos").entrySet()) {
            String url = video.getValue().getAsString();
            Backend.route(call -> new MockResponse().setHeader("Content-Type", "video/mp4")
                    .setBody(new Buffer().writeUtf8("mp4 " + call.url)), url.substring(url.lastIndexOf('/') + 1));
        }
    }

    public static JsonArray talents() {
        return sState.getAsJsonArray("Talents");
    }

    /** The live-surrogate forms sent so far. */
    public static JsonArray forms() {
        return sState.getAsJsonArray("Forms");
    }

    static JsonArray approved() {
        return Backend.where(talents(), "Status", APPROVED);
    }

    static Object recommend(Backend.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : sState.getAsJsonArray("RecommendIds")) {
            JsonObject talent = Backend.find(approved(), "Id", id.getAsInt());
            if (talent != null) {
                rows.add(talent);
            }
        }
        return Backend.ok(withPaging(Backend.page(rows, call.i("pageIndex"), RECOMMEND_PAGE_SIZE), call, RECOMMEND_PAGE_SIZE));
    }

    /** A filter that is 0 is left out. */
    static Object talentList(Backend.Call call) {
        JsonArray rows = approved();
        if (call.i("bsAreaSysNo") != 0) {
            rows = Backend.where(rows, "BsAreaSysNo", call.i("bsAreaSysNo"));
        }
        if (call.i("pdCategorySysNo") != 0) {
            rows = Backend.where(rows, "PdCategorySysNo", call.i("pdCategorySysNo"));
        }
        if (call.i("rank") != 0) {
            rows = Backend.where(rows, "Rank", call.i("rank"));
        }
        return Backend.ok(withPaging(Backend.page(rows, call.i("pageIndex"), PAGE_SIZE), call, PAGE_SIZE));
    }

    static JsonObject withPaging(JsonObject page, Backend.Call call, int pageSize) {
        page.addProperty("CurrentPage", Math.max(call.i("pageIndex"), 1));
        page.addProperty("PageSize", pageSize);
        page.add("PageFilter", null);
        return page;
    }

    static Object talent(Backend.Call call) {
        JsonObject talent = Backend.find(approved(), "Id", call.i("id"));
        return talent == null ? Backend.fail("达人不存在") : Backend.ok(talent);
    }

    static JsonArray attachmentsOf(int id) {
        JsonArray found = new JsonArray();
        for (JsonElement element : Backend.where(sState.getAsJsonArray("Attachments"), "CrTalentId", id)) {
            JsonObject attachment = new JsonObject();
            attachment.add("AttachmentUrl", element.getAsJsonObject().get("AttachmentUrl"));
            attachment.add("FileType", element.getAsJsonObject().get("FileType"));
            found.add(attachment);
        }
        return found;
    }

    static Object attachments(Backend.Call call) {
        if (Backend.find(approved(), "Id", call.i("id")) == null) {
            return Backend.fail("达人不存在");
        }
        return Backend.ok(attachmentsOf(call.i("id")));
    }

    /** "photos,videos" of the talent; a video has FileType 20. */
    static Object attachmentCount(Backend.Call call) {
        if (Backend.find(approved(), "Id", call.i("id")) == null) {
            return Backend.fail("达人不存在");
        }
        JsonArray all = attachmentsOf(call.i("id"));
        int videos = Backend.where(all, "FileType", 20).size();
        return Backend.ok(new JsonPrimitive((all.size() - videos) + "," + videos));
    }

    static Object createForm(Backend.Call call) {
        if (Backend.find(approved(), "Id", call.i("crTalentId")) == null) {
            return Backend.fail("达人不存在");
        }
        if (AccountCalls.user(call.i("customerSysNo")) == null) {
            return Backend.fail("用户不存在");
        }
        for (String name : new String[]{"phone", "name", "shopName", "time", "wechatNo"}) {
            if (call.s(name).trim().isEmpty()) {
                return Backend.fail("请填写完整的申请信息");
            }
        }
        JsonObject form = new JsonObject();
        form.addProperty("Id", Backend.nextId(forms(), "Id"));
        form.addProperty("CustomerSysNo", call.i("customerSysNo"));
        form.addProperty("CrTalentId", call.i("crTalentId"));
        for (String name : new String[]{"phone", "name", "shopName", "time", "wechatNo"}) {
            form.addProperty(name, call.s(name));
        }
        forms().add(form);
        return Backend.ok(null);
    }

    /** A talent application: the new talent waits for review and is not listed yet. */
    static Object createTalent(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject category = Backend.find(sState.getAsJsonArray("Categories"), "SysNo", body.get("PdCategorySysNo").getAsInt());
        String area = areaName(body.get("BsAreaSysNo").getAsInt());
        if (!body.has("Name") || !body.has("Phone") || category == null || area == null) {
            return Backend.fail("申请信息不完整");
        }
        JsonObject talent = body.deepCopy();
        talent.addProperty("Id", Backend.nextId(talents(), "Id"));
        talent.addProperty("PdCategoryName", category.get("CategoryName").getAsString());
        talent.addProperty("Addrs", area);
        talent.addProperty("Rank", 0);
        talent.addProperty("Status", 0);
        talent.addProperty("RefuseReason", "");
        talents().add(talent);
        return Backend.ok(null);
    }

    /** "Province\r\nCityRegion" of a third-level area id, or null. */
    static String areaName(int id) {
        for (JsonElement province : CommonCalls.sState.getAsJsonArray("AreaList")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("Childs")) {
                JsonObject region = Backend.find(city.getAsJsonObject().getAsJsonArray("Childs"), "Id", id);
                if (region != null) {
                    return province.getAsJsonObject().get("Name").getAsString() + "\r\n"
                            + city.getAsJsonObject().get("Name").getAsString() + region.get("Name").getAsString();
                }
            }
        }
        return null;
    }

    /** The address of an uploaded video, by the name upload.ashx gave it ("N-name"). */
    static Object videoResponse(Backend.Call call) {
        Matcher matcher = Pattern.compile("(\\d+)-(.+)").matcher(call.s("fileName"));
        if (!matcher.matches() || Integer.parseInt(matcher.group(1)) > CommonCalls.UPLOADS.size()) {
            return Backend.fail("文件不存在");
        }
        return Backend.ok(new JsonPrimitive("http://video.example/talent/upload/" + call.s("fileName")));
    }

    /** The watermark-free address of a Douyin share link https://v.douyin.com/CODE/. */
    static Object watermark(Backend.Call call) {
        Matcher matcher = Pattern.compile("https://v\\.douyin\\.com/([A-Za-z0-9]+)/").matcher(call.s("url"));
        JsonObject videos = sState.getAsJsonObject("DouyinVideos");
        if (!matcher.matches() || !videos.has(matcher.group(1))) {
            return Backend.fail("视频不存在或已被删除");
        }
        return Backend.ok(videos.get(matcher.group(1)));
    }
}
