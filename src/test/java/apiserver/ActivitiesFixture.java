package apiserver;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** Tests' access to the activities area: its clock, and a server whose answers wait (a slow network). */
public final class ActivitiesFixture {

    /** Fixes the area's clock at the given local time; null restores the system clock. */
    public static void clock(LocalDateTime t) {
        ZoneId zone = ZoneId.systemDefault();
        // Fixed at the instant t has in the system zone, so every read of the clock gives t.
        Activities.clock = t == null ? Clock.system(zone) : Clock.fixed(t.atZone(zone).toInstant(), zone);
    }

    /** Runs r while the server holds every answer back; they follow once r is done. */
    public static void whileAnswersWait(Runnable r) {
        // The lock is released when r returns or throws, and the held answers then go on.
        synchronized (ServerFixture.server().state) {
            r.run();
        }
    }
}
