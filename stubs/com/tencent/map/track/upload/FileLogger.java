// Stands in for the Tencent track SDK's file log (com.tencent.map.track.upload.FileLogger): each line is
// appended, with its time, to the named file in the app's own files folder.
package com.tencent.map.track.upload;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileLogger {
    private FileLogger() {
    }

    public static synchronized boolean write(Context context, String message, String fileName) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (Writer out = new FileWriter(new File(dir, fileName), true)) {
            out.write(time + " " + message + "\n");
            return true;
        } catch (IOException e) {
            Log2.printException(e);
            return false;
        }
    }
}
