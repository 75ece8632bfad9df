// A stand-in server for the app's HTTP API, for runs and tests on this machine: departments, nearby doctors, doctor
// search and its history, doctor detail, follow / relate and my doctors.
package com.normeno.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A user follows doctors (doctorFollows) and may relate to them (doctorRelations; relating also follows); my doctors
 * are the followed ones. Doctor searches of a logged-in user are kept in doctorSearches.
 */
final class DoctorApi implements Area {
    /** Doctors farther than this from the caller are not "nearby". */
    private static final double NEARBY_KM = 50;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-doctors.json");
        store.seed("seed-doctor-users.json");
        // Departments that have a doctor near the caller.
        server.route("POST", "miniapp/doctorController/getDeptList", r -> {
            List<JsonObject> doctors = nearby(store, r, 0, null);
            List<JsonObject> depts = new ArrayList<>();
            for (JsonObject dept : Util.sorted(store.table("depts"), "id"))
                for (JsonObject doctor : doctors)
                    if (Util.str(doctor, "deptId").equals(Util.str(dept, "id"))) {
                        depts.add(dept);
                        break;
                    }
            return depts;
        });
        server.route("GET", "miniapp/doctorController/getNearbyDoctorList", r -> {
            List<JsonObject> doctors = nearby(store, r, r.integer(0, "officeId"), r.str("searchName"));
            JsonObject user = store.user(r.token());
            if (user != null && r.str("searchName") != null) {
                String name = r.str("searchName"), userId = Util.str(user, "id");
                store.table("doctorSearches").removeIf(row -> userId.equals(Util.str(row, "userId")) && name.equals(Util.str(row, "searchName")));
                JsonObject row = new JsonObject();
                row.addProperty("id", store.nextId("doctorSearches", "id"));
                row.addProperty("userId", userId);
                row.addProperty("searchName", name);
                store.insert("doctorSearches", row);
            }
            JsonObject page = Util.pageOf(doctors, r.pageNo(), r.pageSize(10));
            page.addProperty("totalNumber", doctors.size());
            return page;
        });
        server.route("POST", "miniapp/doctorController/getLastSearchList", r -> {
            List<String> names = new ArrayList<>();
            for (JsonObject row : newestFirst(store.where("doctorSearches", "userId", Util.str(store.requireUser(r), "id"))))
                names.add(Util.str(row, "searchName"));
            return Util.page(names, r.pageNo(), r.pageSize(10));
        });
        server.route("GET", "miniapp/doctorController/delSearchDoctor", r -> {
            String userId = Util.str(store.requireUser(r), "id");
            store.table("doctorSearches").removeIf(row -> userId.equals(Util.str(row, "userId")));
            return "清空成功";
        });
        server.route("POST", "miniapp/doctorController/getDoctorDetail", r -> {
            JsonObject user = store.user(r.token()), reply = Util.copy(doctor(store, r));
            List<String> labels = new ArrayList<>();
            for (JsonElement label : Util.array(reply, "doctorLabelArr")) labels.add(label.getAsString());
            reply.addProperty("doctorLabel", String.join(",", labels));
            reply.addProperty("doctorIsAttention", user != null && link(store, "doctorFollows", user, r) != null);
            reply.addProperty("doctorIsInterrogation", user != null && link(store, "doctorRelations", user, r) != null);
            return reply;
        });
        server.route("POST", "miniapp/doctorController/attentionDoctor", r -> follow(store, "doctorFollows", r));
        server.route("POST", "miniapp/doctorController/relationDoctor", r -> follow(store, "doctorRelations", r) && follow(store, "doctorFollows", r));
        server.route("POST", "miniapp/doctorController/unfollowDoctor", r -> {
            JsonObject row = link(store, "doctorFollows", store.requireUser(r), r);
            return row != null && store.table("doctorFollows").remove(row);
        });
        server.route("GET", "miniapp/doctorController/getMyDoctorPage", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : store.where("doctorFollows", "userId", Util.str(store.requireUser(r), "id"))) {
                JsonObject doctor = store.find("doctors", "id", Util.str(row, "doctorId"));
                if (doctor != null) mine.add(doctor);
            }
            double lat = r.number("lat"), lng = r.number("lng");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject doctor : Util.nearest(mine, lat, lng)) {
                JsonObject item = Util.copy(doctor);
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) item.addProperty("distanceStr", Util.distanceText(Util.distanceKm(doctor, lat, lng)));
                list.add(item);
            }
            return Util.pageOf(list, r.pageNo(), r.pageSize(10));
        });
    }

    private static JsonObject doctor(Store store, Request r) {
        JsonObject doctor = store.find("doctors", "id", r.str("doctorId"));
        if (doctor == null) throw new StubServer.Fail(1, "医生不存在");
        return doctor;
    }

    /** The user's row of a doctor link table (doctorFollows / doctorRelations) for the request's doctorId, or null. */
    private static JsonObject link(Store store, String table, JsonObject user, Request r) {
        for (JsonObject row : store.where(table, "userId", Util.str(user, "id")))
            if (Util.str(row, "doctorId").equals(r.str("doctorId"))) return row;
        return null;
    }

    /** Links the user to the doctor (once). */
    private static boolean follow(Store store, String table, Request r) {
        JsonObject user = store.requireUser(r), doctor = doctor(store, r);
        if (link(store, table, user, r) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", Util.str(user, "id"));
            row.addProperty("doctorId", Util.str(doctor, "id"));
            store.insert(table, row);
        }
        return true;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = Util.sorted(rows, "id");
        Collections.reverse(sorted);
        return sorted;
    }

    /** Working doctors near the caller (nearest first, with distanceStr), of one department (0 = all) and matching a name. */
    private static List<JsonObject> nearby(Store store, Request r, int deptId, String search) {
        double lat = r.number("lat", "latitude"), lng = r.number("lng", "longitude");
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject doctor : Util.nearest(store.table("doctors"), lat, lng)) {
            if ("false".equals(Util.str(doctor, "doctorStatus")) || deptId != 0 && deptId != (int) Util.num(doctor, "deptId")) continue;
            if (search != null && !(Util.str(doctor, "doctorName") + Util.str(doctor, "doctorInstitutionName")
                    + Util.str(doctor, "deptName") + Util.str(doctor, "doctorGoodAt")).contains(search)) continue;
            double km = located ? Util.distanceKm(doctor, lat, lng) : 0;
            if (km > NEARBY_KM) continue;
            JsonObject item = Util.copy(doctor);
            if (located) item.addProperty("distanceStr", Util.distanceText(km));
            found.add(item);
        }
        return found;
    }
}
