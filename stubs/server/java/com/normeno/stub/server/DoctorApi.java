// A stand-in server for the app's HTTP API, for runs and tests on this machine: departments and nearby doctors.
package com.normeno.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DoctorApi implements Area {
    /** Doctors farther than this from the caller are not "nearby". */
    private static final double NEARBY_KM = 50;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-doctors.json");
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
            JsonObject page = Util.pageOf(doctors, r.pageNo(), r.pageSize(10));
            page.addProperty("totalNumber", doctors.size());
            return page;
        });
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
