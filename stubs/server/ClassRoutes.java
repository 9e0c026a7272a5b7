package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see {@link Server}): the signed-in user's courses in
 * the current course space, their lessons by module, play tokens, and joining a class by its code.
 * courseType 1 = public course (every user of the space), 2 = formal course (members of a class).
 */
final class ClassRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ClassRoutes() {
    }

    static void register(Server s) {
        s.post("/courseApi/app/course/list", req -> {
            Server.Session session = req.session();
            int courseType = req.body.has("courseType") ? req.body.get("courseType").getAsInt() : 2;
            boolean crossTenant = req.body.has("queryCrossTenantFlag") && req.body.get("queryCrossTenantFlag").getAsBoolean();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("courses")) {
                JsonObject course = e.getAsJsonObject();
                if (course.get("courseType").getAsInt() != courseType) continue;
                if (!crossTenant && course.get("tenantId").getAsLong() != session.tenantId) continue;
                if (courseType == 1) {
                    out.add(courseItem(s, course, null, session.stuId));
                    continue;
                }
                for (JsonObject cls : s.where("classes", "courseId", course.get("id").getAsString())) {
                    if (isStudent(cls, session.stuId)) out.add(courseItem(s, course, cls, session.stuId));
                }
            }
            return out;
        });

        s.post("/courseApi/app/course/listLesson", req -> {
            Server.Session session = req.session();
            JsonObject course = s.find("courses", "id", req.str("courseId"));
            if (course == null) throw new Server.Fail(404, "课程不存在");
            String classId = req.str("classId");
            if (course.get("courseType").getAsInt() == 2) {
                JsonObject cls = s.find("classes", "classId", classId);
                if (cls == null || !isStudent(cls, session.stuId)) throw new Server.Fail(403, "未加入该班级");
            }
            Map<Long, JsonObject> modules = new LinkedHashMap<>();
            for (JsonObject lesson : s.where("lessons", "courseId", course.get("id").getAsString())) {
                if (classId != null && lesson.has("classId") && !lesson.get("classId").isJsonNull()
                        && !lesson.get("classId").getAsString().equals(classId)) continue;
                long moduleId = lesson.get("moduleId").getAsLong();
                JsonObject module = modules.get(moduleId);
                if (module == null) {
                    module = new JsonObject();
                    module.addProperty("moduleId", moduleId);
                    module.add("moduleName", lesson.get("moduleName"));
                    module.add("list", new JsonArray());
                    modules.put(moduleId, module);
                }
                module.getAsJsonArray("list").add(lessonJson(s, lesson));
            }
            JsonArray out = new JsonArray();
            modules.values().forEach(out::add);
            return out;
        });

        s.get("/courseApi/app/lesson/getPlayToken", req -> {
            Server.Session session = req.session();
            JsonObject lesson = s.find("lessons", "id", req.query("lessonId"));
            if (lesson == null) throw new Server.Fail(404, "课节不存在");
            JsonElement classId = lesson.get("classId");
            if (classId != null && !classId.isJsonNull()) {
                JsonObject cls = s.find("classes", "classId", classId.getAsLong());
                if (!isStudent(cls, session.stuId)) throw new Server.Fail(403, "未加入该班级");
            } else if (lesson.get("tenantId").getAsLong() != session.tenantId) {
                throw new Server.Fail(403, "不在该课程空间");
            }
            // The play token is a copy of the playToken object stored with the lesson, so every
            // call for that lesson returns the same token instead of one issued for the request.
            JsonObject token = lesson.getAsJsonObject("playToken").deepCopy();
            token.add("roomStatus", lesson.get("roomStatus"));
            return token;
        });

        s.post("/courseApi/app/class/bindClass", req -> {
            Server.Session session = req.session();
            JsonObject cls = s.find("classes", "classCode", classCode(req));
            JsonObject out = new JsonObject();
            if (cls == null || cls.get("tenantId").getAsLong() != session.tenantId) {
                out.addProperty("bindClass", false);
                out.addProperty("errorMsg", cls == null ? "班级码不存在" : "该班级不在当前课程空间");
                return out;
            }
            out.add("classCode", cls.get("classCode"));
            if (isStudent(cls, session.stuId)) {
                out.addProperty("bindClass", false);
                out.addProperty("errorMsg", "已加入该班级");
                return out;
            }
            cls.getAsJsonArray("students").add(session.stuId);
            out.addProperty("bindClass", true);
            out.addProperty("errorMsg", "");
            return out;
        });

        s.post("/courseApi/app/class/getClassAndTenant", req -> {
            Server.Session session = req.session();
            JsonObject cls = s.find("classes", "classCode", classCode(req));
            if (cls == null || !isStudent(cls, session.stuId)) throw new Server.Fail(403, "未加入该班级");
            return courseItem(s, s.find("courses", "id", cls.get("courseId").getAsString()), cls, session.stuId);
        });
    }

    /** A class code as typed: joining and looking up both take it trimmed and in capitals. */
    private static String classCode(Server.Req req) {
        String code = req.str("classCode");
        return code == null ? null : code.trim().toUpperCase();
    }

    static boolean isStudent(JsonObject cls, String stuId) {
        if (cls == null) return false;
        for (JsonElement e : cls.getAsJsonArray("students")) {
            if (e.getAsString().equals(stuId)) return true;
        }
        return false;
    }

    /**
     * A course as the learn tab shows it; [cls] is null for a public course, whose status and
     * questionnaire are the course's own. A class carries the user's order of it (orders' classId).
     */
    static JsonObject courseItem(Server s, JsonObject course, JsonObject cls, String stuId) {
        JsonObject item = new JsonObject();
        item.add("courseType", course.get("courseType"));
        item.add("id", course.get("id"));
        item.add("name", course.get("name"));
        item.add("categoryName", course.get("categoryName"));
        item.add("coverImg", course.get("coverImg"));
        item.add("roundsName", course.get("roundsName"));
        JsonArray today = new JsonArray();
        JsonObject latest = null;
        LocalDate now = LocalDate.now(s.clock);
        for (JsonObject lesson : s.where("lessons", "courseId", course.get("id").getAsString())) {
            if (cls != null && !cls.get("classId").getAsString().equals(AccountRoutes.text(lesson, "classId"))) continue;
            LocalDateTime start = LocalDateTime.parse(lesson.get("startTime").getAsString(), TIME);
            if (start.toLocalDate().equals(now)) today.add(lessonJson(s, lesson));
            if (!start.toLocalDate().isAfter(now)) latest = lesson;
        }
        item.add("todayLessonList", today);
        if (latest != null) {
            item.addProperty("latestLessonId", latest.get("id").getAsString());
            item.add("latestLessonName", latest.get("lessonName"));
        }
        JsonObject status = cls != null ? cls : course;
        for (String field : new String[]{"classStatus", "classStatusDesc", "questionnaireId", "questionnaireName"}) {
            item.add(field, status.get(field));
        }
        if (cls != null) {
            item.add("classId", cls.get("classId"));
            // A formal course's round is its class (the study page asks for lessons by roundsId).
            item.add("roundsId", cls.get("classId"));
            item.add("className", cls.get("className"));
            item.add("startTime", cls.get("startTime"));
            for (JsonObject order : s.where("orders", "classId", cls.get("classId").getAsString())) {
                if (order.get("stuId").getAsString().equals(stuId)) item.add("orderNumber", order.get("orderNumber"));
            }
        }
        return item;
    }

    /** A lesson as the lesson lists show it. */
    static JsonObject lessonJson(Server s, JsonObject lesson) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"id", "lessonName", "lessonType", "startTime", "endTime", "duration",
                "roomStatus", "teacherName", "tenantId"}) {
            out.add(field, lesson.get(field));
        }
        // how many course files the lesson has (StudyRoutes' courseFiles); the row shows 资料 when > 0
        out.addProperty("materialCount", s.where("courseFiles", "lessonId", lesson.get("id").getAsString()).size());
        long start = LocalDateTime.parse(lesson.get("startTime").getAsString(), TIME)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        out.addProperty("startTimeValue", start);
        out.addProperty("serverTime", s.clock.millis());
        // the lesson's own where its data has them, else none (a questionnaire is StudyRoutes' questionnaires)
        JsonObject none = new JsonObject();
        none.addProperty("needMobile", false);
        for (String field : new String[]{"liveId", "replayId", "reserveLessonDescUrl", "resourceId", "teachEmail",
                "teachPicture", "videoUrl", "questionnaireName"}) {
            none.addProperty(field, "");
        }
        for (String field : new String[]{"attendRate", "livePlatform", "questionnaireId"}) {
            none.addProperty(field, 0);
        }
        for (String field : none.keySet()) {
            out.add(field, lesson.has(field) ? lesson.get(field) : none.get(field));
        }
        return out;
    }
}
