/*
 * Collects a timestamp and stack trace at each record call and formats the time between steps.
 * When constructed with show false, record and show do nothing and show returns one shared empty
 * builder, so the cost is only a flag check.
 */
package exp.xyx.basic.util;

import java.util.LinkedList;
import java.util.List;

public class TimeRecorder {

    /**
     * Returned by every disabled instance, so it is a single shared object.
     */
    private static final StringBuilder EMPTY = new StringBuilder();

    private final List<Info> timeList = new LinkedList<>();
    private final boolean show;

    public TimeRecorder(boolean show) {
        this.show = show;
    }

    public void record() {
        if (show) {
            timeList.add(new Info());
        }
    }

    public StringBuilder show() {
        if (show) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("<time-record>\n");
            // The list is a plain LinkedList with no locking, so record and show should run on the
            // same thread.
            Info[] buffer = timeList.toArray(new Info[0]);
            if (buffer.length > 1) {
                for (int i = 0; i < buffer.length; i++) {
                    // dt is the time since the previous record (0 for the first, since the index
                    // is clamped to 0) and et the time since the first; records at 100, 130 and
                    // 200 give dt 0, 30, 70 and et 0, 30, 100.
                    long dt = buffer[i].time - buffer[Math.max(0, i - 1)].time;
                    long et = buffer[i].time - buffer[0].time;
                    sb.append('[').append(i).append("] ");
                    sb.append("dt ").append(dt).append(" ms, ");
                    sb.append("et ").append(et).append(" ms: ");
                    sb.append(buffer[i].getCaller());
                    sb.append('\n');
                }
            } else if (buffer.length == 1) {
                sb.append("first: ").append(buffer[0].getCaller());
            } else {
                sb.append("nothing has been recorded");
            }
            return sb;
        } else {
            return EMPTY;
        }
    }

    static class Info {
        public final long time;
        public final StackTraceElement[] stackTrace;

        Info() {
            time = System.currentTimeMillis();
            // The captured trace includes the frames of getStackTrace, this constructor and
            // record, above the frame that called record.
            stackTrace = Thread.currentThread().getStackTrace();
        }

        public StackTraceElement getCaller() {
            boolean start = false;
            for (StackTraceElement element : stackTrace) {
                // Returns the frame right after the first frame whose method is named record,
                // which is the caller of record; any method with that name matches, and null is
                // returned if none is found.
                if (element.getMethodName().equals("record")) {
                    start = true;
                } else if (start) {
                    return element;
                }
            }
            return null;
        }
    }
}
