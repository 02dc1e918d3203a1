/*
 * Checks that LogUtil writes error entries, with the thrown exception's stack trace, to a report
 * file in the app's files directory, while warning and debug entries stay out of it.
 */
package com.tencent.wltsdk.base.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LogUtilTest {

    private static String report() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), LogUtil.LOG_FILE);
        // A missing file reads as an empty string, so the contains checks fail cleanly instead of
        // throwing when nothing was written.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void errorsGoToTheReportWithTheirStackTraceOtherLevelsDoNot() throws Exception {
        LogUtil.INSTANCE.e("download failed", new IllegalStateException("disk full"));
        LogUtil.INSTANCE.w("slow network");
        LogUtil.INSTANCE.d("debug detail");

        String report = report();
        assertTrue(report.contains("download failed"));
        // This line is how a stack trace's first line prints, so it shows the trace was written
        // and not only the message.
        assertTrue(report.contains("java.lang.IllegalStateException: disk full"));
        assertFalse(report.contains("slow network"));
        assertFalse(report.contains("debug detail"));
    }
}
