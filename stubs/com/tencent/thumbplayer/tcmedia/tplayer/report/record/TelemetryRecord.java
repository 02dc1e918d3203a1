// Stands in for the Tencent ThumbPlayer report record (com.tencent.thumbplayer.tcmedia.tplayer.report.record.TelemetryRecord):
// a record's report is the set of its @ReportField fields, each under its key.
package com.tencent.thumbplayer.tcmedia.tplayer.report.record;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TelemetryRecord {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ReportField {
        String key();
    }

    /** key to value of every @ReportField field of this record and its superclasses. */
    public Map<String, String> toReportMap() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ReportField rf = f.getAnnotation(ReportField.class);
                if (rf == null) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(this);
                    out.put(rf.key(), v == null ? "" : String.valueOf(v));
                } catch (IllegalAccessException e) {
                    out.put(rf.key(), "");
                }
            }
        }
        return out;
    }
}
