package com.solderia.stub;

import com.FenbeNix.CoursePackage;


/*
 * Stub server part: the courseware server of the course launcher. GET /wowe/phone/checkCourse.php
 * on the course port answers {"id","url"} for the course it holds; the package itself is served from
 * /files/. It starts with course id 1, the "hello" package built from the test data
 * (com/FenbeNix/courses); publish() puts a newer one in place.
 */
public final class CourseService {

    public static final class Course {
        public int id;
        public String url;
        public int checks;
    }

    private CourseService() {
    }

    public static Course course(final StubState s) {
        return s.area("course", () -> {
            Course c = new Course();
            put(s, c, 1, CoursePackage.build("hello"));
            return c;
        });
    }

    public static void publish(StubState s, int id, byte[] pkg) {
        put(s, course(s), id, pkg);
    }

    private static void put(StubState s, Course c, int id, byte[] pkg) {
        c.id = id;
        c.url = s.putFile("course-" + id + ".dat", pkg, "application/octet-stream", 0, StubServer.COURSE_PORT);
    }

    public static void register(final Dispatcher d) {
        d.http(StubServer.COURSE_PORT, "GET", "/wowe/phone/checkCourse.php", (exchange, path) -> {
            Course c = course(d.state());
            c.checks++;
            String json = "{\"id\":\"" + c.id + "\",\"url\":\"" + c.url + "\"}";
            StubServer.reply(exchange, 200, "application/json", json.getBytes("UTF-8"));
        });
    }
}
