/*
 * Answers the app's API calls from the in-memory Store in place of the app's own server. The
 * constructor registers each handler under its path names. dispatch then runs the handler named by
 * the last path segment that has one, dropping the segments before it. GreenWayServer calls
 * dispatch under its own lock, so handlers run one at a time and change Store rows in place.
 * Unlike a real server, no handler ever marks an order paid, and the addresses that media builds
 * lie under greenway.example, a domain reserved for examples, so those pictures, audio and videos
 * never load.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.GreenWayServer.Fail;
import server.GreenWayServer.Req;

import static server.GreenWayServer.strings;
import static server.GreenWayServer.text;
import static server.Store.array;
import static server.Store.str;

/**
 * Stands in for the app server's endpoints: one handler a path (the last path segment, so that
 * the clients' different base paths reach the same handler), grouped as the API interfaces are.
 * Lists are filtered by the call's fields and paged by page/pageNum/pageNo and size/pageSize (page 1
 * first); paged answers are {"list":[...],"total":n,"page":p,"size":s,"hasMore":b}.
 */
final class Routes {
    interface Handler {
        JsonElement handle(Req r);
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final GreenWayServer server;
    private final Store db;

    Routes(GreenWayServer server) {
        this.server = server;
        this.db = server.store;
        login();
        scenic();
        toiletsAndParking();
        search();
        comments();
        collections();
        user();
        liveAndVideo();
        feedAndTravels();
        helpAndCars();
        challenges();
        events();
        ordersAndMall();
        lists();
        payments();
        detail();
        // A picture sent as the body; answers the address it is kept at.
        on(r -> {
            if (r.raw == null || r.raw.length == 0) {
                throw new Fail(400, "no file in the body");
            }
            String type = String.valueOf(r.p("contentType"));
            String name = "img" + (uploads.size() + 1) + (type.contains("png") ? ".png" : ".jpg");
            uploads.put(name, r.raw);
            return obj("url", server.baseUrl() + "uploads/" + name, "size", r.raw.length);
        }, "uploadImage");
    }

    /** Files sent to uploadImage, by the name of the address answered (served back by GreenWayServer). */
    final Map<String, byte[]> uploads = new HashMap<>();

    JsonElement dispatch(Req r) {
        for (int i = r.segments.size() - 1; i >= 0; i--) {
            Handler h = handlers.get(r.segments.get(i));
            if (h != null) {
                r.segments.subList(0, i).clear();
                return h.handle(r);
            }
        }
        throw new Fail(404, "no such path: " + String.join("/", r.segments), 404);
    }

    private void on(Handler h, String... paths) {
        for (String p : paths) {
            handlers.put(p, h);
        }
    }

    // ---- helpers ----

    private static int page(Req r) {
        return Math.max(1, r.i("page", r.i("pageNum", r.i("pageNo", 1))));
    }

    private static int size(Req r, int def) {
        return Math.max(1, r.i("size", r.i("pageSize", r.i("limit", def))));
    }

    private static List<JsonObject> slice(List<JsonObject> rows, Req r, int defSize) {
        int size = size(r, defSize);
        int from = Math.min(rows.size(), (page(r) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static JsonObject paged(List<JsonObject> rows, Req r, int defSize) {
        int size = size(r, defSize);
        int page = page(r);
        JsonObject out = new JsonObject();
        List<JsonObject> part = slice(rows, r, defSize);
        out.add("list", array(part));
        out.addProperty("total", rows.size());
        out.addProperty("page", page);
        out.addProperty("size", size);
        out.addProperty("hasMore", (long) page * size < rows.size());
        out.add("pagination", obj("current_page", page, "pageSize", size, "total_page", (rows.size() + size - 1) / size,
                "total", rows.size(), "page", page, "size", size, "more", (long) page * size < rows.size(),
                "isAll", (long) page * size >= rows.size()));
        return out;
    }

    private static boolean eq(JsonObject row, String field, String want) {
        return want == null || want.equals(str(row, field));
    }

    private static boolean has(JsonObject row, String field, String keyword) {
        String v = str(row, field);
        return keyword != null && v != null && v.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private JsonObject get(String table, String id) {
        JsonObject row = db.find(table, "id", id);
        if (row == null) {
            throw new Fail(404, "no " + table + " with id " + id);
        }
        return row;
    }

    /** A map marker as the app reads it: its place as point {latitude, longitude} and its kind's name as typeName. */
    private JsonObject marker(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.add("point", obj("latitude", m.get("lat"), "longitude", m.get("lng")));
        JsonObject type = db.find("markTypes", "id", str(m, "typeId"));
        if (type != null) {
            out.addProperty("typeName", str(type, "name"));
        }
        return out;
    }

    /** The picture of a challenge's badge. */
    private String badgeImg(String activityId) {
        // GreenWayServer serves only JSON calls and uploads/, so a request for badges/ID.png goes
        // to dispatch, finds no handler named ID.png or badges, and gets HTTP 404 instead of a
        // badge picture.
        return server.baseUrl() + "badges/" + activityId + ".png";
    }

    private JsonArray markers(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject m : rows) {
            out.add(marker(m));
        }
        return out;
    }

    private JsonObject owned(String table, String id, String uid) {
        JsonObject row = get(table, id);
        if (!uid.equals(str(row, "uid"))) {
            throw new Fail(403, "not yours");
        }
        return row;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : v.toString());
            }
        }
        return o;
    }

    /** Adds or removes a (user, kind, target) mark; returns whether it is set afterwards. */
    private boolean toggle(String kind, String uid, String target, Boolean set) {
        List<JsonObject> marks = db.where("marks", m -> eq(m, "kind", kind) && eq(m, "uid", uid) && eq(m, "target", target));
        boolean want = set != null ? set : marks.isEmpty();
        if (want && marks.isEmpty()) {
            db.table("marks").add(obj("kind", kind, "uid", uid, "target", target));
        } else if (!want) {
            db.table("marks").removeAll(marks);
        }
        return want;
    }

    private int count(String kind, String target) {
        return db.where("marks", m -> eq(m, "kind", kind) && eq(m, "target", target)).size();
    }

    private JsonObject user(String uid) {
        JsonObject u = db.find("users", "uid", uid);
        if (u == null) {
            throw new Fail(404, "no such user");
        }
        return u;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The row with its place's distance in metres from the caller's last fix (latitude/longitude headers), if the call has one. */
    private static JsonObject withDistance(JsonObject row, JsonObject place, Req r) {
        Double lat = r.header("latitude"), lng = r.header("longitude");
        if (lat != null && lng != null && place.has("lat")) {
            row.addProperty("distance", Math.round(metres(place.get("lat").getAsDouble(), place.get("lng").getAsDouble(), lat, lng)));
        }
        return row;
    }

    /** The scenic area nearest the caller's last fix (latitude/longitude headers) within 5 km; null without a fix or outside. */
    private JsonObject nearScenic(Req r) {
        Double lat = r.header("latitude"), lng = r.header("longitude");
        JsonObject near = null;
        double best = 5000;
        for (JsonObject s : lat == null || lng == null ? List.<JsonObject>of() : db.table("scenics")) {
            double m = metres(s.get("lat").getAsDouble(), s.get("lng").getAsDouble(), lat, lng);
            if (m < best) {
                best = m;
                near = s;
            }
        }
        return near;
    }

    /** The scenic area a find-tab call asks for; "-1" (the area picker's own location row) is the one the caller's fix lies in. */
    private String area(Req r) {
        if (!"-1".equals(r.p("scenicId"))) {
            return r.p("scenicId");
        }
        JsonObject near = nearScenic(r);
        return near == null ? null : str(near, "id");
    }

    // ---- login by phone code; third-party sign-in refuses ----

    private void login() {
        on(r -> {
            String phone = r.need("phone", "mobile");
            // The code is only kept in GreenWayServer's memory and the returned value is dropped;
            // no text message goes to the phone, so a test reads the code back through
            // GreenWayServer.codeSentTo.
            server.sendCode(phone);
            return obj("sent", true, "phone", phone);
        }, "sendCode", "getVerifyCode");
        on(r -> server.login(r.p("phone", "mobile"), r.p("code")), "login", "mobileLogin");
        on(r -> {
            JsonObject user = server.login(r.p("phone", "mobile"), r.p("code"));
            user(str(user, "uid")).addProperty("boundType", r.p("type"));
            return user;
        }, "bindMobile");
        on(r -> {
            throw new Fail(403, "third-party sign-in is not available here");
        }, "thirdPartyLogin", "bindThirdParty");
    }

    // ---- scenic areas, spots, routes, map data ----

    private void scenic() {
        on(r -> obj("scenics", array(db.table("scenics")), "spots", array(db.table("spots"))), "drawMap");
        on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sc : db.table("scenics")) {
                JsonObject row = sc.deepCopy();
                row.addProperty("latitude", str(sc, "lat"));
                row.addProperty("longitude", str(sc, "lng"));
                out.add(row);
            }
            return out;
        }, "scenicList");
        on(r -> {
            // A scenic area's page (ScenicDetailResponse): its head, its "must play" tabs, routes, guides, travel
            // notes and best photo spots, each entry with the link it opens.
            JsonObject s = get("scenics", r.need("id", "scenicId"));
            String id = str(s, "id");
            JsonArray images = new JsonArray(), routes = new JsonArray(), guides = new JsonArray(), travels = new JsonArray();
            JsonArray films = new JsonArray(), facilities = new JsonArray();
            for (JsonObject i : db.where("images", x -> eq(x, "targetId", id))) {
                images.add(str(i, "url"));
            }
            // the area's own routes (itemType "2"), as its route list (routePage, dataType 2) has them
            for (JsonObject x : db.where("routes", x -> eq(x, "itemId", id) && eq(x, "itemType", "2"))) {
                routes.add(plays(str(x, "id"), str(x, "name"), media("route/" + str(x, "id") + ".jpg"), s, words(str(x, "tags")),
                        "greenway://route_detail?id=" + str(x, "id")));
            }
            for (JsonObject g : db.where("strategies", x -> eq(x, "scenicId", id))) {
                guides.add(obj("id", str(g, "id"), "title", str(g, "title"), "imgUrl", media("strategy/" + str(g, "id") + ".jpg"),
                        "userName", str(g, "userName"), "commentCount", String.valueOf(db.where("comments", c -> eq(c, "cid", str(g, "id"))).size()),
                        "appUrl", "greenway://raiders_detail?id=" + str(g, "id")));
            }
            for (JsonObject t : db.where("travels", x -> eq(x, "scenicId", id) && eq(x, "state", "1"))) {
                travels.add(plays(str(t, "id"), str(t, "name"), media("travel/" + str(t, "id") + ".jpg"), s, new JsonArray(),
                        "greenway://travels_detail?id=" + str(t, "id")));
            }
            for (JsonObject p : db.where("spots", x -> eq(x, "scenicId", id))) {
                films.add(bestFilm(p, r));
            }
            if (!db.where("toilets", x -> eq(x, "scenicId", id)).isEmpty()) {
                facilities.add(obj("icon", media("icon/toilet.png"), "name", "Toilets"));
            }
            boolean parks = !db.where("parkings", x -> eq(x, "resourceId", id)).isEmpty();
            if (parks) {
                facilities.add(obj("icon", media("icon/parking.png"), "name", "Parking"));
            }
            GreenWayServer.Req q = new GreenWayServer.Req();
            q.params.put("scenicId", id);
            return obj("scenicId", id, "name", str(s, "name"), "banner", str(s, "image"), "tags", words(str(s, "tags")),
                    "imageList", images, "address", str(s, "address"), "latitude", s.get("lat"), "longitude", s.get("lng"),
                    "personCount", str(s, "personCount"), "stationInfo", str(s, "stationInfo"), "scenicTraits", s.get("scenicTraits"),
                    "facilities", facilities, "isHasPark", parks,
                    "hotUrl", str(s, "hotUrl"), "audio", voices(s), "mustPlay", handlers.get("scenicMustPlay").handle(q),
                    "route", routes, "strategy", guides, "travel", travels, "filmAddress", films,
                    "shareInfo", obj("url", "https://m.greenway.example/scenic?id=" + id, "pic", str(s, "image"),
                            "title", str(s, "name"), "content", str(s, "intro")));
        }, "scenicDetail");
        on(r -> {
            // a card's places, type being the card's: "1" the green road's scenic areas (each opens its own card),
            // "2" a scenic area's spots; each with the page it opens (h5URL), its intro as the subtitle and how far it is
            // from the caller's last fix
            List<JsonObject> out = new ArrayList<>();
            boolean green = "1".equals(r.p("type"));
            for (JsonObject p : green ? db.table("scenics") : db.where("spots", p -> eq(p, "scenicId", r.p("id", "scenicId")))) {
                String sc = green ? str(p, "id") : str(p, "scenicId");
                out.add(obj("id", str(p, "id"), "name", str(p, "name"), "subtitle", str(p, "intro"),
                        "coverImg", green ? str(p, "image") : media("spot/" + str(p, "id") + ".jpg"), "distance", distance(p, r),
                        "scenic_person_count", green ? Integer.parseInt(str(p, "personCount")) : 0, "scenicId", sc,
                        "h5URL", "https://m.greenway.example/" + (green ? "scenic" : "spot") + "?id=" + str(p, "id")));
            }
            return paged(out, r, 20);
        }, "scenicSpotList");
        on(r -> {
            // A scenic area's routes as the route list shows them (RouteItem): name, cover, tag chips, page.
            // itemType is the card's: "1" the green road's routes (all of that type), "2" a scenic area's own
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : db.where("routes", x -> ("1".equals(r.p("itemType")) || eq(x, "itemId", r.p("itemId")))
                    && eq(x, "itemType", r.p("itemType")))) {
                JsonArray tags = new JsonArray();
                if (str(x, "tags") != null) {
                    for (String tag : str(x, "tags").split(",")) {
                        tags.add(tag);
                    }
                }
                rows.add(obj("id", str(x, "id"), "name", str(x, "name"), "coverImg", media("route/" + str(x, "id") + ".jpg"), "tags", tags,
                        "h5URL", x.has("h5URL") ? str(x, "h5URL") : "https://m.greenway.example/route?id=" + str(x, "id")));
            }
            return paged(rows, r, 20);
        }, "routeList");
        on(r -> {
            // a scenic card's best photo spots (the card's id is its scenic area's), with their distance in metres
            // from the caller's last fix (none without one)
            JsonObject sc = get("scenics", r.need("id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.where("spots", x -> eq(x, "scenicId", str(sc, "id")))) {
                out.add(withDistance(obj("id", str(p, "id"), "name", str(p, "name"), "coverImg", media("spot/" + str(p, "id") + ".jpg"),
                        "address", str(sc, "name"), "distance", ""), p, r));
            }
            return paged(out, r, 10);
        }, "bestSpotList");
        on(r -> {
            // A card as CardDetailResponse.CardData: type "1" the green road's (its scenic areas, green routes, tips and
            // live videos), type "2" a scenic area's (its spots, routes, tips, videos, best photo spots, crowd and map).
            boolean green = !"2".equals(r.p("type"));
            JsonObject s = green ? db.config("greenRoad").getAsJsonObject() : get("scenics", r.need("scenicId", "id"));
            String id = str(s, "id");
            JsonArray places = new JsonArray(), tips = new JsonArray(), lines = new JsonArray(), videos = new JsonArray();
            JsonArray best = new JsonArray(), banner = new JsonArray();
            for (JsonObject x : green ? db.table("scenics") : db.where("spots", p -> eq(p, "scenicId", id))) {
                String page = "https://m.greenway.example/" + (green ? "scenic" : "spot") + "?id=" + str(x, "id");
                places.add(obj("id", str(x, "id"), "type", green ? "2" : "3", "name", str(x, "name"), "subtitle", str(x, "intro"),
                        "cover_img", green ? str(x, "image") : media("spot/" + str(x, "id") + ".jpg"), "tags", words(str(x, "tags")),
                        "latitude", x.get("lat"), "longitude", x.get("lng"), "scenic_id", green ? str(x, "id") : id, "h5URL", page,
                        "address", str(green ? x : s, "address"), "distance", ""));
                if (!green) {
                    best.add(places.get(places.size() - 1));
                }
            }
            for (JsonObject g : db.where("strategies", g -> green || eq(g, "scenicId", id))) {
                tips.add(obj("id", str(g, "id"), "type", "4", "name", str(g, "title"), "subtitle", str(g, "content"),
                        "cover_img", media("strategy/" + str(g, "id") + ".jpg"), "h5URL", "https://m.greenway.example/guide?id=" + str(g, "id")));
            }
            for (JsonObject x : db.where("routes", x -> eq(x, "itemType", green ? "1" : "2") && (green || eq(x, "itemId", id)))) {
                lines.add(obj("id", str(x, "id"), "type", "5", "name", str(x, "name"), "subtitle", str(x, "intro"),
                        "cover_img", media("route/" + str(x, "id") + ".jpg"), "tags", words(str(x, "tags")),
                        "h5URL", "https://m.greenway.example/route?id=" + str(x, "id")));
            }
            for (JsonObject l : db.where("lives", l -> eq(l, "type", "1"))) {
                videos.add(obj("id", str(l, "id"), "type", "6", "name", str(l, "title"), "cover_img", media("live/" + str(l, "id") + ".jpg"),
                        "audience", String.valueOf(count("subscribe", str(l, "id")))));
            }
            for (JsonObject i : db.where("images", x -> eq(x, "targetId", id))) {
                banner.add(obj("src", str(i, "url"), "src_thumbnail", str(i, "url"), "src_origin", str(i, "srcOrigin")));
            }
            JsonObject video = green ? null : db.where("videos", v -> eq(v, "fromId", id)).stream().findFirst().orElse(null);
            JsonObject out = obj("id", id, "type", green ? "1" : "2", "name", str(s, "name"), "brief", str(s, "intro"),
                    "tags", words(str(s, "tags")), "bannerIsShow", 1, "banner", banner, "map", obj("src", media("map/" + id + ".png")),
                    "share", obj("url", "https://m.greenway.example/card?id=" + id, "pic", str(s, "image"), "title", str(s, "name"),
                            "content", str(s, "intro")),
                    "scenicList", obj("title", green ? "Scenic areas" : "Spots", "is_show", 1, "list", places),
                    "strategyList", obj("title", "Tips", "is_show", 1, "list", tips),
                    "lineList", obj("title", "Routes", "is_show", 1, "list", lines),
                    "videoList", obj("title", "Videos", "is_show", 1, "list", videos),
                    "bestSpot", obj("title", "Best photo spots", "is_show", 1, "list", best));
            if (video != null) {
                out.add("video", obj("src", str(video, "url"), "title", str(video, "title"), "cover_img", str(video, "url") + ".jpg"));
            }
            // its audio guide: the man's voice first, and both voices for the switch
            JsonObject voice = green ? s.getAsJsonObject("audio") : voices(s);
            if (str(voice, "voiceMan") != null) {
                out.add("audio", obj("url", str(voice, "voiceMan"), "voiceMan", str(voice, "voiceMan"), "voiceWoman", str(voice, "voiceWoman")));
            }
            if (!green) {
                out.add("hot_map", obj("scenic_person_count", Integer.parseInt(str(s, "personCount")),
                        "hot_url", str(s, "hotUrl")));
            }
            return out;
        }, "cardDetail");
        on(r -> paged(db.where("images", x -> eq(x, "targetId", r.p("id")) && eq(x, "type", r.p("type"))), r, 20), "imageList");
        sport();
        on(r -> lines(r.p("scenicId")), "touringData", "ixroVex");
        on(r -> {
            Double lat1 = r.d("leftLat"), lng1 = r.d("leftLng"), lat2 = r.d("rightLat"), lng2 = r.d("rightLng");
            // without a scenic area (the green way's overview) the items are the scenic areas, each opening its own guide;
            // the first load (with the tabs) answers the whole area, the map's visible corners limit the later ones
            boolean first = "ixroVexDataWithTabs".equals(r.segments.get(0));
            List<JsonObject> in = db.where(r.p("scenicId") == null ? "scenics" : "spots", p -> eq(p, "scenicId", r.p("scenicId")) && (lat1 == null || lat2 == null
                    || first || (between(p, "lat", lat1, lat2) && between(p, "lng", lng1, lng2))));
            return mapData(r.p("scenicId"), in, r);
        }, "ixroVexData", "ixroVexDataWithTabs");
        on(r -> {
            // The guide map's parks (GuideParkDataResponse): each scenic area, the camera on their middle.
            JsonArray list = new JsonArray();
            double lat = 0, lng = 0;
            List<JsonObject> scenics = db.table("scenics");
            for (JsonObject sc : scenics) {
                list.add(obj("id", str(sc, "id"), "name", str(sc, "name"), "image", str(sc, "image"),
                        "latitude", sc.get("lat"), "longitude", sc.get("lng")));
                lat += sc.get("lat").getAsDouble() / scenics.size();
                lng += sc.get("lng").getAsDouble() / scenics.size();
            }
            return obj("list", list, "centerLat", lat, "centerLng", lng, "zoom", 12);
        }, "guideParkList");
        on(r -> {
            // A scenic area's resources under a tag (GuideResponse, ParkRes rows): car parks, toilets, routes or spots.
            String scenicId = r.need("scenicId"), tag = r.p("tagId");
            JsonArray list = new JsonArray();
            if ("park".equals(tag)) {
                for (JsonObject k : db.where("parkings", k -> eq(k, "resourceId", scenicId))) {
                    list.add(obj("id", str(k, "id"), "name", str(k, "name"), "address", str(k, "address"),
                            "latitude", k.get("lat"), "longitude", k.get("lng"), "voiceMan", str(k, "resourceId"),
                            "voiceWoman", str(k, "id"), "hasDisabled", k.get("total"), "pitMan", str(k, "free"),
                            "routeJump", obj("appUrl", "greenway://parkingDetail?resourceId=" + scenicId + "&id=" + str(k, "id"))));
                }
            } else if ("lavatories".equals(tag) || "smartLavatories".equals(tag) || "toilet".equals(tag)) {
                for (JsonObject t : db.where("toilets", t -> eq(t, "scenicId", scenicId))) {
                    list.add(obj("id", str(t, "id"), "name", str(t, "name"), "address", str(t, "address"),
                            "latitude", t.get("lat"), "longitude", t.get("lng"), "hasDisabled", t.get("hasDisabled"),
                            "pitMan", str(t, "maleSurplusCount"), "pitWoman", str(t, "femaleSurplusCount"),
                            "routeJump", obj("appUrl", "greenway://wcDetail?id=" + str(t, "id"))));
                }
            } else if ("route".equals(tag)) {
                for (JsonObject x : db.where("routes", x -> eq(x, "itemId", scenicId))) {
                    list.add(obj("id", str(x, "id"), "name", str(x, "name"), "title", str(x, "name"),
                            "mileage", str(x, "distance"), "brief", str(x, "intro"),
                            "routeJump", obj("appUrl", "greenway://route_detail?id=" + str(x, "id"))));
                }
            } else {
                for (JsonObject p : db.where("spots", p -> eq(p, "scenicId", scenicId) && (tag == null || eq(p, "type", tag)))) {
                    // A spot's commentary: the man's and the woman's voice of its first audio.
                    JsonArray voices = p.has("audios") ? p.getAsJsonArray("audios").get(0).getAsJsonObject()
                            .getAsJsonArray("res_url") : new JsonArray();
                    list.add(obj("id", str(p, "id"), "name", str(p, "name"), "brief", str(p, "intro"),
                            "latitude", p.get("lat"), "longitude", p.get("lng"),
                            "voiceMan", voices.size() > 0 ? voices.get(0).getAsString() : null,
                            "voiceWoman", voices.size() > 1 ? voices.get(1).getAsString() : null,
                            "routeJump", obj("appUrl", "greenway://scenery_detail?id=" + str(p, "id"))));
                }
            }
            return obj("scenicId", scenicId, "tagId", tag, "list", list);
        }, "guideResList");
        on(r -> {
            Set<String> types = new LinkedHashSet<>();
            for (JsonObject p : db.table("peripheries")) {
                types.add(str(p, "type"));
            }
            // The nearby page's answer: its banners (img) and one tab a periphery type (list).
            JsonArray list = new JsonArray();
            for (String t : types) {
                list.add(obj("type", t, "name", t));
            }
            JsonArray banners = new JsonArray();
            for (JsonObject p : db.table("peripheries")) {
                if (p.has("image")) {
                    banners.add(obj("img", str(p, "image"), "title", str(p, "name"), "content_name", str(p, "type")));
                }
            }
            JsonObject out = new JsonObject();
            out.add("img", banners);
            out.add("list", list);
            return out;
        }, "tabType");
        on(r -> {
            // The places of a type; with the caller's last fix (latitude/longitude headers), each
            // one's distance from it in metres.
            JsonArray out = new JsonArray();
            for (JsonObject p : slice(db.where("peripheries", x -> eq(x, "type", r.p("type"))), r, 20)) {
                JsonObject row = withDistance(p.deepCopy(), p, r);
                row.add("img", pictures(p));
                out.add(row);
            }
            return out;
        }, "peripheryList");
        on(r -> {
            String code = r.need("service");
            // the app's link (UrlSchemeDispatcher) of the scenic area, spot or route the code names
            String[][] links = {{"scenics", "scenic_card"}, {"spots", "scenery_detail"}, {"routes", "route_detail"}};
            for (String[] link : links) {
                if (db.find(link[0], "id", code) != null) {
                    return text("greenway://" + link[1] + "?id=" + code);
                }
            }
            throw new Fail(404, "unknown code");
        }, "scan");
    }

    /** A restaurant's or hotel's pictures (a restaurant's as the food lists show it). */
    private static JsonArray pictures(JsonObject periphery) {
        JsonArray out = new JsonArray();
        out.add(media(("repast".equals(str(periphery, "type")) ? "food/" : "hotel/") + str(periphery, "id") + ".jpg"));
        return out;
    }

    /** The words of a comma-separated text ("a,b"), none for null. */
    private static JsonArray words(String text) {
        JsonArray out = new JsonArray();
        for (String w : text == null ? new String[0] : text.split(",")) {
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }

    /** An entry of a scenic area's lists as the app's Plays reads it: at the area's place, with the link it opens. */
    private static JsonObject plays(String id, String name, String cover, JsonObject scenic, JsonArray tags, String appUrl) {
        return obj("id", id, "name", name, "coverImg", cover, "latitude", scenic.get("lat"), "longitude", scenic.get("lng"),
                "tags", tags, "activityStatus", "", "activityStartTime", 0, "activityEndTime", 0, "appUrl", appUrl);
    }

    /** A place's commentary as DetailAudio: the man's and the woman's voice of its first audio. */
    private static JsonObject voices(JsonObject place) {
        JsonArray urls = place.has("audios") ? place.getAsJsonArray("audios").get(0).getAsJsonObject().getAsJsonArray("res_url") : new JsonArray();
        return obj("voiceMan", urls.size() > 0 ? urls.get(0).getAsString() : null, "voiceWoman", urls.size() > 1 ? urls.get(1).getAsString() : null);
    }

    /**
     * A spot as a best photo spot (BestFilmAddr): its name as the title, its intro, pictures and scenic area; with the
     * caller's last fix (latitude/longitude headers), its distance from it as the page shows it.
     */
    private JsonObject bestFilm(JsonObject p, Req r) {
        JsonObject sc = db.find("scenics", "id", str(p, "scenicId"));
        JsonArray pictures = new JsonArray();
        for (JsonObject i : db.where("images", x -> eq(x, "targetId", str(p, "id")))) {
            pictures.add(str(i, "url"));
        }
        if (pictures.size() == 0) {
            pictures.add(media("spot/" + str(p, "id") + ".jpg"));
        }
        return obj("id", str(p, "id"), "title", str(p, "name"), "brief", str(p, "intro"), "address", sc == null ? null : str(sc, "address"),
                "imageList", pictures, "latitude", p.get("lat"), "longitude", p.get("lng"),
                "sourceScenicName", sc == null ? null : str(sc, "name"), "distance", distance(p, r));
    }

    /** How far a place is from the caller's last fix ("距您520米", "距您1.97公里"), "" without one. */
    private static String distance(JsonObject place, Req r) {
        Double lat = r.header("latitude"), lng = r.header("longitude");
        if (lat == null || lng == null) {
            return "";
        }
        double m = metres(place.get("lat").getAsDouble(), place.get("lng").getAsDouble(), lat, lng);
        return m < 1000 ? "距您" + Math.round(m) + "米" : String.format(java.util.Locale.ROOT, "距您%.2f公里", m / 1000);
    }

    /** A guide map's answer (IxroVexData): the spots as map items, centred on their scenic area, each with its distance from the caller's fix. */
    private JsonObject mapData(String scenicId, List<JsonObject> spots, Req r) {
        JsonObject scenic = db.find("scenics", "id", scenicId);
        JsonArray items = new JsonArray();
        for (JsonObject p : spots) {
            JsonObject loc = obj("lat", p.get("lat"), "lng", p.get("lng"));
            // the card shows the place's picture, its intro under the name, its distance from the caller's last fix and (a
        // scenic area's) address
            items.add(obj("id", str(p, "id"), "name", str(p, "name"), "desc", str(p, "intro"), "loc", loc,
                    "pic", p.has("image") ? str(p, "image") : media("spot/" + str(p, "id") + ".jpg"), "sub_text", str(p, "intro"),
                    "addr", str(p, "address"), "distance", distance(p, r), "pointx", p.get("lng"), "pointy", p.get("lat"), "classes", str(p, "type"),
                    "audios", p.has("audios") ? p.get("audios") : new JsonArray()));
        }
        JsonObject out = obj("title", scenic == null ? null : str(scenic, "name"), "zoom", 15, "count", items.size(),
                "is_in_scenic", scenic == null ? 0 : 1, "list", items);
        if (scenic != null) {
            out.add("center_loc", obj("lat", scenic.get("lat"), "lng", scenic.get("lng")));
        }
        // the guide takes its tabs from the first reply: the spots and the routes
        out.add("guideClassify", array(List.of(obj("id", "scenicSpot", "res_type", "scenicSpot", "name", "Spots"),
                obj("id", "touring", "res_type", "touring", "name", "Routes"))));
        return out;
    }

    /** A scenic area's routes as guide lines: each with its area's spots as its stops and its road through them. */
    private JsonObject lines(String scenicId) {
        JsonArray list = new JsonArray();
        for (JsonObject rt : db.where("routes", x -> eq(x, "itemId", scenicId))) {
            JsonArray stops = new JsonArray(), road = new JsonArray();
            for (JsonObject p : db.where("spots", p -> eq(p, "scenicId", str(rt, "itemId")))) {
                JsonObject loc = obj("lat", p.get("lat"), "lng", p.get("lng"));
                stops.add(obj("id", str(p, "id"), "name", str(p, "name"), "addr", str(p, "intro"), "loc", loc,
                        "audios", p.has("audios") ? p.get("audios") : new JsonArray()));
                road.add(loc);
            }
            list.add(obj("id", str(rt, "id"), "name", str(rt, "name"), "loc", stops.isEmpty() ? null : stops.get(0).getAsJsonObject().get("loc"),
                    "pois", stops, "road_point", road, "scenic_num", stops.size(),
                    "distance", str(rt, "distance") + "公里", "time_len", str(rt, "duration") + "分钟"));
        }
        return obj("zoom", 15, "count", list.size(), "list", list);
    }

    private static boolean between(JsonObject row, String field, Double a, Double b) {
        double v = row.get(field).getAsDouble();
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }

    // ---- toilets and parking ----

    private void toiletsAndParking() {
        on(r -> {
            // the area's toilets within the distance asked (metres) of the caller's last fix (latitude/longitude
            // headers), each with its distance from it; without a fix, by the distance stored
            JsonArray out = new JsonArray();
            for (JsonObject t : db.where("toilets", x -> eq(x, "scenicId", r.p("scenicId")))) {
                JsonObject row = withDistance(toilet(t), t, r);
                if (row.get("distance").getAsInt() <= r.i("distance", Integer.MAX_VALUE)) {
                    out.add(row);
                }
            }
            return out;
        }, "searchToilets");
        on(r -> {
            JsonObject t = toilet(get("toilets", r.need("id")));
            t.add("avg", averages(str(t, "id")));
            return t;
        }, "findGarden");
        // a toilet's marks as one ToiletMarkRecord: the averages of its visitors' marks
        on(r -> averages(get("toilets", r.need("id")).get("id").getAsString()), "toiletDetail");
        on(r -> {
            String uid = r.user();
            get("toilets", r.need("toiletId"));
            JsonObject mark = obj("toiletId", r.p("toiletId"), "uid", uid, "addTime", new java.util.Date().toString());
            for (String f : new String[]{"smellMark", "environmentMark", "healthMark"}) {
                int v = r.i(f, 0);
                if (v < 1 || v > 5) {
                    throw new Fail(400, f + " must be 1 to 5");
                }
                mark.addProperty(f, v);
            }
            db.insert("toiletMarks", mark);
            // the rating page shows this answer to the visitor before it closes
            return text("评价成功");
        }, "commentToilet");
        // the areas a toilet complaint may name (ScenicSelection): the asked region itself (the green road, no scenic id),
        // then each scenic area as a Scenic2
        on(r -> {
            JsonArray list = new JsonArray();
            list.add(obj("poiId", r.need("id"), "scenic", str(db.config("greenRoad").getAsJsonObject(), "name"), "scenicId", ""));
            for (JsonObject s : db.where("scenics", x -> true)) {
                list.add(obj("poiId", str(s, "id"), "scenic", str(s, "name"), "scenicId", str(s, "id")));
            }
            return obj("scenicList", list);
        }, "toiletAvgComment");
        on(r -> {
            // type "1" (the parking map's filter): the car parks with free places; with the caller's last fix
            // (latitude/longitude headers), each one's distance from it in metres
            List<JsonObject> parks = db.where("parkings", k -> !"1".equals(r.p("type")) || k.get("free").getAsInt() > 0);
            JsonArray out = new JsonArray();
            for (JsonObject k : parks.subList(0, Math.min(parks.size(), r.i("limit", parks.size())))) {
                out.add(withDistance(carPark(k), k, r));
            }
            return out;
        }, "searchParking");
        on(r -> {
            JsonObject k = get("parkings", r.need("carParkId"));
            if (!eq(k, "resourceId", r.p("resourceId"))) {
                throw new Fail(404, "car park not in this area");
            }
            return carPark(k);
        }, "parkDetail");
        on(r -> {
            // A straight walk: a point about every 50 metres from the start to the end.
            double lat1 = r.d("lat1"), lng1 = r.d("lon1"), lat2 = r.d("lat2"), lng2 = r.d("lon2");
            int steps = (int) Math.max(1, Math.min(200, Math.ceil(metres(lat1, lng1, lat2, lng2) / 50)));
            JsonArray out = new JsonArray();
            for (int i = 0; i <= steps; i++) {
                out.add(obj("latitude", lat1 + (lat2 - lat1) * i / steps, "longitude", lng1 + (lng2 - lng1) * i / steps));
            }
            return out;
        }, "walking");
        on(r -> {
            // the car parks whose name holds the keyword; with the caller's last fix, each one's distance from it, and
            // only those within range (metres)
            JsonArray out = new JsonArray();
            for (JsonObject k : db.where("parkings", k -> eq(k, "type", r.p("type")) && eq(k, "resourceId", r.p("scenicId"))
                    && has(k, "name", r.need("keyword")))) {
                JsonObject row = withDistance(carPark(k), k, r);
                if (!row.has("distance") || row.get("distance").getAsLong() <= r.i("range", Integer.MAX_VALUE)) {
                    out.add(row);
                }
            }
            return out;
        }, "carParkSearch");
    }

    /** A row with its position as the app's models name it (latitude/longitude strings). */
    private static JsonObject located(JsonObject row) {
        JsonObject out = row.deepCopy();
        out.addProperty("latitude", str(row, "lat"));
        out.addProperty("longitude", str(row, "lng"));
        if (row.has("distance")) {
            out.addProperty("distance", str(row, "distance"));
        }
        return out;
    }

    /** A toilet as ToiletInfo / ToiletDetail name it (toiletId, toiletName). */
    private static JsonObject toilet(JsonObject t) {
        JsonObject out = located(t);
        out.addProperty("toiletId", str(t, "id"));
        out.addProperty("toiletName", str(t, "name"));
        return out;
    }

    /** A car park as CarParkDetail / CarParkInfo: name, position, places and free places. */
    private static JsonObject carPark(JsonObject k) {
        return obj("id", str(k, "id"), "carParkName", str(k, "name"), "carParkCode", str(k, "id"), "address", str(k, "address"),
                "image", str(k, "image"),
                "parkLat", str(k, "lat"), "parkLng", str(k, "lng"), "tempSpaces", k.get("total"), "tempResidue", k.get("free"),
                "chargeSpaces", k.has("chargeTotal") ? k.get("chargeTotal") : 0, "chargeRsidue", k.has("chargeFree") ? k.get("chargeFree") : 0,
                "tempRuleDesc", str(k, "rule"), "desc", str(k, "intro"), "resource_id", str(k, "resourceId"));
    }

    private JsonObject averages(String toiletId) {
        List<JsonObject> marks = db.where("toiletMarks", m -> eq(m, "toiletId", toiletId));
        JsonObject out = obj("toiletId", toiletId, "count", marks.size());
        for (String f : new String[]{"smellMark", "environmentMark", "healthMark"}) {
            double sum = 0;
            for (JsonObject m : marks) {
                sum += m.get(f).getAsInt();
            }
            out.addProperty(f, marks.isEmpty() ? 0 : sum / marks.size());
        }
        return out;
    }

    // ---- search ----

    /** The places and guides whose name (a guide's title) holds the keyword; the guide maps' own search (guide) finds scenic areas and spots. */
    private List<JsonObject> matches(String keyword, String scenicId, boolean guide) {
        List<JsonObject> out = new ArrayList<>();
        for (String table : guide ? new String[]{"scenics", "spots"} : new String[]{"scenics", "spots", "routes", "strategies"}) {
            String name = table.equals("strategies") ? "title" : "name";
            for (JsonObject row : db.where(table, x -> has(x, name, keyword)
                    && (scenicId == null || eq(x, "scenicId", scenicId) || eq(x, "itemId", scenicId) || eq(x, "id", scenicId)))) {
                // the subtitle (name): a scenic area's city, else the scenic area the place lies in
                String area = table.equals("scenics") ? str(row, "id") : str(row, table.equals("routes") ? "itemId" : "scenicId");
                JsonObject sc = db.find("scenics", "id", area);
                out.add(obj("id", str(row, "id"), "title", str(row, name), "name", table.equals("scenics") ? str(row, "city")
                        : sc == null ? null : str(sc, "name"), "img", str(row, "image"), "type", table, "scenicId", area,
                        "latitude", str(row, "lat"), "longitude", str(row, "lng"),
                        "linked", (table.equals("scenics") ? "greenway://scenic_card?id=" : table.equals("spots")
                                ? "greenway://scenery_detail?id=" : table.equals("routes") ? "greenway://route_detail?id="
                                : "greenway://raiders_detail?id=") + str(row, "id")));
            }
        }
        return out;
    }

    /**
     * A search from a list of one kind (the search's fromType: 2 lives, 3 restaurants, 4 hotels, 5 travel notes, 6 guides,
     * 7 routes), in the scenic area named if any: its rows whose name holds the keyword, each with its page's link;
     * null for the other kinds.
     */
    private List<JsonObject> ofKind(String keyword, String fromType, String scenicId) {
        String table, field = "name", type = null, link;
        switch (fromType == null ? "" : fromType) {
            case "2": table = "lives"; field = "title"; link = "greenway://live_detail?id="; break;
            case "3": table = "peripheries"; type = "repast"; link = "greenway://restaurant_detail?id="; break;
            case "4": table = "peripheries"; type = "hotel"; link = "greenway://hotel_detail?id="; break;
            case "5": table = "travels"; link = "greenway://travels_detail?id="; break;
            case "6": table = "strategies"; field = "title"; link = "greenway://raiders_detail?id="; break;
            case "7": table = "routes"; link = "greenway://route_detail?id="; break;
            default: return null;
        }
        String name = field, kind = type;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : db.where(table, x -> has(x, name, keyword) && eq(x, "type", kind)
                && (scenicId == null || eq(x, "scenicId", scenicId) || eq(x, "itemId", scenicId)))) {
            JsonObject sc = db.find("scenics", "id", str(row, row.has("itemId") ? "itemId" : "scenicId"));
            // a live's theme (type 2) opens the theme's page
            String page = table.equals("lives") && "2".equals(str(row, "type")) ? "greenway://activity_live_detail?id=" : link;
            out.add(obj("id", str(row, "id"), "title", str(row, name), "name", sc != null ? str(sc, "name") : str(row, "brief"),
                    "img", str(row, row.has("img") ? "img" : "image"), "type", table, "linked", page + str(row, "id")));
        }
        return out;
    }

    private static JsonArray titles(List<JsonObject> records) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : records) {
            out.add(str(o, "title"));
        }
        return strings(out);
    }

    private void search() {
        on(r -> {
            // a list's search (fromType, as search takes it) is offered the words that find something of its kind
            String from = r.p("fromType");
            JsonArray out = new JsonArray();
            for (JsonElement w : db.config("hotWords").getAsJsonArray()) {
                List<JsonObject> kind = from == null ? null : ofKind(w.getAsString(), from, null);
                boolean finds = from == null || !(kind != null ? kind : matches(w.getAsString(), null, "1".equals(from))).isEmpty();
                if (finds && out.size() < r.i("size", Integer.MAX_VALUE)) {
                    out.add(w);
                }
            }
            return out;
        }, "hotSearch", "searchHot");
        on(r -> {
            List<JsonObject> kind = ofKind(r.need("keyword"), r.p("fromType"), null);
            return titles(kind != null ? kind : matches(r.need("keyword"), null, "1".equals(r.p("fromType"))));
        }, "searchRelationList", "searchRelation");
        on(r -> array(matches(r.need("keyword"), null, false)), "searchList");
        on(r -> {
            List<JsonObject> kind = ofKind(r.need("keyword"), r.p("fromType"), r.p("scenicId"));
            if (kind != null) {
                return array(kind);
            }
            boolean guide = "1".equals(r.p("fromType"));
            List<JsonObject> records = matches(r.need("keyword"), r.p("scenicId"), guide);
            if (guide) {
                // the guide maps' own search (fromType 1): places on the maps, without a link; a scenic area (type 7)
                // opens the green way's guide on it, a spot its area's guide on the spots' tab
                for (JsonObject o : records) {
                    o.remove("linked");
                    o.addProperty("resType", "scenicSpot");
                    if ("scenics".equals(str(o, "type"))) {
                        o.addProperty("type", "7");
                    }
                }
            }
            return array(records);
        }, "search");
    }

    // ---- comments (shaped as the app's Comment / CommentSummary) ----

    private void comments() {
        on(r -> {
            String cid = r.need("cid");
            List<JsonObject> all = db.where("comments", c -> eq(c, "cid", cid) && eq(c, "type", r.p("type"))
                    && (str(c, "parent_id") == null || str(c, "parent_id").isEmpty()));
            java.util.Collections.reverse(all);
            List<JsonObject> list = new ArrayList<>(all);
            String after = r.p("lastCommentId");
            for (int i = 0; after != null && i < list.size(); i++) {
                if (after.equals(str(list.get(i), "id"))) {
                    list.subList(0, i + 1).clear();
                    break;
                }
            }
            List<JsonObject> part = list.subList(0, Math.min(list.size(), size(r, 20)));
            JsonArray rows = new JsonArray();
            for (JsonObject c : part) {
                rows.add(view(c, r.uid));
            }
            // the app asks for more while last_comment_id is not empty: none once the last page is sent
            return obj("comment_num", all.size(), "last_comment_id", part.size() < list.size() ? str(part.get(part.size() - 1), "id") : "",
                    "list", rows, "hasMore", part.size() < list.size());
        }, "commentList");
        on(r -> {
            JsonObject out = view(get("comments", r.need("id")), r.uid);
            JsonArray replies = new JsonArray();
            for (JsonObject c : db.where("comments", x -> eq(x, "parent_id", str(out, "id")))) {
                replies.add(view(c, r.uid));
            }
            out.add("reply_list", replies);
            return out;
        }, "commentDetail");
        on(r -> {
            String uid = r.user();
            String content = r.need("content").trim();
            if (content.isEmpty() || content.length() > 500) {
                throw new Fail(400, "comment must be 1 to 500 characters");
            }
            // The pictures (comma-joined addresses) as the app reads them: data.imagesRet, each passed review.
            JsonArray pictures = new JsonArray();
            for (String url : r.p("images") == null ? new String[0] : r.p("images").split(",")) {
                if (!url.isEmpty()) {
                    pictures.add(obj("data", url, "checkRet", 0));
                }
            }
            JsonObject c = obj("cid", r.need("cid"), "parent_id", r.p("pid"), "type", r.need("type"), "ctitle", r.p("title"),
                    "content", content, "data", obj("imagesRet", pictures), "uid", uid,
                    "userName", str(user(uid), "nickName"), "likes", 0, "comment_time", System.currentTimeMillis());
            return view(db.insert("comments", c), uid);
        }, "postComment");
        on(r -> {
            JsonObject c = get("comments", r.need("id"));
            // a user praises a comment once: a second praise is refused, as the count must not rise again
            if (!"true".equals(r.p("cancel")) && !db.where("marks", m -> eq(m, "kind", "praise") && eq(m, "uid", r.uid)
                    && eq(m, "target", str(c, "id"))).isEmpty()) {
                throw new Fail(409, "已赞过");
            }
            boolean liked = toggle("praise", r.user(), str(c, "id"), !"true".equals(r.p("cancel")));
            recountLikes(c);
            return obj("liked", liked, "likes", c.get("likes"));
        }, "praiseComment");
        on(r -> {
            db.remove("comments", owned("comments", r.need("id"), r.user()));
            return JsonNull.INSTANCE;
        }, "deleteComment");
    }

    /** Likes = the seeded count plus the users' likes stored here. */
    private void recountLikes(JsonObject c) {
        if (!c.has("seedLikes")) {
            c.addProperty("seedLikes", c.has("likes") ? c.get("likes").getAsInt() : 0);
        }
        c.addProperty("likes", c.get("seedLikes").getAsInt() + count("praise", str(c, "id")));
    }

    /** A comment as the app reads it: who wrote it, likes, and whether the caller wrote or liked it. */
    private JsonObject view(JsonObject c, String uid) {
        JsonObject out = c.deepCopy();
        String id = str(c, "id");
        out.addProperty("comment_id", id);
        out.addProperty("ctitle", str(c, "ctitle") == null ? "" : str(c, "ctitle"));
        out.addProperty("up", c.has("likes") ? c.get("likes").getAsInt() : 0);
        out.addProperty("reply_count", db.where("comments", x -> eq(x, "parent_id", id)).size());
        out.addProperty("is_owner", uid != null && uid.equals(str(c, "uid")));
        out.addProperty("is_up", uid != null && !db.where("marks", m -> eq(m, "kind", "praise") && eq(m, "uid", uid)
                && eq(m, "target", id)).isEmpty());
        out.add("userInfo", obj("uid", str(c, "uid"), "nick", str(c, "userName"), "head_img_url", ""));
        return out;
    }

    // ---- collections ----

    private void collections() {
        on(r -> obj("collected", toggle("collect:" + r.need("type"), r.user(), r.need("id"), true)), "addCollect");
        on(r -> obj("collected", toggle("collect:" + r.need("type"), r.user(), r.need("id"), false)), "cancelCollect");
        on(r -> {
            String kind = "collect:" + r.need("type");
            String id = r.need("id");
            boolean mine = r.uid != null && !db.where("marks", m -> eq(m, "kind", kind) && eq(m, "uid", r.uid) && eq(m, "target", id)).isEmpty();
            return obj("count", count(kind, id), "is_collect", mine ? 1 : 0);
        }, "collectCount");
        on(r -> {
            String uid = r.user();
            Map<String, JsonArray> tabs = new HashMap<>();
            for (JsonObject m : db.where("marks", m -> eq(m, "uid", uid) && str(m, "kind").startsWith("collect:"))) {
                String type = str(m, "kind").substring(8);
                JsonObject target = findAny(str(m, "target"));
                JsonObject scenic = target == null ? null : db.find("scenics", "id", str(target, "scenicId"));
                JsonObject row = obj("srcId", str(m, "target"), "srcType", type,
                        "title", target == null ? null : str(target, target.has("name") ? "name" : "title"),
                        "intro", target == null ? null : str(target, "intro"),
                        "imageUrl", target == null ? null : str(target, target.has("img") ? "img" : "image"),
                        "scenicName", scenic == null ? null : str(scenic, "name"),
                        "linked", COLLECT_LINKS.containsKey(type) ? COLLECT_LINKS.get(type) + str(m, "target") : null);
                // the figures of its kind (CollectItem): a note's author, views and collections; a
                // strategy's scenic area and comments; a route's length
                if (target != null && type.equals("travel")) {
                    JsonObject note = note(target, uid);
                    row.add("userInfo", note.get("userInfo"));
                    row.add("travelsLookCount", note.get("look"));
                    row.addProperty("travelsLikeCount", count("collect:travel", str(target, "id")));
                } else if (target != null && type.equals("strategy")) {
                    row.addProperty("strategyScenicName", scenic == null ? null : str(scenic, "name"));
                    row.addProperty("strategyCommentCount", db.where("comments", c -> eq(c, "cid", str(target, "id"))).size());
                } else if (target != null && type.endsWith("_route")) {
                    row.addProperty("mileage", str(target, "distance"));
                    row.add("labels", strings(str(target, "tags") == null ? List.of() : List.of(str(target, "tags").split(","))));
                }
                tabs.computeIfAbsent(type, k -> new JsonArray()).add(row);
            }
            JsonArray out = new JsonArray();
            tabs.forEach((type, items) -> out.add(obj("key", type, "name", COLLECT_TAB_NAMES.getOrDefault(type, type), "list", items)));
            return out;
        }, "collectList");
    }

    /** The tab titles of the app's collect types (share.CollectApi). */
    private static final Map<String, String> COLLECT_TAB_NAMES = Map.ofEntries(Map.entry("green_card", "绿道"),
            Map.entry("scenic_card", "景区"), Map.entry("spot_card", "景点"), Map.entry("match", "赛事"), Map.entry("strategy", "攻略"),
            Map.entry("activity", "活动"), Map.entry("scenic_route", "景区路线"), Map.entry("motion_route", "运动路线"),
            Map.entry("question_answer", "问答"), Map.entry("live", "直播"), Map.entry("finefood", "美食"), Map.entry("food", "美食"),
            Map.entry("hotel", "酒店"), Map.entry("travel", "游记"));

    /** The app's link (UrlSchemeDispatcher) that opens a collected item of each type, before its id. */
    private static final Map<String, String> COLLECT_LINKS = Map.ofEntries(Map.entry("scenic_card", "greenway://scenic_card?id="),
            Map.entry("spot_card", "greenway://scenery_detail?id="), Map.entry("strategy", "greenway://raiders_detail?id="),
            Map.entry("activity", "greenway://activityDetail?id="), Map.entry("scenic_route", "greenway://route_detail?id="),
            Map.entry("motion_route", "greenway://route_detail?id="), Map.entry("live", "greenway://live_detail?id="),
            Map.entry("finefood", "greenway://restaurant_detail?id="), Map.entry("food", "greenway://restaurant_detail?id="),
            Map.entry("hotel", "greenway://hotel_detail?id="), Map.entry("travel", "greenway://travels_detail?id="));

    /** The row with this id in any of the content tables (what a collection points at). */
    private JsonObject findAny(String id) {
        for (String table : new String[]{"scenics", "spots", "routes", "strategies", "travels", "peripheries", "lives", "videos", "events"}) {
            JsonObject row = db.find(table, "id", id);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    // ---- user, messages, certification, reports ----

    private void user() {
        on(r -> {
            // closing the account: the user and all its sessions go
            String uid = r.user();
            db.remove("users", user(uid));
            server.endSessions(uid);
            return JsonNull.INSTANCE;
        }, "cancelAccount");
        on(r -> {
            String name = r.need("nickName").trim();
            if (name.isEmpty() || name.length() > 20) {
                throw new Fail(400, "nick name must be 1 to 20 characters");
            }
            user(r.user()).addProperty("nickName", name);
            return JsonNull.INSTANCE;
        }, "updateNickName");
        on(r -> {
            String uid = r.user();
            // the app's MessageItem rows, newest first, read as 0/1
            JsonArray out = new JsonArray();
            List<JsonObject> rows = db.where("messages", m -> eq(m, "uid", uid));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject m = rows.get(i);
                out.add(obj("id", str(m, "id"), "title", str(m, "title"), "content", str(m, "content"),
                        "updateTime", str(m, "updateTime"), "isRead", m.has("read") && m.get("read").getAsBoolean() ? 1 : 0,
                        "url", str(m, "url")));
            }
            return out;
        }, "myMessages");
        on(r -> {
            owned("messages", r.need("id"), r.user()).addProperty("read", true);
            return JsonNull.INSTANCE;
        }, "readMessage");
        on(r -> {
            String uid = r.user();
            int unread = db.where("messages", m -> eq(m, "uid", uid) && !m.get("read").getAsBoolean()).size();
            // isListRead (MessageIsReadResponse): the list holds unread messages, which the tabs' remind dot shows
            return obj("unread", unread, "isRead", unread == 0, "isListRead", unread > 0);
        }, "messageReadStatus");
        on(r -> {
            // the latest notice of the scenic area the caller's last fix lies in (its card opens from it); none elsewhere
            JsonObject near = nearScenic(r);
            List<JsonObject> notices = db.where("notices", n -> near != null && eq(n, "scenicId", str(near, "id")));
            if (notices.isEmpty()) {
                return JsonNull.INSTANCE;
            }
            JsonObject n = notices.get(notices.size() - 1);
            return obj("id", str(n, "id"), "scenicId", str(n, "scenicId"), "title", str(n, "noticeTitle"), "content", str(n, "content"),
                    "appUrl", "greenway://scenic_card?id=" + str(n, "scenicId"));
        }, "scenicMsg");
        on(r -> {
            // Whether the caller's last fix (the latitude/longitude headers) lies within 5 km of a
            // scenic area: current "1" with the nearest one, else "0".
            JsonObject near = nearScenic(r);
            return near == null ? obj("current", "0") : obj("current", "1", "scenicId", str(near, "id"), "scenicName", str(near, "name"));
        }, "judgingUserRange");
        on(r -> {
            JsonObject id = db.find("identities", "uid", r.user());
            if (id == null) {
                throw new Fail(404, "not certified");
            }
            return id;
        }, "certificationInfo");
        on(r -> {
            String uid = r.user();
            db.table("identities").removeIf(i -> eq(i, "uid", uid));
            // kept under the names the app's Identity reads (identity_num, identity_type, valid_date)
            JsonObject id = obj("uid", uid, "name", r.need("name"), "identity_num", r.need("identityNum"),
                    "sex", r.p("sex"), "nation", r.p("nation"), "birth", r.p("birth"), "address", r.p("address"),
                    "identity_type", r.p("identityType"), "valid_date", r.p("validDate"), "authority", r.p("authority"));
            return db.insert("identities", id);
        }, "submitCertification");
        on(r -> {
            String uid = r.user();
            if (!db.table("identities").removeIf(i -> eq(i, "uid", uid))) {
                throw new Fail(404, "not certified");
            }
            return JsonNull.INSTANCE;
        }, "unbindCertification");
        on(r -> {
            JsonObject u = user(r.user());
            u.addProperty("faceUrl", r.p("faceUrl"));
            u.addProperty("sex", r.i("sex", 0));
            return JsonNull.INSTANCE;
        }, "saveIaiInfo");
        on(r -> db.config("version").getAsJsonObject().get("android"), "version");
        on(r -> {
            JsonObject v = db.config("version").getAsJsonObject().get("android").getAsJsonObject().deepCopy();
            v.addProperty("update", newer(str(v, "version"), r.p("version")));
            return v;
        }, "newVersion");
        on(r -> {
            JsonObject e = obj("event", r.segments.get(0), "uid", r.uid, "type", r.p("type", "productId"));
            if (r.body != null) {
                e.add("body", r.body);
            }
            db.insert("events", e);
            return obj("count", db.where("events", x -> eq(x, "event", str(e, "event"))).size());
        }, "reportShare", "recordShare", "reportTrace");
    }

    /** Whether version a (dotted numbers) is later than b; a missing b counts as older. */
    static boolean newer(String a, String b) {
        if (b == null) {
            return true;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    // ---- live, video, games ----

    private void liveAndVideo() {
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : db.where("lives", l -> eq(l, "type", r.p("type")) && eq(l, "tagId", r.p("tagId")))) {
                out.add(live(l, r.uid));
            }
            return paged(out, r, 20);
        }, "liveHomeList");
        on(r -> {
            JsonObject l = live(get("lives", r.need("id")), r.uid);
            return obj("liveDetail", l, "businessInfoList", new JsonArray(), "shareInfo",
                    obj("title", str(l, "title"), "content", str(l, "brief"), "url", "https://m.greenway.example/live?id=" + str(l, "id"),
                            "pic", str(l, "imageUrl")));
        }, "liveDetail");
        on(r -> {
            JsonObject l = live(get("lives", r.need("id")), r.uid);
            return obj("opstatus", str(l, "opstatus"), "play", str(l, "play"), "liveBack", str(l, "liveBack"));
        }, "videoStatus");
        on(r -> obj("subscribed", toggle("subscribe", r.user(), str(get("lives", r.need("id")), "id"), true)), "subscribe");
        on(r -> obj("subscribed", toggle("subscribe", r.user(), str(get("lives", r.need("id")), "id"), false)), "cancelSubscribe");
        on(r -> {
            JsonObject v = shortVideo(r.need("id"));
            if (v == null) {
                throw new Fail(404, "no video " + r.p("id"));
            }
            // the video page asks for a video as it plays it: each call counts a play
            v.addProperty("plays", v.has("plays") ? v.get("plays").getAsInt() + 1 : 1);
            return video(v);
        }, "videoListDetail");
        on(r -> {
            JsonObject from = shortVideo(r.p("fromId"));
            String scenic = from == null ? r.p("fromId") : str(from, "fromId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : db.where("videos", v -> eq(v, "fromId", scenic) && (from == null || !eq(v, "id", str(from, "id"))))) {
                out.add(video(v));
            }
            return array(slice(out, r, 10));
        }, "videoListRecommends");
        on(r -> array(slice(db.table("games"), r, 20)), "gameList");
        // the caller's games: those whose players ("uids") include the caller
        on(r -> {
            com.google.gson.JsonPrimitive uid = new com.google.gson.JsonPrimitive(String.valueOf(r.uid));
            return array(slice(db.where("games", g -> g.has("uids") && g.getAsJsonArray("uids").contains(uid)), r, 20));
        }, "games");
    }

    /** Where the server's pictures, audio and videos are kept: the full address of a file. */
    private static String media(String path) {
        // greenway.example is reserved for examples and never resolves, so no file at these
        // addresses can be fetched, unlike the media a real server names.
        return "https://media.greenway.example/" + path;
    }

    /** A live show as the app's Article: opstatus "1" live, "2" upcoming, "3" playback (status 1, 0, 2). */
    private JsonObject live(JsonObject l, String uid) {
        int status = l.get("status").getAsInt();
        String id = str(l, "id");
        boolean subscribed = uid != null && !db.where("marks", m -> eq(m, "kind", "subscribe")
                && eq(m, "uid", uid) && eq(m, "target", id)).isEmpty();
        return obj("id", id, "liveId", id, "title", str(l, "title"), "brief", str(l, "brief"), "description", str(l, "description"),
                "tagId", str(l, "tagId"),
                "imageUrl", media("live/" + id + ".jpg"), "opstatus", status == 1 ? "1" : status == 2 ? "3" : "2",
                "play", status == 1 ? media("live/" + id + ".m3u8") : "", "liveBack", status == 2 ? media("replay/" + id + ".mp4") : "",
                // what the detail page plays: the delayed live stream while live, else the plate (the replay, or the
                // holding video before an upcoming show)
                "playDelay", status == 1 ? media("live/" + id + ".m3u8") : "",
                "livePlate", status == 2 ? media("replay/" + id + ".mp4") : status == 1 ? "" : media("plate/" + id + ".mp4"),
                "subscribeStatus", subscribed ? 1 : 0, "subscribeNum", count("subscribe", id), "subscribed", subscribed);
    }

    /** The video with this id, or the first video of the scenic area with this id (the short-video link's id), or null. */
    private JsonObject shortVideo(String id) {
        JsonObject v = db.find("videos", "id", id);
        return v != null ? v : db.where("videos", x -> id != null && eq(x, "fromId", id)).stream().findFirst().orElse(null);
    }

    /** A video as the app's video list reads it (playUrl, coverUrl, what its share sends...). */
    private static JsonObject video(JsonObject v) {
        return obj("id", str(v, "id"), "title", str(v, "title"), "desc", str(v, "title"), "playUrl", str(v, "url"),
                "coverUrl", str(v, "url") + ".jpg", "type", "1", "playCount", v.has("plays") ? v.get("plays") : 0, "fromId", str(v, "fromId"),
                "shareInfo", obj("url", "https://m.greenway.example/video?id=" + str(v, "id"), "pic", str(v, "url") + ".jpg",
                        "title", str(v, "title"), "content", str(v, "title")));
    }

    // ---- find feed, travel notes ----

    private void feedAndTravels() {
        on(r -> {
            // The home page as the app's HomeResponse2 reads it: the top block (banner, function icons, notices,
            // feature cards, place) and the sections (plays, food, routes by scenic area, guides), each with its link.
            JsonObject scenic = db.table("scenics").get(0);
            JsonArray funIcons = new JsonArray(), features = new JsonArray(), plays = new JsonArray(), food = new JsonArray();
            JsonArray guides = new JsonArray();
            JsonObject maps = new JsonObject();
            for (JsonObject sv : db.where("services", x -> eq(x, "type", "1"))) {
                funIcons.add(obj("id", str(sv, "id"), "funName", str(sv, "name"), "imageUrl", media("icon/" + str(sv, "id") + ".png"),
                        "skipType", 1, "skipNativeUrl", str(sv, "url")));
            }
            for (JsonObject sc : db.table("scenics")) {
                features.add(obj("id", str(sc, "id"), "title", str(sc, "name"), "subTitle", str(sc, "intro"), "desText", str(sc, "city"),
                        "imageUrl", str(sc, "image"), "contentType", "2", "appUrl", "greenway://scenic_card?id=" + str(sc, "id")));
                JsonArray routes = new JsonArray();
                for (JsonObject x : db.where("routes", x -> eq(x, "itemId", str(sc, "id")))) {
                    routes.add(obj("id", str(x, "id"), "title", str(x, "name"), "imageUrl", media("route/" + str(x, "id") + ".jpg"),
                            "mileage", str(x, "distance"), "lat", sc.get("lat"), "lng", sc.get("lng"), "tags", str(x, "tags"),
                            "appUrl", "greenway://route_detail?id=" + str(x, "id")));
                }
                if (routes.size() > 0) {
                    maps.add(str(sc, "name"), routes);
                }
            }
            for (JsonObject p : db.where("spots", x -> eq(x, "type", "2"))) {
                JsonObject sc = db.find("scenics", "id", str(p, "scenicId"));
                plays.add(obj("id", str(p, "id"), "title", str(p, "name"), "imgUrl", media("spot/" + str(p, "id") + ".jpg"),
                        "tags", sc == null ? null : str(sc, "name"), "contentType", "3", "appUrl", "greenway://scenery_detail?id=" + str(p, "id")));
            }
            for (JsonObject f : db.where("peripheries", x -> eq(x, "type", "repast"))) {
                food.add(obj("id", str(f, "id"), "title", str(f, "name"), "imgUrl", media("food/" + str(f, "id") + ".jpg"),
                        "lat", f.get("lat"), "lng", f.get("lng"), "tags", "\u00a5" + str(f, "price"),
                        "appUrl", "greenway://restaurant_detail?id=" + str(f, "id")));
            }
            for (JsonObject g : db.table("strategies")) {
                guides.add(obj("id", str(g, "id"), "title", str(g, "title"), "imgUrl", media("strategy/" + str(g, "id") + ".jpg"),
                        "userName", str(g, "userName"), "commentCount", String.valueOf(db.where("comments", c -> eq(c, "cid", str(g, "id"))).size()),
                        "appUrl", "greenway://raiders_detail?id=" + str(g, "id")));
            }
            // the place it is for: the scenic area the caller's last fix lies in (current "1", its name and district),
            // else the green road's city
            JsonObject here = nearScenic(r);
            return obj("current", here == null ? "0" : "1", "scenicId", here == null ? null : str(here, "id"),
                    "scenicName", here == null ? null : str(here, "name"), "notices", array(db.table("notices")), "funIcons", funIcons, "recommendFun", features,
                    "plays", plays, "restaurants", food, "routeMap", obj("maps", maps), "strategies", guides,
                    "banner", obj("type", 1, "content", str(db.table("images").get(0), "url"), "title", str(scenic, "name"),
                            "foldColor", "#2E7D32"),
                    "cityInfo", obj("cityName", str(here == null ? scenic : here, "city"), "districtName", here == null ? null : str(here, "district")));
        }, "newHome");
        on(r -> {
            // The feed's cards (GreenWay) of one topic (the app's uuid), and the topics as its type tabs.
            JsonObject out = paged(db.where("feed", f -> eq(f, "topicId", r.p("uuid"))), r, 10);
            out.add("items", out.remove("list"));
            JsonArray topics = new JsonArray();
            for (JsonObject t : db.table("topics")) {
                topics.add(obj("uuid", str(t, "id"), "name", str(t, "name")));
            }
            out.add("topics", topics);
            return out;
        }, "findGreenWay");
        on(r -> {
            JsonArray icons = new JsonArray();
            for (JsonObject sv : db.where("services", x -> eq(x, "type", r.p("type")) && eq(x, "scenicId", area(r)))) {
                icons.add(obj("id", str(sv, "id"), "name", str(sv, "name"), "skipType", 1, "nativeUrl", str(sv, "url")));
            }
            JsonArray out = new JsonArray();
            out.add(obj("name", "services", "icons", icons));
            // the find page builds one module card a group after the first: one a topic module of findList
            for (JsonObject t : findModules(area(r))) {
                out.add(obj("name", str(t, "modelName"), "icons", new JsonArray()));
            }
            return out;
        }, "serviceList");
        on(r -> {
            // the find page's banner (RecommendFun): the feed's cards with their pictures and links
            JsonArray out = new JsonArray();
            for (JsonObject f : db.where("feed", f -> eq(f, "scenicId", area(r)))) {
                out.add(obj("id", str(f, "id"), "title", str(f, "title"), "imageUrl", str(f, "imgUrl"), "appUrl", str(f, "appUrl")));
            }
            return out;
        }, "recommendList");
        on(r -> array(findModules(area(r))), "findList");
        on(r -> {
            Set<String> tabs = new LinkedHashSet<>();
            for (JsonObject f : db.where("feed", f -> eq(f, "topicId", r.p("topicId")))) {
                tabs.add(str(f, "tab"));
            }
            return strings(new ArrayList<>(tabs));
        }, "topicTabs");
        on(r -> {
            String type = r.p("feedType");
            JsonObject out = paged(db.where("feed", f -> ("ALL".equals(type) || eq(f, "feedType", type))
                    && eq(f, "topicId", r.p("topicId")) && eq(f, "scenicId", r.p("scenicId"))), r, 20);
            out.add("items", out.remove("list"));
            return out;
        }, "findAllList");
        on(r -> paged(topics(db.table("topics")), r, 10), "travelsTypeList");
        on(r -> array(topics(db.where("topics", t -> has(t, "name", r.need("keyword"))))), "searchTopic");
        on(r -> {
            // The topic's own fields (typeName, desc, note count...) beside its published notes (listVoList).
            JsonObject out = topics(List.of(get("topics", r.need("id")))).get(0);
            JsonObject page = paged(notes(db.where("travels", t -> eq(t, "typeId", r.need("id")) && eq(t, "state", "1")), r.uid), r, 10);
            page.add("listVoList", page.remove("list"));
            page.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            out.add("share", obj("url", "https://m.greenway.example/topic?id=" + str(out, "typeId"), "pic", str(out, "img"),
                    "title", "#" + str(out, "typeName"), "content", str(out, "desc")));
            return out;
        }, "travelsTypeDetailed");
        on(r -> {
            String uid = r.user();
            // The app asks for state 0 = published, 1 = drafts; stored notes are 1 = published, 0 = draft.
            String stored = r.p("state") == null ? null : "0".equals(r.p("state")) ? "1" : "0";
            return paged(notes(db.where("travels", t -> eq(t, "uid", uid) && eq(t, "state", stored)), uid), r, 10);
        }, "travelsList");
        on(r -> note(get("travels", r.need("id")), r.uid), "travelsDetail");
        on(r -> {
            String uid = r.user();
            String name = r.need("name");
            JsonObject t = r.p("id") == null ? db.insert("travels", obj("uid", uid)) : owned("travels", r.p("id"), uid);
            t.addProperty("name", name);
            for (String f : new String[]{"context", "img", "scenicId", "time", "typeId"}) {
                t.addProperty(f, r.p(f));
            }
            // The body's media (data) with the review results the app reads: the cover and each picture and video passed.
            JsonElement sent = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().get("data") : null;
            JsonObject data = sent != null && sent.isJsonObject() ? sent.getAsJsonObject().deepCopy() : new JsonObject();
            data.add("imageRet", obj("data", r.p("img"), "checkRet", r.p("img") == null ? -1 : 0));
            for (String kind : new String[]{"images", "videos"}) {
                JsonArray reviewed = new JsonArray();
                if (data.has(kind) && data.get(kind).isJsonArray()) {
                    data.getAsJsonArray(kind).forEach(u -> reviewed.add(obj("data", u.getAsString(), "checkRet", 0)));
                }
                data.add(kind + "Ret", reviewed);
            }
            t.add("data", data);
            t.addProperty("state", r.i("state", 0) == 0 ? 1 : 0); // the app's 0 = publish: stored as 1 = published
            t.addProperty("updateTime", System.currentTimeMillis());
            return obj("id", str(t, "id"));
        }, "saveTravels");
        on(r -> {
            db.remove("travels", owned("travels", r.need("id"), r.user()));
            return JsonNull.INSTANCE;
        }, "deleteTravels");
        on(r -> {
            // The detail page calls this first for every reader, logged in or not.
            JsonObject t = get("travels", r.need("id"));
            t.addProperty("views", t.has("views") ? t.get("views").getAsInt() + 1 : 1);
            return JsonNull.INSTANCE;
        }, "checkTravels");
        on(r -> obj("up", toggle("up", r.user(), str(get("travels", r.need("id")), "id"), null)), "upTravels");
        on(r -> obj("collected", toggle("collect:travel", r.user(), str(get("travels", r.need("id")), "id"), null)), "collectTravels");
        on(r -> {
            JsonObject t = get("travels", r.need("id"));
            t.addProperty("comments", t.has("comments") ? t.get("comments").getAsInt() + 1 : 1);
            return JsonNull.INSTANCE;
        }, "notifyCommented");
        on(r -> {
            String id = r.p("id");
            // the kind of the page asking (srcType): a note's, a restaurant's or hotel's, a live show's, else a place's
            String src = String.valueOf(r.p("srcType"));
            String table = src.equals("travel") ? "travels" : src.equals("periphery") ? "peripheries" : src.equals("live") ? "lives" : "spots";
            JsonObject of = db.find(table, "id", id);
            JsonArray out = new JsonArray();
            for (JsonObject x : db.where(table, x -> !eq(x, "id", id)
                    && (of == null || eq(x, "scenicId", str(of, "scenicId")) || eq(x, "typeId", str(of, "typeId"))))) {
                JsonObject g = x.deepCopy();
                JsonObject sc = db.find("scenics", "id", str(x, "scenicId"));
                g.addProperty("introduce", str(x, x.has("intro") ? "intro" : "context"));
                g.add("latitude", x.has("lat") ? x.get("lat") : sc == null ? null : sc.get("lat"));
                g.add("longitude", x.has("lng") ? x.get("lng") : sc == null ? null : sc.get("lng"));
                g.addProperty("image", table.equals("peripheries") ? pictures(x).get(0).getAsString() : media(table.replaceAll("s$", "") + "/" + str(x, "id") + ".jpg"));
                if (table.equals("lives")) {
                    // a live show as the card reads it: its title, what it is about and its audience (subscribers)
                    g.addProperty("name", str(x, "title"));
                    g.addProperty("introduce", str(x, "brief"));
                    g.addProperty("audience", String.valueOf(count("subscribe", str(x, "id"))));
                }
                if (table.equals("travels")) {
                    // a recommended note as the note page's card reads it: topic, place, cover, author, counts
                    JsonObject n = note(x, r.uid);
                    g.add("travelTypeName", n.get("typeName"));
                    g.add("travelScenicName", n.get("scenicName"));
                    g.add("image", n.get("img"));
                    g.addProperty("checkRet", 0);
                    g.add("userInfo", n.get("userInfo"));
                    g.addProperty("audience", n.get("look").getAsString());
                    g.add("commentNum", n.get("comment"));
                }
                g.addProperty("appUrl", (table.equals("travels") ? "greenway://travels_detail?id="
                        : table.equals("peripheries") ? "greenway://nearby_detail?type=" + str(x, "type") + "&id="
                        : table.equals("lives") ? "2".equals(str(x, "type")) ? "greenway://activity_live_detail?id=" : "greenway://live_detail?id="
                        : "greenway://scenery_detail?id=") + str(x, "id"));
                out.add(g);
            }
            return out;
        }, "guessLove");
    }

    /**
     * A travel note as the app's ListVoItem reads it: its topic and place by name, its author, the counts
     * (views, comments, likes), whether the caller liked or collected it, its first comments and what a share sends.
     */
    private JsonObject note(JsonObject t, String uid) {
        JsonObject out = t.deepCopy();
        String id = str(t, "id");
        JsonObject topic = db.find("topics", "id", str(t, "typeId"));
        JsonObject scenic = db.find("scenics", "id", str(t, "scenicId"));
        JsonObject author = db.find("users", "uid", str(t, "uid"));
        out.addProperty("title", str(t, "name"));
        out.addProperty("typeName", topic == null ? null : str(topic, "name"));
        out.addProperty("scenicName", scenic == null ? null : str(scenic, "name"));
        out.addProperty("scenic_status", 0);
        out.add("userInfo", obj("uid", str(t, "uid"), "nick", author != null ? str(author, "nickName") : str(t, "userName"),
                "head_img_url", ""));
        List<JsonObject> comments = db.where("comments", c -> eq(c, "cid", id) && eq(c, "type", "travels")
                && (str(c, "parent_id") == null || str(c, "parent_id").isEmpty()));
        out.addProperty("look", t.has("views") ? t.get("views").getAsInt() : 0);
        out.addProperty("comment", comments.size());
        out.addProperty("comment_num", comments.size());
        out.addProperty("up", (t.has("ups") ? t.get("ups").getAsInt() : 0) + count("up", id));
        out.addProperty("whetherUp", uid != null && !db.where("marks", m -> eq(m, "kind", "up") && eq(m, "uid", uid) && eq(m, "target", id)).isEmpty());
        out.addProperty("favorites", uid != null && !db.where("marks", m -> eq(m, "kind", "collect:travel") && eq(m, "uid", uid)
                && eq(m, "target", id)).isEmpty());
        JsonArray first = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && first.size() < 3; i--) {
            first.add(view(comments.get(i), uid));
        }
        out.add("list", first);
        String body = str(t, "context") == null ? "" : str(t, "context").replaceAll("<[^>]*>", " ").trim();
        out.add("share", obj("url", "https://m.greenway.example/travel?id=" + id, "pic", str(t, "img"), "title", str(t, "name"),
                "content", body.length() > 60 ? body.substring(0, 60) : body));
        return out;
    }

    private List<JsonObject> notes(List<JsonObject> rows, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            out.add(note(t, uid));
        }
        return out;
    }

    /** The find page's modules (FindResponse2): one a topic that has feed cards (of the scenic area, if one is chosen), with those cards (Items). */
    private List<JsonObject> findModules(String scenicId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.table("topics")) {
            JsonArray items = new JsonArray();
            for (JsonObject f : db.where("feed", f -> eq(f, "topicId", str(t, "id")) && eq(f, "scenicId", scenicId))) {
                items.add(obj("id", str(f, "id"), "title", str(f, "title"), "imgUrl", str(f, "imgUrl"), "imgWidth", f.get("imgWidth"),
                        "imgHeight", f.get("imgHeight"), "typeStr", str(f, "typeStr"), "tags", new JsonArray(), "appUrl", str(f, "appUrl")));
            }
            if (items.size() > 0) {
                out.add(obj("id", str(t, "id"), "modelName", str(t, "name"), "topicId", str(t, "id"), "icons", new JsonArray(), "items", items));
            }
        }
        return out;
    }

    /** Topics as TypeVoItem rows, with how many published travel notes each has. */
    private List<JsonObject> topics(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject v = t.deepCopy();
            v.addProperty("typeId", str(t, "id"));
            v.addProperty("typeName", str(t, "name"));
            List<JsonObject> published = db.where("travels", n -> eq(n, "typeId", str(t, "id")) && eq(n, "state", "1"));
            v.addProperty("travels", published.size());
            // the topic's views: those of its published notes
            v.addProperty("look", published.stream().mapToInt(n -> n.has("views") ? n.get("views").getAsInt() : 0).sum());
            out.add(v);
        }
        return out;
    }

    // ---- help requests, cars ----

    private void helpAndCars() {
        on(r -> {
            String uid = r.user();
            List<JsonObject> rows = db.where("forHelp", h -> eq(h, "uid", uid));
            JsonObject out = paged(rows, r, 10);
            // the app's ForHelpInfoList reads the page under "pagination"
            int size = size(r, 10);
            out.add("pagination", obj("current_page", page(r), "pageSize", size,
                    "total_page", Math.max(1, (rows.size() + size - 1) / size), "total", rows.size()));
            return out;
        }, "forHelpList");
        on(r -> owned("forHelp", r.need("id"), r.user()), "forHelpDetail");
        on(r -> {
            JsonObject h = owned("forHelp", r.need("id"), r.user());
            if ("cancelled".equals(str(h, "state"))) {
                throw new Fail(409, "already cancelled");
            }
            h.addProperty("state", "cancelled");
            h.addProperty("status", 2);
            return JsonNull.INSTANCE;
        }, "cancelForHelp");
        on(r -> {
            String uid = r.user();
            return array(db.where("cars", c -> eq(c, "uid", uid)));
        }, "queryCar");
        on(r -> {
            String uid = r.user();
            String plate = r.need("carPlate").toUpperCase(Locale.ROOT);
            if (!db.where("cars", c -> eq(c, "uid", uid) && eq(c, "carPlate", plate)).isEmpty()) {
                throw new Fail(409, "car already added");
            }
            return db.insert("cars", obj("uid", uid, "carPlate", plate, "carType", r.p("carType"),
                    "carOwnerName", r.p("ownerName"), "carOwnerPhone", r.p("ownerPhone")));
        }, "addCar");
        on(r -> {
            JsonObject c = owned("cars", r.need("id"), r.user());
            c.addProperty("carPlate", r.need("carPlate").toUpperCase(Locale.ROOT));
            c.addProperty("carType", r.p("carType"));
            c.addProperty("carOwnerName", r.p("ownerName"));
            c.addProperty("carOwnerPhone", r.p("ownerPhone"));
            return new com.google.gson.JsonPrimitive(true);
        }, "modifyCar");
        on(r -> new com.google.gson.JsonPrimitive(db.remove("cars", owned("cars", r.need("id"), r.user()))), "deleteCar");
    }

    // ---- sport tracking: recommended routes (type 2 running tracks, 3 cycling), workout records ----

    /** The routes with their distance (metres) from the caller's last fix, when the call carries one. */
    private static JsonArray routes(List<JsonObject> list, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject x : list) {
            out.add(withDistance(x.deepCopy(), x, r));
        }
        return out;
    }

    private void sport() {
        on(r -> {
            List<JsonObject> track = db.where("sportRoutes", x -> eq(x, "type", "2"));
            List<JsonObject> cycling = db.where("sportRoutes", x -> eq(x, "type", "3"));
            List<JsonObject> history = new ArrayList<>();
            if (r.uid != null) {
                Set<String> done = new LinkedHashSet<>();
                for (JsonObject rec : db.where("sportRecords", x -> eq(x, "uid", r.uid))) {
                    done.add(str(rec, "id_route"));
                }
                for (String id : done) {
                    JsonObject route = id == null ? null : db.find("sportRoutes", "id", id);
                    if (route != null) {
                        history.add(route);
                    }
                }
            }
            return obj("track", routes(track, r), "cycling", routes(cycling, r), "history", routes(history, r),
                    "trackSize", track.size() <= 3, "cyclingSize", cycling.size() <= 3);
        }, "sportRecommend");
        on(r -> routes(db.where("sportRoutes", x -> eq(x, "type", r.need("type"))), r), "sportRouteList");
        on(r -> routes(List.of(get("sportRoutes", r.need("id"))), r).get(0), "sportRouteDetail");
        on(r -> {
            String uid = r.user();
            if (r.body == null || !r.body.isJsonObject()) {
                throw new Fail(400, "sport record expected");
            }
            JsonObject in = r.body.getAsJsonObject();
            double distance = in.has("distance") ? in.get("distance").getAsDouble() : 0;
            long time = in.has("time") ? in.get("time").getAsLong() : 0;
            int type = in.has("type") ? in.get("type").getAsInt() : 1;
            if (distance <= 50 || time <= 0) {
                throw new Fail(400, "workout too short to record");
            }
            String id = str(in, "id");
            List<JsonObject> same = db.where("sportRecords", x -> x.get("type").getAsInt() == type);
            long shorter = same.stream().filter(x -> x.get("distance").getAsDouble() < distance).count();
            long percent = same.isEmpty() ? 100 : shorter * 100 / same.size();
            double hours = time / 3600.0;
            JsonObject summary = obj("type", type, "distance", distance, "duration", time,
                    "speed", String.format(Locale.ROOT, "%.1f", distance / 1000 / hours),
                    "stepNumber", in.has("stepNum") ? str(in, "stepNum") : null,
                    "hot", String.format(Locale.ROOT, "%.1f", 70 * distance / 1000 * (type == 2 ? 1.036 : type == 3 ? 0.6142 : 0.8214)),
                    "percent", String.valueOf(percent));
            JsonObject row = summary.deepCopy();
            row.addProperty("uid", uid);
            row.addProperty("time", time);
            row.addProperty("id_route", id == null || id.isEmpty() ? null : id);
            db.insert("sportRecords", row);
            return summary;
        }, "sportRecord");
        on(r -> {
            String uid = r.user();
            List<JsonObject> mine = db.where("sportRecords", x -> eq(x, "uid", uid));
            java.util.Collections.reverse(mine);
            return array(mine);
        }, "sportRecords");
    }

    // ---- events: the list, a user's enrolments, an event's detail ----

    private void events() {
        on(r -> array(slice(db.where("events", e -> eq(e, "scenicId", r.p("scenicId"))), r, 20)), "activityList");
        on(r -> {
            String uid = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject en : db.where("enrolments", x -> eq(x, "userId", uid))) {
                JsonObject e = db.find("events", "id", str(en, "activityId"));
                if (e != null && !mine.contains(e)) {
                    mine.add(e);
                }
            }
            return array(mine);
        }, "myActivityList");
        on(r -> {
            String uid = r.user();
            if (r.body == null || !r.body.isJsonObject()) {
                throw new Fail(400, "enrolment expected");
            }
            JsonObject in = r.body.getAsJsonObject().deepCopy();
            JsonObject e = get("events", str(in, "activityId"));
            if (!db.where("enrolments", x -> eq(x, "userId", uid) && eq(x, "activityId", str(e, "id"))).isEmpty()) {
                throw new Fail(409, "already enrolled");
            }
            int limit = e.has("enrollLimit") ? e.get("enrollLimit").getAsInt() : 0;
            if (limit > 0 && db.where("enrolments", x -> eq(x, "activityId", str(e, "id"))).size() >= limit) {
                throw new Fail(409, "enrolment full");
            }
            in.addProperty("userId", uid);
            db.insert("enrolments", in);
            return new com.google.gson.JsonPrimitive(1);
        }, "enroll");
        // An event's detail: its times as epoch milliseconds, the enrolments so far (replyCount) and the
        // caller's state (userIsEnroll: 1 enrolled, 2 may enrol, 3 full or enrolment over).
        on(r -> {
            JsonObject e = get("events", r.need("id")).deepCopy();
            for (String f : new String[] {"activityStartTime", "activityEndTime", "enrollStartTime", "enrollEndTime"}) {
                if (str(e, f) != null) {
                    e.addProperty(f, String.valueOf(java.time.LocalDateTime.parse(str(e, f).replace(' ', 'T'))
                            .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                }
            }
            List<JsonObject> in = db.where("enrolments", x -> eq(x, "activityId", str(e, "id")));
            int limit = e.has("enrollLimit") ? e.get("enrollLimit").getAsInt() : 0;
            boolean mine = r.uid != null && in.stream().anyMatch(x -> r.uid.equals(str(x, "userId")));
            boolean closed = limit > 0 && in.size() >= limit
                    || str(e, "enrollEndTime") != null && System.currentTimeMillis() > Long.parseLong(str(e, "enrollEndTime"));
            e.addProperty("replyCount", in.size());
            e.addProperty("userIsEnroll", mine ? 1 : closed ? 3 : 2);
            return e;
        }, "activityDetail");
    }

    // ---- cycling and driving challenges ----

    /** An activity's end as "yyyy-MM-dd HH:mm:ss" (a bare date ends at 23:59:59). */
    private static String endTime(JsonObject a) {
        String end = str(a, "endTime");
        return end != null && end.length() == 10 ? end + " 23:59:59" : end;
    }

    private void challenges() {
        on(r -> array(db.table("headerTags")), "headerTags");
        on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.where("categories", x -> eq(x, "tagId", r.p("id")))) {
                JsonObject row = c.deepCopy();
                row.addProperty("title", str(c, "name"));
                out.add(row);
            }
            return out;
        }, "categories", "driveCategories");
        on(r -> {
            JsonObject a = get("activities", r.need("id")).deepCopy();
            int joined = db.where("orders", o -> eq(o, "goodsId", str(a, "id")) && eq(o, "status", "PAID")).size();
            a.addProperty("remainNum", a.get("openNum").getAsInt() - joined);
            // Its dates, whether it runs, and its one challenge (the activity itself), joined once the
            // user's order of it is paid.
            String end = endTime(a);
            boolean over = end.compareTo(java.time.LocalDateTime.now().toString().replace('T', ' ')) < 0;
            a.addProperty("beginTime", a.has("beginTime") ? str(a, "beginTime") : "2030-01-01 00:00:00");
            a.addProperty("endTime", end);
            a.addProperty("end", over);
            a.addProperty("active", !over && a.get("open").getAsBoolean());
            JsonArray challenges = new JsonArray();
            challenges.add(obj("challengeId", str(a, "id"), "challengeTypeId", str(a, "id"), "name", str(a, "name"),
                    "amount", String.format(Locale.ROOT, "%.2f", a.get("price").getAsInt() / 100.0),
                    "joined", r.uid != null && !db.where("orders", o -> eq(o, "uid", r.uid) && eq(o, "goodsId", str(a, "id"))
                            && eq(o, "status", "PAID")).isEmpty()));
            a.add("challenges", challenges);
            return a;
        }, "driveActivity");
        on(r -> {
            // The user's challenge: its check points as tasks, done once reached, with what was submitted for them.
            String uid = r.user();
            JsonObject a = get("activities", r.need("id"));
            JsonArray tasks = new JsonArray();
            for (JsonObject m : db.where("markers", x -> eq(x, "activityId", str(a, "id")))) {
                JsonObject c = db.find("commits", "key", uid + "|" + str(m, "id"));
                tasks.add(obj("id", str(m, "id"), "name", str(m, "name"), "status", c == null ? null : "SUBMITTED",
                        "submitDataCount", c == null ? 0 : c.get("submitDataCount").getAsInt(),
                        "done", !db.where("punches", p -> eq(p, "uid", uid) && eq(p, "markId", str(m, "id"))).isEmpty()));
            }
            return obj("id", str(a, "id"), "cp", str(a, "id"), "status", a.get("open").getAsBoolean() ? "BEGIN" : "FAIL_TIMEOUT",
                    "endTime", endTime(a), "userAddress", db.find("addresses", "uid", uid), "tasks", tasks);
        }, "jobTask");
        on(r -> {
            // The user's order of a challenge: NONE, WAIT_PAY (30 minutes from the order), OPEN_SUCCESS once paid, or CLOSED.
            String uid = r.user();
            String id = r.need("id");
            List<JsonObject> mine = db.where("orders", o -> eq(o, "uid", uid) && eq(o, "goodsId", id) && eq(o, "kind", "challenge"));
            if (mine.isEmpty()) {
                return obj("status", "NONE");
            }
            JsonObject o = mine.get(mine.size() - 1);
            String status = str(o, "status");
            String expire = java.time.Instant.ofEpochMilli(o.get("addTime").getAsLong() + 30 * 60_000L)
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDateTime().withNano(0).toString().replace('T', ' ');
            return obj("orderId", str(o, "id"), "status", "PAID".equals(status) ? "OPEN_SUCCESS" : "UNPAID".equals(status) ? "WAIT_PAY" : "CLOSED",
                    "expireAt", expire, "challengeId", id);
        }, "challengeOrderStatus");
        on(r -> {
            // One entry per challenge of the activity (its "challenges", else the activity itself):
            // its dates and counts, and rankTop, the users by the challenge's check points reached
            // (the first to get there first).
            String activity = r.need("activityId");
            JsonObject a = get("activities", activity);
            JsonArray out = new JsonArray();
            List<JsonObject> challenges = new ArrayList<>();
            if (a.has("challenges")) {
                a.getAsJsonArray("challenges").forEach(c -> challenges.add(c.getAsJsonObject()));
            } else {
                challenges.add(obj("id", activity, "name", str(a, "name")));
            }
            for (JsonObject challenge : challenges) {
                String cid = a.has("challenges") ? str(challenge, "id") : null;
                Set<String> markIds = new HashSet<>();
                db.where("markers", m -> eq(m, "activityId", activity) && eq(m, "challengeId", cid)).forEach(m -> markIds.add(str(m, "id")));
                int marks = markIds.size();
                Map<String, Integer> byUser = new HashMap<>();
                Map<String, Integer> lastPunch = new HashMap<>();
                List<JsonObject> punches = db.where("punches", p -> eq(p, "activityId", activity) && markIds.contains(str(p, "markId")));
                for (int i = 0; i < punches.size(); i++) {
                    byUser.merge(str(punches.get(i), "uid"), 1, Integer::sum);
                    lastPunch.put(str(punches.get(i), "uid"), i);
                }
                List<JsonObject> rows = new ArrayList<>();
                // finishTime: when the user reached their last check point
                byUser.forEach((uid, n) -> rows.add(obj("uid", uid, "nickName", str(user(uid), "nickName"), "count", n,
                        "order", lastPunch.get(uid), "finishTime", str(punches.get(lastPunch.get(uid)), "time"), "itsMe", uid.equals(r.uid))));
                rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("count").getAsInt()).reversed()
                        .thenComparingInt(o -> o.get("order").getAsInt()));
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).addProperty("rank", i + 1);
                    rows.get(i).remove("order");
                }
                int joined = db.where("orders", o -> eq(o, "goodsId", activity) && eq(o, "kind", "challenge")).size();
                long finished = byUser.values().stream().filter(n -> marks > 0 && n >= marks).count();
                if ("true".equals(r.p("mine"))) {
                    String uid = r.user();
                    rows.removeIf(o -> !eq(o, "uid", uid));
                }
                String begin = a.has("beginTime") ? str(a, "beginTime") : "2030-01-01 00:00:00";
                String end = str(a, "endTime");
                if (end != null && end.length() == 10) {
                    end = end + " 23:59:59";
                }
                long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(begin.substring(0, 10)),
                        java.time.LocalDate.parse(end.substring(0, 10))) + 1;
                out.add(obj("id", str(challenge, "id"), "name", str(challenge, "name"), "beginTime", begin, "endTime", end, "days", days,
                        "successNum", finished, "totalNum", joined, "remainNum", a.get("openNum").getAsInt() - joined,
                        "rankTop", array(rows)));
            }
            return out;
        }, "challengeRanking");
        on(r -> {
            String uid = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject o : db.where("orders", x -> eq(x, "uid", uid) && eq(x, "kind", "challenge"))) {
                JsonObject row = o.deepCopy();
                JsonObject a = db.find("activities", "id", str(o, "goodsId"));
                if (a != null) {
                    row.addProperty("title", str(a, "name"));
                    row.add("cover", a.get("cover"));
                    row.addProperty("active", a.get("open").getAsBoolean());
                }
                // Started: the user has reached a check point of the challenge.
                row.addProperty("open", !db.where("punches", p -> eq(p, "uid", uid) && eq(p, "activityId", str(o, "goodsId"))).isEmpty());
                out.add(row);
            }
            // none yet is no data (the bike page's "mine" tab reads the first order of a list)
            return out.size() == 0 ? JsonNull.INSTANCE : out;
        }, "mineOrderDetails");
        on(r -> {
            String uid = r.user();
            JsonObject a = get("activities", r.need("goodsId", "id", "activityId"));
            if (!a.get("open").getAsBoolean()) {
                throw new Fail(409, "challenge closed");
            }
            return text(str(newOrder(uid, "challenge", str(a, "id"), 1, a.get("price").getAsInt()), "id"));
        }, "challengeOrder");
        on(r -> {
            // The user with the badges they hold (getUserInfo.badges: id, headImg, worn or not).
            JsonObject u = user(r.user()).deepCopy();
            JsonArray badges = new JsonArray();
            for (JsonObject b : db.where("badges", x -> eq(x, "uid", str(u, "uid")))) {
                badges.add(obj("id", str(b, "activityId"), "headImg", badgeImg(str(b, "activityId")), "show", b.get("show")));
            }
            u.add("badges", badges);
            return u;
        }, "userInfo");
        on(r -> {
            // The honour wall: each challenge's badge, held or still to get (getMyHonorList), with
            // how many hold it and the user's number among them.
            String uid = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject a : db.table("activities")) {
                List<JsonObject> holders = db.where("badges", b -> eq(b, "activityId", str(a, "id")));
                JsonObject mine = db.find("badges", "key", uid + "|" + str(a, "id"));
                out.add(obj("id", str(a, "id"), "activityId", str(a, "id"), "name", str(a, "name"), "cover", str(a, "cover"),
                        "headImg", badgeImg(str(a, "id")), "tags", new JsonArray(), "total", holders.size(),
                        "num", holders.indexOf(mine) + 1, "createdAt", mine == null ? "" : str(mine, "createdAt"),
                        "owned", mine != null, "show", mine != null && mine.get("show").getAsBoolean()));
            }
            return out;
        }, "myHonorList");
        on(r -> {
            String uid = r.user();
            String activity = r.need("id");
            int marks = db.where("markers", m -> eq(m, "activityId", activity)).size();
            int done = db.where("punches", p -> eq(p, "uid", uid) && eq(p, "activityId", activity)).size();
            if (marks == 0 || done < marks) {
                throw new Fail(409, "challenge not finished: " + done + " of " + marks + " check points");
            }
            // Got once (and worn); asked again, it is taken off or worn again.
            JsonObject badge = db.find("badges", "key", uid + "|" + activity);
            if (badge != null) {
                badge.addProperty("show", !badge.get("show").getAsBoolean());
                return badge;
            }
            return db.insert("badges", obj("key", uid + "|" + activity, "uid", uid, "activityId", activity, "show", true,
                    "time", java.time.LocalDate.now().toString(),
                    "createdAt", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
        }, "applyBadge");
        on(r -> {
            JsonObject c = db.find("commits", "key", r.user() + "|" + r.need("id"));
            if (c == null) {
                throw new Fail(404, "nothing submitted");
            }
            JsonObject out = c.deepCopy();
            out.add("cyclingImg", c.has("cyclingImgs") ? c.get("cyclingImgs") : new JsonArray());
            out.add("dataImg", c.has("dataImgs") ? c.get("dataImgs") : new JsonArray());
            return out;
        }, "commitDetails");
        on(r -> {
            // A task's data (text, pictures of the ride and of the data): sent at most twice.
            String uid = r.user();
            JsonObject c = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
            String id = r.p("taskId", "id", "activityId");
            JsonObject before = db.find("commits", "key", uid + "|" + id);
            int count = before == null ? 1 : before.get("submitDataCount").getAsInt() + 1;
            if (count > 2) {
                throw new Fail(409, "already submitted twice");
            }
            c.addProperty("key", uid + "|" + id);
            c.addProperty("submitDataCount", count);
            db.table("commits").removeIf(x -> eq(x, "key", uid + "|" + id));
            db.insert("commits", c);
            return JsonNull.INSTANCE;
        }, "commitData");
        on(r -> {
            JsonObject a = db.find("addresses", "uid", r.user());
            if (a == null) {
                throw new Fail(404, "no address yet");
            }
            return a;
        }, "drivingAddress");
        // the mall's shipping address: none yet is no data (the form then starts from the user's name and phone)
        on(r -> {
            JsonObject a = db.find("addresses", "uid", r.user());
            return a == null ? JsonNull.INSTANCE : a;
        }, "shippingAddress");
        on(r -> {
            String uid = r.user();
            if (r.body == null || !r.body.isJsonObject()) {
                throw new Fail(400, "address expected");
            }
            JsonObject a = r.body.getAsJsonObject().deepCopy();
            a.addProperty("uid", uid);
            db.table("addresses").removeIf(x -> eq(x, "uid", uid));
            db.insert("addresses", a);
            return JsonNull.INSTANCE;
        }, "commitDrivingAddress", "saveShippingAddress");
        on(r -> {
            // the user's check points reached in a challenge, or in a points activity's challenge (its records page):
            // each with its place's picture and when it was reached
            String uid = r.user();
            JsonObject score = db.find("scoreActivities", "id", r.p("activityId"));
            String activity = score != null ? str(score, "activityId") : r.p("activityId");
            JsonArray list = new JsonArray();
            for (JsonObject p : db.where("punches", x -> eq(x, "uid", uid) && eq(x, "activityId", activity))) {
                JsonObject row = p.deepCopy();
                JsonObject m = db.find("markers", "id", str(p, "markId"));
                row.addProperty("name", m == null ? null : str(m, "name"));
                row.addProperty("cover", m == null ? null : media("spot/" + str(m, "sceneId") + ".jpg"));
                row.addProperty("datetime", str(p, "time"));
                list.add(row);
            }
            return obj("list", list);
        }, "recordList");
        on(r -> array(db.table("activities")), "challengeList");
        on(r -> {
            // the member's prizes (prizeList): the finisher medal of each challenge finished (applyBadge)
            String uid = r.user();
            JsonObject page = paged(db.where("badges", b -> eq(b, "uid", uid)), r, 20);
            JsonArray list = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("list")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject a = db.find("activities", "id", str(b, "activityId"));
                list.add(obj("rid", str(b, "id"), "name", (a == null ? "" : str(a, "name") + " ") + "finisher medal", "cover", badgeImg(str(b, "activityId")),
                        "datetime", str(b, "time")));
            }
            page.add("list", list);
            return page;
        }, "prizeList");
        on(r -> {
            if (r.segments.size() < 2) {
                throw new Fail(400, "file name missing");
            }
            JsonElement file = db.config("staticJson").getAsJsonObject().get(r.segments.get(1));
            if (file == null) {
                throw new Fail(404, "no such file", 404);
            }
            return file;
        }, "staticJson");
        on(r -> {
            // One line through the driving markers, in the app's shape: [{points: [{latitude, longitude}], color}].
            JsonArray points = new JsonArray();
            for (JsonObject m : db.where("markers", m -> !m.get("camping").getAsBoolean())) {
                points.add(obj("latitude", m.get("lat"), "longitude", m.get("lng")));
            }
            JsonArray lines = new JsonArray();
            lines.add(obj("points", points, "color", "#2EBA73"));
            return lines;
        }, "routeLines");
        // every kind's markers, the camps' too (the map draws the kinds picked)
        on(r -> markers(db.table("markers")), "routeMarkers");
        on(r -> array(db.table("markTypes")), "markTypes");
        on(r -> marker(get("markers", r.need("id"))), "markerDetail");
        on(r -> {
            JsonObject m = get("markers", r.need("id"));
            toggle("like", r.user(), str(m, "id"), true);
            m.addProperty("likeCount", count("like", str(m, "id")));
            return m;
        }, "likeMarker");
        on(r -> {
            // The camping map's sites (DriverRouteMarksData): kind, name, place and the kind's icon.
            JsonArray out = new JsonArray();
            for (JsonObject c : db.table("campings")) {
                out.add(obj("id", c.get("id"), "name", str(c, "name"), "typeName", str(c, "typeName"), "icon", str(c, "icon"),
                        "point", obj("latitude", c.get("lat"), "longitude", c.get("lng"))));
            }
            return out;
        }, "campingMarkers");
        on(r -> {
            // A camping site's card (CampingMarkersDatilsData): picture, text, crowd level and its latest reports.
            JsonObject c = get("campings", r.need("id"));
            return obj("id", c.get("id"), "title", str(c, "name"), "cover", str(c, "cover"), "content", str(c, "content"),
                    "degree", str(c, "degree"), "likeCount", c.get("likeCount"), "scenicId", str(c, "scenicId"),
                    "commits", c.has("commits") ? c.get("commits") : new JsonArray());
        }, "campingMarkerDetail");
        on(r -> {
            JsonObject c = get("campings", r.need("id"));
            c.addProperty("likeCount", c.get("likeCount").getAsInt() + 1);
            return obj("likeCount", c.get("likeCount"));
        }, "likeCampingMarker");
        on(r -> {
            String uid = r.user();
            return array(db.where("punches", p -> eq(p, "uid", uid)));
        }, "activityPunches");
        on(r -> {
            JsonObject m = marker(get("markers", r.need("markId")));
            m.addProperty("checkInTotal", db.where("punches", p -> eq(p, "markId", str(m, "id"))).size());
            m.addProperty("checkIn", r.uid != null && !db.where("punches", p -> eq(p, "uid", r.uid)
                    && eq(p, "markId", str(m, "id")) && eq(p, "activityId", r.p("activityId"))).isEmpty());
            return m;
        }, "activityMarkDetail");
        on(r -> {
            String uid = r.user();
            String activity = r.need("activityId");
            String mark = r.need("markId");
            JsonObject m = get("markers", mark);
            if (!eq(m, "activityId", activity)) {
                throw new Fail(400, "check point not in this challenge");
            }
            if (db.where("punches", p -> eq(p, "uid", uid) && eq(p, "markId", mark)).isEmpty()) {
                db.insert("punches", obj("uid", uid, "activityId", activity, "markId", mark, "sceneId", r.p("sceneId"),
                        "taskId", r.p("taskId"), "time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
            }
            int left = db.where("markers", x -> eq(x, "activityId", activity)).size()
                    - db.where("punches", p -> eq(p, "uid", uid) && eq(p, "activityId", activity)).size();
            return obj("left", left, "draw", obj("awardTag", left == 0, "awardType", left == 0 ? 1 : 0,
                    "name", left == 0 ? "Finisher medal" : null, "describe", left == 0 ? "All check points reached" : left + " check points to go"));
        }, "punch");
        // the pages the posters' QR codes hold (the app encodes the answer's data as it is)
        on(r -> text("https://m.greenway.example/cycling"), "shareUrl");
        on(r -> text("https://m.greenway.example/driving"), "posterQrCode");
    }

    // ---- orders, payment (always unpaid: no payment provider here), member centre, mall ----

    private JsonObject newOrder(String uid, String kind, String goodsId, int num, int amount) {
        JsonObject o = db.insert("orders", obj("uid", uid, "kind", kind, "goodsId", goodsId, "num", num,
                "amount", amount, "status", "UNPAID", "paid", false, "addTime", System.currentTimeMillis()));
        // the app reads order ids as numbers (OrderCommentRequest.orderId): the store's id without its letter
        o.addProperty("id", str(o, "id").substring(1));
        return o;
    }

    /** Order kinds as the app names them: the store's kind, the app's appId (the mall opens its orders by
     *  "tianfuTheGreenwayRun"), the title shown (the order list opens the mall for "积分商城"), the checkout style. */
    private static final String[][] ORDER_APPS = {{"mall", "tianfuTheGreenwayRun", "积分商城", "1"},
            {"challenge", "challenge", "骑行挑战", "3"}, {"vip", "vip", "会员", "3"}};

    private static String[] orderApp(String kindOrAppId) {
        for (String[] a : ORDER_APPS) {
            if (a[0].equals(kindOrAppId) || a[1].equals(kindOrAppId)) {
                return a;
            }
        }
        return new String[]{kindOrAppId, kindOrAppId, kindOrAppId, "3"};
    }

    /** An order's state as the app's order list codes it (OrderListByType.status). */
    private static int orderStatus(JsonObject o) {
        switch (String.valueOf(str(o, "status"))) {
            case "UNPAID": return 0;
            case "PAID": return 1;
            case "CANCELLED": return 2;
            case "REFUNDING": return 3;
            case "SHIPPED": return 6;
            case "RECEIVED": return 8;
            default: return 5;
        }
    }

    /** The order list's tab an order's state falls under: 0 unpaid, 1 usable, 2 done (used, finished, received); others only under all. */
    private static String orderTab(int status) {
        return status == 0 || status == 1 ? String.valueOf(status) : status == 4 || status == 5 || status == 8 ? "2" : "";
    }

    private void ordersAndMall() {
        on(r -> {
            JsonObject o = owned("orders", r.need("id", "orderId"), r.user());
            return obj("orderId", str(o, "id"), "status", str(o, "status"), "paid", false);
        }, "orderStatus");
        on(r -> {
            JsonObject o = owned("orders", r.need("orderId", "id"), r.user());
            if (!"UNPAID".equals(str(o, "status"))) {
                throw new Fail(409, "order is " + str(o, "status"));
            }
            return obj("orderId", str(o, "id"), "payType", r.p("payType"), "amount", o.get("amount"),
                    "status", "UNPAID", "paid", false, "payUrl", JsonNull.INSTANCE);
        }, "payParams");
        on(r -> {
            JsonObject o = owned("orders", r.need("orderId", "id"), r.user());
            if (!"PAID".equals(str(o, "status"))) {
                throw new Fail(409, "only paid orders can be refunded");
            }
            o.addProperty("status", "REFUNDING");
            return obj("orderId", str(o, "id"), "status", "REFUNDING");
        }, "applyRefund");
        on(r -> {
            String uid = r.user();
            String type = r.p("type");
            String app = r.p("appId");
            // the order list's tabs: type 0 unpaid, 1 paid, 2 done, none (or "") all; appId "" all kinds
            List<JsonObject> mine = db.where("orders", o -> eq(o, "uid", uid) && (app == null || app.isEmpty() || eq(o, "kind", orderApp(app)[0]))
                    && (type == null || type.isEmpty() || type.equals(orderTab(orderStatus(o)))));
            JsonArray out = new JsonArray();
            for (JsonObject o : slice(mine, r, 20)) {
                JsonObject goods = "mall".equals(str(o, "kind")) ? db.find("products", "id", str(o, "goodsId")) : null;
                String[] kind = orderApp(str(o, "kind"));
                // an unpaid order is paid at its checkout (the app's link order_pay)
                String payUrl = orderStatus(o) != 0 ? null : "greenway://order_pay?orderId=" + str(o, "id") + "&type=" + kind[3]
                        + "&productId=" + str(o, "goodsId");
                out.add(obj("orderId", str(o, "id"), "appId", kind[1], "appidTitle", kind[2], "appImgUrl", media("order/" + kind[0] + ".png"),
                        "orderContent", goods != null ? str(goods, "name") : str(o, "goodsId"), "amount", str(o, "amount"),
                        "points", goods != null ? str(goods, "points") : null, "num", o.get("num"),
                        "addTime", o.has("addTime") ? o.get("addTime") : 0, "status", orderStatus(o), "payUrl", payUrl));
            }
            return out;
        }, "orderListByType");
        on(r -> {
            JsonArray out = new JsonArray();
            for (String[] a : ORDER_APPS) {
                out.add(obj("appId", a[1], "title", a[2], "typeImgUrl", media("order/" + a[0] + ".png")));
            }
            return out;
        }, "orderAppIdTypeList");
        on(r -> {
            JsonObject o = owned("orders", r.need("orderId"), r.user());
            if (!"SHIPPED".equals(str(o, "status"))) {
                throw new Fail(409, "order is " + str(o, "status"));
            }
            o.addProperty("status", "RECEIVED");
            return JsonNull.INSTANCE;
        }, "confirmReceive");
        on(r -> {
            JsonObject o = owned("orders", r.need("orderId"), r.user());
            if (!"UNPAID".equals(str(o, "status"))) {
                throw new Fail(409, "order is " + str(o, "status"));
            }
            o.addProperty("status", "CANCELLED");
            return JsonNull.INSTANCE;
        }, "cancelOrder");
        on(r -> {
            String uid = r.user();
            JsonObject vip = db.find("vipLevels", "id", r.p("id", "vipId"));
            if (vip == null) {
                vip = db.table("vipLevels").get(0);
            }
            return text(str(newOrder(uid, "vip", str(vip, "id"), 1, vip.get("price").getAsInt()), "id"));
        }, "vipOrder");
        on(r -> {
            String uid = r.user();
            JsonObject product = get("products", r.need("goodsId"));
            int num = r.i("num", 1);
            if (num < 1) {
                throw new Fail(400, "num must be at least 1");
            }
            return text(str(newOrder(uid, "mall", str(product, "id"), num, product.get("price").getAsInt() * num), "id"));
        }, "productOrder");
        on(r -> {
            JsonObject u = r.uid == null ? null : db.find("users", "uid", r.uid);
            // a guest has no points (the app shows the strip all the same, and its login text)
            JsonObject member = u == null ? obj("vipMember", false, "pointsNum", "0", "expireNum", "0", "expireDateStr", yearEnd())
                    : obj("memberGradeIcon", str(grade(u), "icon"), "vipMember", isVip(str(u, "uid")),
                    "pointsNum", str(u, "points"), "expireNum", String.valueOf(pointsDue(u)), "expireDateStr", yearEnd());
            return obj("memberInfo", member, "bannerList", array(db.table("mallBanners")), "iconList", array(db.table("mallIcons")));
        }, "mallHome");
        on(r -> {
            List<JsonObject> tabs = db.table("mallTabs");
            String tab = r.p("id") != null && !r.p("id").isEmpty() ? r.p("id") : tabs.isEmpty() ? null : str(tabs.get(0), "id");
            JsonObject page = paged(db.where("products", p -> eq(p, "tabId", tab)), r, 10);
            JsonArray goods = new JsonArray();
            for (JsonElement p : page.getAsJsonArray("list")) {
                JsonObject g = p.getAsJsonObject();
                goods.add(obj("id", str(g, "id"), "name", str(g, "name"), "cover", str(g, "cover"), "sellPrice", str(g, "points"),
                        "cost", str(g, "cost")));
            }
            JsonObject current = tab == null ? null : db.find("mallTabs", "id", tab);
            return obj("tabs", array(tabs), "groupName", current == null ? null : str(current, "name"),
                    "goodsList", obj("list", goods, "total", page.get("total")));
        }, "mallHomeProducts");
        on(r -> {
            JsonObject g = get("products", r.need("id"));
            JsonObject u = r.uid == null ? null : db.find("users", "uid", r.uid);
            // 1 can buy, 2 sold out, 6 not enough points (ProductDetailResponse.buyState)
            int state = g.get("stock").getAsInt() <= 0 ? 2 : u != null && u.get("points").getAsInt() < g.get("points").getAsInt() ? 6 : 1;
            return obj("id", str(g, "id"), "type", 1, "name", str(g, "name"), "imgs", strings(List.of(str(g, "cover"))), "sellPrice", str(g, "points"),
                    "cost", str(g, "cost"), "stock", g.get("stock"), "remark", str(g, "remark"), "buyState", state,
                    "unableMsg", state == 6 ? "not enough points" : state == 2 ? "sold out" : null);
        }, "productDetail");
        on(r -> {
            JsonObject page = paged(db.where("comments", c -> eq(c, "type", "product") && c.get("parentId") == null
                    && eq(c, "cid", r.p("productId", "goodsId", "id"))), r, 10);
            JsonArray list = new JsonArray();
            for (JsonElement c : page.getAsJsonArray("list")) {
                list.add(productComment(c.getAsJsonObject(), r.uid));
            }
            page.add("list", list);
            return page;
        }, "productComment");
        on(r -> {
            JsonObject c = get("comments", commentKey(r.need("commentId", "id")));
            // CommentLikeRequest.like: 1 likes, 0 takes the like back
            boolean liked = toggle("praise", r.user(), str(c, "id"), !"false".equals(r.p("like", "isLike")) && !"0".equals(r.p("like")));
            recountLikes(c);
            return obj("liked", liked);
        }, "orderSaveLike");
        on(r -> {
            String uid = r.user();
            if (r.i("main", 1) == 2) {
                // a reply (OrderCommentRequest.main 2) to the comment commentid, which names its order: anyone may reply
                JsonObject parent = get("comments", commentKey(r.need("commentid")));
                if (!eq(parent, "orderId", r.p("orderId"))) {
                    throw new Fail(400, "comment not of this order");
                }
                return db.insert("comments", obj("cid", str(parent, "cid"), "type", "product", "uid", uid, "orderId", str(parent, "orderId"),
                        "parentId", str(parent, "id"), "userName", str(user(uid), "nickName"), "content", r.need("content"), "likes", 0,
                        "createDate", java.time.LocalDate.now().toString()));
            }
            JsonObject o = owned("orders", r.need("orderId"), uid);
            return db.insert("comments", obj("cid", str(o, "goodsId"), "type", "product", "uid", uid, "orderId", str(o, "id"),
                    "userName", str(user(uid), "nickName"), "content", r.need("content"), "score", r.i("score", 50), "likes", 0,
                    "picture", r.p("picture"), "createDate", java.time.LocalDate.now().toString()));
        }, "orderComment");
        on(r -> productComment(get("comments", commentKey(r.need("id"))), r.uid), "orderCommentDetail");
        on(r -> {
            String uid = r.user();
            int removed = 0;
            if (r.body != null && r.body.isJsonArray()) {
                for (JsonElement id : r.body.getAsJsonArray()) {
                    removed += db.remove("comments", owned("comments", id.getAsString(), uid)) ? 1 : 0;
                }
            }
            return obj("removed", removed);
        }, "delComment");
        on(r -> {
            // a guest (the mall's points strip shows a guest 0 points and opens this too) has no history
            String uid = r.uid;
            String type = r.p("type");
            return paged(db.where("pointsLog", e -> uid != null && eq(e, "uid", uid)
                    && (type == null || "0".equals(type) || eq(e, "type", type))), r, 20);
        }, "gradePointsDetails", "pointsDetails");
        on(r -> obj("points", user(r.user()).get("points"), "pointsNum", user(r.user()).get("points"), "expireNum", 0), "points");
        on(r -> {
            JsonObject u = user(r.user());
            boolean vip = !db.where("orders", o -> eq(o, "uid", str(u, "uid")) && eq(o, "kind", "vip") && eq(o, "status", "PAID")).isEmpty();
            JsonObject g = grade(u);
            JsonObject next = null;
            for (JsonObject x : db.table("memberGrades")) {
                if (next == null && x.get("minPoints").getAsInt() > u.get("points").getAsInt()) {
                    next = x;
                }
            }
            JsonObject out = obj("nickName", u.get("nickName"), "points", str(u, "points"), "vip", vip,
                    "level", 1 + u.get("points").getAsInt() / 1000, "vipMember", vip, "memberGradeName", str(g, "memberGradeName"),
                    "gradeName", str(g, "memberGradeName"), "icon", str(g, "icon"), "memberGradeImg", str(g, "icon"),
                    "memberIcon", str(g, "memberIcon"), "gradeNum", u.get("points"), "price", str(db.table("vipLevels").get(0), "price"),
                    "gradeExpireTime", yearEnd());
            out.add("benefits", benefits(g, u));
            // the task groups (MemberDetailResponse.activity.groups), each a title with its tasks
            JsonArray groups = new JsonArray();
            Map<String, JsonArray> byGroup = new java.util.LinkedHashMap<>();
            for (JsonObject t : db.table("memberTasks")) {
                byGroup.computeIfAbsent(str(t, "group"), k -> new JsonArray()).add(t);
            }
            byGroup.forEach((title, tasks) -> groups.add(obj("title", title, "tasks", tasks)));
            out.add("activity", obj("groups", groups));
            if (next != null) {
                out.addProperty("nextGradeName", str(next, "memberGradeName"));
                out.add("nextGradeNum", next.get("minPoints"));
            }
            return out;
        }, "memberCenter", "memberDetails");
        on(r -> {
            // an invite code (InviteActivity): accepted when it is a user's code, refused otherwise
            String code = r.need("inviteCode").toUpperCase(Locale.ROOT);
            if (db.where("users", u -> code.equals(inviteCode(u))).isEmpty()) {
                throw new Fail(1002, "invalid invite code");
            }
            return obj("inviteCode", code);
        }, "inviteCodeCheck");
        on(r -> {
            JsonObject u = r.uid == null ? null : db.find("users", "uid", r.uid);
            JsonArray out = new JsonArray();
            for (JsonObject g : db.table("memberGrades")) {
                JsonObject x = g.deepCopy();
                x.add("benefits", benefits(g, u));
                out.add(x);
            }
            return out;
        }, "commonMemberDetails");
        on(r -> obj("list", array(db.table("prizes"))), "memberLevelTaskList", "memberTaskList");
        on(r -> {
            // the paid grades on offer (SuperMemberListResponse), a list
            JsonArray out = new JsonArray();
            for (JsonObject v : db.table("vipLevels")) {
                out.add(obj("id", str(v, "id"), "name", str(v, "name"), "price", str(v, "price"), "icon", str(v, "icon"),
                        "bgImg", str(v, "bgImg"), "isSuperMember", r.uid != null && isVip(r.uid), "filterBenefits", vipBenefits(v, r.uid)));
            }
            return out;
        }, "superMemberList");
        on(r -> {
            JsonObject v = db.table("vipLevels").get(0);
            return obj("vipMemberGradeId", str(v, "id"), "vipMemberGradeName", str(v, "name"), "icon", str(v, "icon"),
                    "price", str(v, "price"), "vipBenefits", vipBenefits(v, r.uid));
        }, "superMemberDetails");
        on(r -> {
            // the free grades (FreeMember: the growth value each needs, the member's own marked) and the rule text
            JsonObject u = r.uid == null ? null : db.find("users", "uid", r.uid);
            String current = u == null ? null : str(grade(u), "memberGradeId");
            JsonArray grades = new JsonArray();
            StringBuilder rule = new StringBuilder("<p>1 point a kilometre cycled, 10 points a check point.</p>");
            for (JsonObject g : db.table("memberGrades")) {
                grades.add(obj("id", str(g, "memberGradeId"), "name", str(g, "memberGradeName"), "icon", str(g, "icon"),
                        "gradeNum", g.get("minPoints"), "currentLevel", eq(g, "memberGradeId", current) && current != null,
                        "benefits", benefits(g, u)));
                rule.append("<p>").append(str(g, "memberGradeName")).append(": ").append(g.get("minPoints")).append(" growth value</p>");
            }
            return obj("data", grades, "describe", rule.toString());
        }, "commonMemberRules");
    }

    /** A product comment as the mall shows it (ProductCommentResponse): numeric id, likes and replies. */
    private JsonObject productComment(JsonObject c, String uid) {
        String id = str(c, "id");
        JsonArray replies = new JsonArray();
        for (JsonObject x : db.where("comments", x -> eq(x, "parentId", id))) {
            replies.add(productComment(x, uid));
        }
        JsonObject out = obj("id", Long.parseLong(id.replaceAll("\\D", "")), "userNick", str(c, "userName"), "userId", str(c, "uid"),
                "content", str(c, "content"), "picture", str(c, "picture"), "createDate", str(c, "createDate"), "score", c.has("score") ? c.get("score") : 50,
                "likeNumber", c.has("likes") ? c.get("likes") : 0, "goodsId", str(c, "cid"), "orderId", str(c, "orderId"),
                "commentNumber", replies.size(), "like", uid != null && !db.where("marks", m -> eq(m, "kind", "praise")
                        && eq(m, "uid", uid) && eq(m, "target", id)).isEmpty());
        out.add("comment", replies);
        return out;
    }

    /** The app names comments by number (ProductCommentResponse.id); the store by "c" and that number. */
    private static String commentKey(String id) {
        return id.matches("\\d+") ? "c" + id : id;
    }

    /** The member grade a user's points reach: the last grade whose minPoints they have. */
    private JsonObject grade(JsonObject u) {
        JsonObject best = obj();
        for (JsonObject g : db.table("memberGrades")) {
            if (u.get("points").getAsInt() >= g.get("minPoints").getAsInt()) {
                best = g;
            }
        }
        return best;
    }

    /** A user's invite code: GW and the last six digits of the phone (eight characters). */
    private static String inviteCode(JsonObject u) {
        String phone = String.valueOf(str(u, "phone"));
        return "GW" + phone.substring(Math.max(0, phone.length() - 6));
    }

    /** The end of this year: grades hold until then, and the points earned last year expire then. */
    private static String yearEnd() {
        return java.time.LocalDate.now().getYear() + "-12-31";
    }

    /** The points a member earned last year (pointsLog "+n"), due to expire at this year's end; no more than held. */
    private int pointsDue(JsonObject u) {
        String lastYear = String.valueOf(java.time.LocalDate.now().getYear() - 1);
        int due = 0;
        for (JsonObject e : db.where("pointsLog", x -> eq(x, "uid", str(u, "uid")))) {
            String time = str(e, "time");
            String point = str(e, "point");
            if (time != null && time.startsWith(lastYear) && point != null && point.startsWith("+")) {
                due += Integer.parseInt(point.substring(1));
            }
        }
        return Math.min(due, u.get("points").getAsInt());
    }

    /** A grade's privileges (Benefit): state 1, unlocked, where the member's points reach the grade. */
    private JsonArray benefits(JsonObject grade, JsonObject u) {
        boolean reached = u != null && grade.has("minPoints") && u.get("points").getAsInt() >= grade.get("minPoints").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonElement b : grade.has("benefits") ? grade.getAsJsonArray("benefits") : new JsonArray()) {
            JsonObject x = b.getAsJsonObject().deepCopy();
            x.addProperty("state", reached ? 1 : 0);
            out.add(x);
        }
        return out;
    }

    /** A paid grade's privileges: unlocked (state 1) for a member who holds it. */
    private JsonArray vipBenefits(JsonObject vip, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement b : vip.has("benefits") ? vip.getAsJsonArray("benefits") : new JsonArray()) {
            JsonObject x = b.getAsJsonObject().deepCopy();
            x.addProperty("state", uid != null && isVip(uid) ? 1 : 0);
            out.add(x);
        }
        return out;
    }

    private boolean isVip(String uid) {
        return !db.where("orders", o -> eq(o, "uid", uid) && eq(o, "kind", "vip") && eq(o, "status", "PAID")).isEmpty();
    }

    /** What an order of this kind (1 product, 2 membership, else a challenge) costs, for the checkout; goods go to
     *  the member's shipping address (receivGoodsInfo), once there is one. */
    private JsonObject checkout(String id, int type, String uid) {
        JsonObject goods = type == 1 ? get("products", id) : type == 2 ? get("vipLevels", id) : get("activities", id);
        JsonObject out = obj("orderId", null, "name", str(goods, "name"), "price", str(goods, "price"),
                "cost", str(goods, "cost"), "pointsNum", str(goods, "points"), "payType", "Alipay,UAC",
                "coverImg", str(goods, type == 2 ? "bgImg" : "cover"), "vipBenefits", type == 2 ? goods.getAsJsonArray("benefits").size() : 0);
        JsonObject address = type == 1 && uid != null ? db.find("addresses", "uid", uid) : null;
        if (address != null) {
            out.add("receivGoodsInfo", obj("userName", str(address, "name"), "phone", str(address, "phone"),
                    "address", str(address, "address")));
        }
        return out;
    }

    /** Pay parameters for an unpaid order: no payment provider is reached, so the order stays unpaid. */
    private JsonObject payParams(JsonObject order, String channel) {
        if (!"UNPAID".equals(str(order, "status"))) {
            throw new Fail(409, "order is " + str(order, "status"));
        }
        return obj("orderId", str(order, "id"), "targetSys", channel, "appPayRequest", JsonNull.INSTANCE);
    }

    /** The car's parking order: made when first asked for, its fee 5 yuan an hour begun (in fen). */
    private JsonObject parkOrder(String uid, String plate) {
        if (db.where("cars", c -> eq(c, "uid", uid) && eq(c, "carPlate", plate)).isEmpty()) {
            throw new Fail(404, "no car " + plate);
        }
        JsonObject o = db.where("parkOrders", x -> eq(x, "carPlate", plate) && x.get("payStatus").getAsInt() == 0)
                .stream().findFirst().orElse(null);
        long now = System.currentTimeMillis();
        if (o == null) {
            // the car park it stands in: the first car park (the stand-in has no gates that read plates)
            o = db.insert("parkOrders", obj("uid", uid, "carPlate", plate, "inMillis", now, "orderStatus", 0, "payStatus", 0,
                    "feeRule", "5 yuan an hour begun", "address", str(db.table("parkings").get(0), "name")));
            o.addProperty("orderSn", str(o, "id"));
        }
        long hours = Math.max(1, (now - o.get("inMillis").getAsLong() + 3_599_999) / 3_600_000);
        o.addProperty("orderMoney", (int) hours * 500);
        o.addProperty("payMoney", 0);
        o.addProperty("inTime", String.valueOf(o.get("inMillis").getAsLong()));
        o.addProperty("endTime", String.valueOf(now));
        return o;
    }

    /** The order a parking payment is for: the pay screen names it by the car's plate (its unpaid order), else by id. */
    private JsonObject parkOrderToPay(String key, String uid) {
        return db.where("parkOrders", o -> eq(o, "uid", uid) && eq(o, "carPlate", key) && o.get("payStatus").getAsInt() == 0)
                .stream().findFirst().orElseGet(() -> owned("parkOrders", key, uid));
    }

    private void payments() {
        on(r -> checkout(r.need("id"), r.i("type", 1), r.uid), "checkoutCounter");
        on(r -> {
            JsonObject o = owned("orders", r.need("id"), r.user());
            JsonObject c = checkout(str(o, "goodsId"), "mall".equals(str(o, "kind")) ? 1 : "vip".equals(str(o, "kind")) ? 2 : 3, r.user());
            c.addProperty("orderId", str(o, "id"));
            return c;
        }, "checkoutCounterOrder");
        on(r -> payParams(owned("orders", r.need("id"), r.user()), r.p("channel")), "orderPayParams");
        on(r -> {
            JsonObject product = get("products", r.need("id"));
            String uid = r.user();
            // the product page places the order (productOrder) before its checkout pays by product: that order, if unpaid
            List<JsonObject> placed = db.where("orders", o -> eq(o, "uid", uid) && eq(o, "kind", "mall")
                    && eq(o, "goodsId", str(product, "id")) && eq(o, "status", "UNPAID"));
            JsonObject order = placed.isEmpty() ? newOrder(uid, "mall", str(product, "id"), 1, product.get("price").getAsInt())
                    : placed.get(placed.size() - 1);
            return payParams(order, r.p("channel"));
        }, "productPayParams");
        on(r -> {
            JsonObject vip = get("vipLevels", r.need("id"));
            return payParams(newOrder(r.user(), "vip", str(vip, "id"), 1, vip.get("price").getAsInt()), r.p("channel"));
        }, "vipPayParams");
        on(r -> {
            JsonObject o = owned("orders", r.need("id"), r.user());
            return obj("orderId", str(o, "id"), "status", str(o, "status"));
        }, "queryOrder");
        on(r -> {
            JsonObject o = owned("orders", r.need("id"), r.user());
            JsonObject goods = findAny(str(o, "goodsId"));
            if (goods == null) {
                goods = db.find("products", "id", str(o, "goodsId"));
            }
            return obj("orderId", str(o, "id"), "goodsId", str(o, "goodsId"), "goodsName", goods == null ? null : str(goods, "name"),
                    "coverImg", goods == null ? null : str(goods, "cover"), "status", "UNPAID".equals(str(o, "status")) ? 0 : 1);
        }, "orderDetail");
        on(r -> {
            String uid = r.user();
            // each of the user's cars stands in the first car park: its order is open (and its fee and times current)
            for (JsonObject c : db.where("cars", c -> eq(c, "uid", uid))) {
                parkOrder(uid, str(c, "carPlate"));
            }
            return array(slice(db.where("parkOrders", o -> eq(o, "uid", uid)), r, r.i("pageSize", 10)));
        }, "queryParkOrder");
        on(r -> parkOrder(r.user(), r.need("carPlate").toUpperCase(Locale.ROOT)), "parkOrderDetail");
        on(r -> {
            JsonObject o = parkOrderToPay(r.need("orderId"), r.user());
            // WeChat Pay's app SDK needs the merchant's appid and partnerid, a prepay id issued by
            // WeChat and a signature over them; here appid, partnerid and sign are empty and
            // prepayid is only the parking order's own number, so WeChat would accept no payment
            // from this answer.
            return obj("appid", "", "partnerid", "", "prepayid", str(o, "orderSn"), "packages", "Sign=WXPay",
                    "noncestr", Long.toHexString(System.nanoTime()), "timestamp", System.currentTimeMillis() / 1000, "sign", "");
        }, "parkWxPay");
        on(r -> {
            JsonObject o = parkOrderToPay(r.need("orderId"), r.user());
            // Alipay's app SDK takes an order string signed for the merchant; this one carries
            // only the order number and the fee in fen, with no signature, so no Alipay payment
            // can start from it.
            return text("out_trade_no=" + str(o, "orderSn") + "&total_fee=" + o.get("orderMoney").getAsInt());
        }, "parkAliPay");
        on(r -> {
            JsonObject o = owned("parkOrders", r.need("orderId"), r.user()).deepCopy();
            o.addProperty("payerSide", r.p("payCode"));
            return o;
        }, "parkPayResult");
        on(r -> {
            // the points activity asked for (its seed row: name, rule, the points a check point of its challenge earns)
            JsonObject sa = get("scoreActivities", r.need("activityId"));
            JsonObject a = get("activities", str(sa, "activityId"));
            int each = sa.get("taskPoints").getAsInt();
            int points = r.uid == null ? 0 : each * db.where("punches", p -> eq(p, "uid", r.uid) && eq(p, "activityId", str(a, "id"))).size();
            // the tasks (activityTask): the challenge's check points, done once reached; the prizes its points draw
            JsonArray tasks = new JsonArray();
            for (JsonObject m : db.where("markers", x -> eq(x, "activityId", str(a, "id")))) {
                boolean done = r.uid != null && !db.where("punches", p -> eq(p, "uid", r.uid) && eq(p, "markId", str(m, "id"))).isEmpty();
                tasks.add(obj("id", str(m, "id"), "name", str(m, "name"), "cover", media("spot/" + str(m, "sceneId") + ".jpg"), "desc", "打卡得" + each + "积分", "button", done ? "已完成" : "去打卡",
                        "total", db.where("punches", p -> eq(p, "markId", str(m, "id"))).size(), "status", done,
                        "url", "greenway://cyclingAarea"));
            }
            JsonArray prizes = new JsonArray();
            for (JsonObject x : db.table("prizes")) {
                prizes.add(obj("id", str(x, "id"), "name", str(x, "name"), "cover", str(x, "cover"), "desc", str(x, "points") + "积分", "button", "去兑换",
                        "status", false, "url", "greenway://integrationShop"));
            }
            // the goods its points exchange (goods): the mall's products, by their numeric ids
            JsonArray goods = new JsonArray();
            for (JsonObject g : db.table("products")) {
                goods.add(obj("goodsId", Long.valueOf(str(g, "id")), "name", str(g, "name"), "cover", str(g, "cover"),
                        "priceStr", str(g, "price"), "pointsNum", str(g, "points")));
            }
            return obj("id", sa.get("id"), "name", str(sa, "name"), "rule", str(sa, "rule"), "points", points,
                    "tasks", tasks, "prizes", prizes, "goods", goods);
        }, "activityScore");
        on(r -> {
            // an item's newest three comments (as commentList gives them first) and how many it has
            String cid = r.need("cid");
            List<JsonObject> list = db.where("comments", c -> eq(c, "cid", cid) && eq(c, "type", r.p("type"))
                    && (str(c, "parent_id") == null || str(c, "parent_id").isEmpty()));
            JsonArray rows = new JsonArray();
            for (int i = list.size() - 1; i >= Math.max(0, list.size() - 3); i--) {
                rows.add(view(list.get(i), r.uid));
            }
            return obj("comment_num", String.valueOf(list.size()), "list", rows);
        }, "commentSimpleList");
        on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sc : db.where("scenics", x -> !eq(x, "id", r.p("id")))) {
                out.add(obj("id", str(sc, "id"), "name", str(sc, "name"), "latitude", str(sc, "lat"), "longitude", str(sc, "lng")));
            }
            return obj("list", out);
        }, "scenicRecommendList");
    }

    private List<String> column(String table, String field) {
        List<String> out = new ArrayList<>();
        for (JsonObject row : db.table(table)) {
            out.add(str(row, field));
        }
        return out;
    }

    // ---- paged lists of the list screens ----

    private void lists() {
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sc : db.where("scenics", x -> eq(x, "scenicType", r.p("type")))) {
                out.add(obj("scenicId", str(sc, "id"), "name", str(sc, "name"), "scenicArea", str(sc, "city"),
                        "scenicType", str(sc, "scenicType"), "latitude", sc.get("lat"), "longitude", sc.get("lng")));
            }
            return array(slice(out, r, 10));
        }, "scenicPage");
        on(r -> {
            // a scenic area's best photo spots as its page shows them: pictures and distance from the caller's last fix
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.where("spots", x -> eq(x, "scenicId", r.p("scenicId")))) {
                out.add(bestFilm(p, r));
            }
            return array(slice(out, r, 10));
        }, "bestTakeList");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : db.where("peripheries", x -> eq(x, "type", "repast"))) {
                out.add(obj("id", str(f, "id"), "name", str(f, "name"), "coverImg", media("food/" + str(f, "id") + ".jpg"),
                        "latitude", f.get("lat"), "longitude", f.get("lng"), "tags", "\u00a5" + str(f, "price")));
            }
            return array(slice(out, r, 10));
        }, "foodList");
        on(r -> array(slice(db.table("notices"), r, 10)), "noticeList");
        on(r -> {
            // the "play" spots (MustPlay), their scenic areas as the header tags; headerTagId picks one area
            List<JsonObject> plays = new ArrayList<>();
            Map<String, JsonObject> tags = new java.util.LinkedHashMap<>();
            for (JsonObject p : db.where("spots", x -> eq(x, "type", "2"))) {
                JsonObject sc = get("scenics", str(p, "scenicId"));
                tags.put(str(sc, "id"), obj("id", str(sc, "id"), "name", str(sc, "name")));
                if (eq(p, "scenicId", r.p("headerTagId"))) {
                    plays.add(obj("id", str(p, "id"), "title", str(p, "name"), "name", str(p, "name"), "desc", str(p, "intro"),
                            "imageList", strings(List.of(media("spot/" + str(p, "id") + ".jpg"))), "tags", new JsonArray(),
                            "headerTagName", str(sc, "name"), "appUrl", "greenway://scenery_detail?id=" + str(p, "id")));
                }
            }
            return obj("headerTagList", array(new ArrayList<>(tags.values())), "mustPlayList", array(slice(plays, r, 10)));
        }, "mustPlayList");
        on(r -> {
            // a scenic area's "must play" lists: one tab per spot type it holds ("1" sights, "2" play; the first selected),
            // each tab's page of spots
            JsonArray tabs = new JsonArray();
            JsonObject lists = new JsonObject();
            for (String type : new String[]{"1", "2"}) {
                List<JsonObject> plays = new ArrayList<>();
                for (JsonObject p : db.where("spots", x -> eq(x, "scenicId", r.p("scenicId")) && eq(x, "type", type))) {
                    plays.add(obj("id", str(p, "id"), "name", str(p, "name"), "coverImg", media("spot/" + str(p, "id") + ".jpg"),
                            "latitude", p.get("lat"), "longitude", p.get("lng"), "tags", new JsonArray(), "activityStatus", "",
                            "activityStartTime", 0, "activityEndTime", 0, "appUrl", "greenway://scenery_detail?id=" + str(p, "id")));
                }
                if (!plays.isEmpty()) {
                    tabs.add(obj("type", type, "name", "1".equals(type) ? "Sights" : "Play", "selected", tabs.size() == 0));
                    if (r.p("type") == null || r.p("type").equals(type)) {
                        lists.add(type, array(slice(plays, r, 10)));
                    }
                }
            }
            return obj("tabs", tabs, "lists", lists);
        }, "scenicMustPlay");
        on(r -> {
            // a scenic area's routes of the data type (Route), their tags as the list's tabs (RouteTag); classId picks a tag
            JsonObject sc = db.find("scenics", "id", r.p("scenicId"));
            Set<String> tags = new LinkedHashSet<>();
            List<JsonObject> routes = new ArrayList<>();
            for (JsonObject x : db.where("routes", x -> eq(x, "itemId", r.p("scenicId")) && eq(x, "itemType", r.p("dataType")))) {
                List<String> own = List.of(str(x, "tags") == null ? new String[0] : str(x, "tags").split(","));
                tags.addAll(own);
                if (r.p("classId") == null || own.contains(r.p("classId"))) {
                    routes.add(obj("id", str(x, "id"), "title", str(x, "name"), "imageUrl", media("route/" + str(x, "id") + ".jpg"),
                            "latitude", sc == null ? null : sc.get("lat"), "longitude", sc == null ? null : sc.get("lng"),
                            "mileage", str(x, "distance"), "tagNames", str(x, "tags")));
                }
            }
            JsonArray tabs = new JsonArray();
            for (String t : tags) {
                tabs.add(obj("id", t, "name", t));
            }
            return obj("routes", array(slice(routes, r, 10)), "tags", tabs);
        }, "routePage");
        on(r -> {
            // guides as StrategyListResponse2: cover and the page each opens
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : db.where("strategies", x -> eq(x, "scenicId", r.p("scenicId")) && eq(x, "type", r.p("type")))) {
                out.add(obj("id", str(g, "id"), "title", str(g, "title"), "coverImg", media("strategy/" + str(g, "id") + ".jpg"),
                        "tags", new JsonArray(), "appUrl", "greenway://raiders_detail?id=" + str(g, "id")));
            }
            return array(slice(out, r, 10));
        }, "strategyPage");
        on(r -> {
            // a card's tips, type being the card's: "1" the green road's (all), "2" the scenic area's
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : db.where("strategies", x -> "1".equals(r.p("type")) || eq(x, "scenicId", r.p("scenicId")))) {
                out.add(obj("id", str(g, "id"), "name", str(g, "title"), "coverImg", media("strategy/" + str(g, "id") + ".jpg"),
                        "h5URL", "https://m.greenway.example/guide?id=" + str(g, "id")));
            }
            return paged(out, r, 10);
        }, "strategyList");
        on(r -> array(db.table("headerTags")), "driveHeaderTags");
        on(r -> {
            int likes = 0;
            for (JsonObject m : db.table("markers")) {
                likes += count("like", str(m, "id"));
            }
            return obj("pv", db.table("events").size(), "likeCount", likes);
        }, "driveActive");
    }

    // ---- detail pages (api.ApiService) ----

    private void detail() {
        on(r -> {
            // The green road's business card (GreenRoadCardResponse): its figures counted from the stored
            // scenic areas and green routes (itemType "1").
            JsonObject g = db.config("greenRoad").getAsJsonObject();
            double km = 0;
            for (JsonObject x : db.where("routes", x -> eq(x, "itemType", "1"))) {
                km += x.get("distance").getAsDouble();
            }
            Set<String> towns = new LinkedHashSet<>(column("scenics", "city"));
            JsonArray functions = new JsonArray();
            String[][] kinds = {{"toilets", "Toilets"}, {"parkings", "Parking"}, {"campings", "Camping"}};
            for (String[] kind : kinds) {
                if (!db.table(kind[0]).isEmpty()) {
                    functions.add(obj("icon", media("icon/" + kind[0] + ".png"), "name", kind[1]));
                }
            }
            JsonArray images = new JsonArray();
            for (JsonObject sc : db.table("scenics")) {
                images.add(str(sc, "image"));
            }
            return obj("name", str(g, "name"), "tags", words(str(g, "tags")), "brief", str(g, "intro"),
                    "ecologicalLand", str(g, "ecologicalLand"), "totalLength", String.format(Locale.ROOT, "%.1f", km),
                    "townCount", String.valueOf(towns.size()), "gardenCount", String.valueOf(db.table("scenics").size()),
                    "planImg", media("map/" + str(g, "id") + ".png"), "imageList", images, "audio", g.get("audio"),
                    "scenicFunction", functions);
        }, "greenRoad");
        on(r -> {
            // a guide's page: each reading counts as a view
            JsonObject g = get("strategies", r.need("id"));
            g.addProperty("viewCount", String.valueOf(g.has("viewCount") ? g.get("viewCount").getAsInt() + 1 : 1));
            return g;
        }, "guideDetail");
        on(r -> {
            // A restaurant's or hotel's page as the app's PeripheryDetailed reads it: the place as
            // latitude/longitude, its scenic area (affiliation), the price per person (consumption)
            // or from (price_range).
            JsonObject p = get("peripheries", r.need("id"));
            JsonObject out = obj("id", str(p, "id"), "name", str(p, "name"), "desc", str(p, "intro"), "address", str(p, "address"),
                    "phone", str(p, "phone"), "open_time", str(p, "openTime"), "latitude", p.get("lat"), "longitude", p.get("lng"),
                    "tagList", words(str(p, "tags")), "cover_img", pictures(p),
                    "shareInfo", obj("url", "https://m.greenway.example/" + str(p, "type") + "?id=" + str(p, "id"),
                            "pic", pictures(p).get(0).getAsString(), "title", str(p, "name"), "content", str(p, "intro")));
            // the scenic area the place belongs to
            JsonObject scenic = db.find("scenics", "id", str(p, "scenicId"));
            out.addProperty("affiliation", scenic == null ? null : str(scenic, "name"));
            out.addProperty("repast".equals(str(p, "type")) ? "consumption" : "price_range", str(p, "price"));
            return out;
        }, "hotelDetail", "foodDetail");
        on(r -> get("notices", r.need("id")), "noticeDetail");
        on(r -> {
            // A place's questions (QuesAnswerResponse): how many, and each with its number of answers.
            JsonArray list = new JsonArray();
            String id = r.need("id");
            List<JsonObject> questions = db.where("questions", q -> eq(q, "targetId", id));
            for (JsonObject q : questions) {
                list.add(obj("id", str(q, "id"), "title", str(q, "title"), "answers", str(q, "answer") == null ? "0" : "1"));
            }
            return obj("count", String.valueOf(questions.size()), "list", list);
        }, "qaSimpleList");
        on(r -> {
            // A route as RouteDetailResponse: its length in km, intro, tags and its line on the guide map.
            JsonObject route = get("routes", r.need("id"));
            return obj("id", str(route, "id"), "name", str(route, "name"), "imageUrl", media("route/" + str(route, "id") + ".jpg"),
                    "mileage", str(route, "distance"), "brief", str(route, "intro"), "tags", str(route, "tags"),
                    "appUrl", "greenway://guide_lines?scenic_id=" + str(route, "itemId") + "&line_id=" + str(route, "id"));
        }, "routeDetail");
        on(r -> {
            // A spot's page (SpotDetailResponse): its scenic area, place, pictures, intro, commentary and share data.
            JsonObject p = get("spots", r.need("id"));
            JsonObject film = bestFilm(p, r);
            return obj("scenicId", str(p, "scenicId"), "name", str(p, "name"), "tags", new JsonArray(),
                    "sourceScenicName", str(film, "sourceScenicName"), "address", str(film, "address"),
                    "latitude", p.get("lat"), "longitude", p.get("lng"), "imageList", film.get("imageList"), "brief", str(p, "intro"),
                    "audio", voices(p), "shareInfo", obj("url", "https://m.greenway.example/spot?id=" + str(p, "id"), "pic", film.getAsJsonArray("imageList").get(0),
                            "title", str(p, "name"), "content", str(p, "intro")));
        }, "spotDetail");
        on(r -> bestFilm(get("spots", r.need("id")), r), "takeDetail");
    }

    static Set<String> paths(Routes routes) {
        return new HashSet<>(routes.handlers.keySet());
    }
}
