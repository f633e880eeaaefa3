package backend;

import static backend.AppBackend.m;
import static backend.AppBackend.str;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.tencent.imsdk.v2.ImService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the live-class service the app's live room talks to (served by AppBackend under
 * /live/, the "live_url" setting): live users signed in through the app's backend
 * (Live/LoginByYsUserId) with a token, the rooms, each room's IM group and user sigs (issued by the
 * IM service stand-in) and its comments, which it also sends to the room's IM group.
 * live_info answers {"code":1,"msg","data"}; comment/send answers {"status":{"code":200},"data"}.
 */
final class LiveService {
    static final int IM_APP_ID = 1400000001;

    /** id, title, status (40 living, 60 ended), anchor, display_type (0 landscape) */
    private static final String[][] ROOMS = {
            {"1", "读书分享直播", "40", "林老师", "0"},
            {"2", "往期直播课", "60", "林老师", "0"},
    };

    private static final Gson GSON = new Gson();
    /** ys user id: {token, nickname, avatar} */
    private static final Map<String, String[]> users = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    private static final Map<String, Set<String>> viewers = new HashMap<>();
    private static long nextMsg = 1;

    private LiveService() {}

    /** Signs the app's user in to the live service under the same id, with a new token. */
    static synchronized Map<String, Object> login(String userId, String nickname, String avatar) {
        String token = AppBackend.randomKey();
        users.put(userId, new String[]{token, nickname, avatar});
        return m("ys_user_id", Long.parseLong(userId), "nickname", nickname, "avatar", avatar, "user_token", token,
                "expire_at", System.currentTimeMillis() / 1000 + 86400);
    }

    static synchronized byte[] handle(String path, Headers headers, Map<String, Object> p, byte[] body) {
        String uid = headers.getFirst("X-YS-UID");
        String[] user = uid == null ? null : users.get(uid);
        boolean signedIn = user != null && user[0].equals(headers.getFirst("X-YS-USER-TOKEN"));
        if (path.equals("live_info")) {
            String[] room = room(str(p, "live_id"));
            if (!signedIn) {
                return json(m("code", 401, "msg", "请先登录直播"));
            } else if (!signature("/live/" + path, p, user[0]).equals(str(p, "signature"))) {
                return json(m("code", 403, "msg", "签名错误"));
            } else if (room == null) {
                return json(m("code", 404, "msg", "直播间不存在"));
            }
            viewers.computeIfAbsent(room[0], k -> new HashSet<>()).add(uid);
            ImService.createGroup(IM_APP_ID, "live" + room[0]);
            List<Map<String, Object>> list = comments.getOrDefault(room[0], new ArrayList<>());
            return json(m("code", 1, "msg", "ok", "data", m("id", Long.parseLong(room[0]), "live_room_id", room[0], "title", room[1],
                    "status", Integer.parseInt(room[2]), "display_type", Integer.parseInt(room[4]), "speaker_info", m("name", room[3]),
                    "join_nums", viewers.get(room[0]).size(), "flv_live_url", room[2].equals("40") ? AppBackend.base() + "/live/stream/" + room[0] + ".flv" : "",
                    "im_config", m("app_id", String.valueOf(IM_APP_ID), "sdk_app_id", String.valueOf(IM_APP_ID), "user_sig_id", uid,
                            "user_sig", ImService.userSig(IM_APP_ID, uid)),
                    "comment_list", list.subList(Math.max(0, list.size() - 20), list.size()))));
        }
        if (path.equals("comment/send")) {
            Map<String, Object> q = GSON.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            String[] room = room(str(q, "live_id"));
            String text = str(q, "content");
            if (!signedIn || !uid.equals(str(q, "user_sig_id"))) {
                return status(401, "请先登录直播");
            } else if (room == null) {
                return status(404, "直播间不存在");
            } else if (text.isEmpty()) {
                return status(400, "内容不能为空");
            } else if (!room[2].equals("40")) {
                return status(403, "直播已结束");
            }
            String msgId = "live_msg_" + nextMsg++;
            Map<String, Object> c = m("action", "sendUserLiveMsg", "type", "text", "userID", Long.parseLong(uid), "role", "MEMBER",
                    "nick", user[1], "avatar", user[2], "msgId", msgId, "text", text);
            comments.computeIfAbsent(room[0], k -> new ArrayList<>()).add(c);
            ImService.sendGroupMessage(IM_APP_ID, "live" + room[0], msgId, uid, GSON.toJson(c).getBytes(StandardCharsets.UTF_8));
            return json(m("status", m("code", 200, "msg", "ok"), "data", m("msg_id", msgId)));
        }
        return status(404, "no such path: /live/" + path);
    }

    private static String[] room(String id) {
        for (String[] r : ROOMS) {
            if (r[0].equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** md5 of the path, the query's non-empty parameters but the signature sorted as k=v&..., and the token. */
    private static String signature(String path, Map<String, Object> p, String token) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("signature") && !str(p, e.getKey()).isEmpty()) {
                query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(str(p, e.getKey()));
            }
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((path + query + token).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] status(int code, String msg) {
        return json(m("status", m("code", code, "msg", msg)));
    }

    private static byte[] json(Object answer) {
        return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }
}
