/*
 * Checks the stored download jobs kept in a Room database and reached through DownloadJobKtKt.
 * refresh saves a job with its new progress, updates a stored one, and deletes a job once its
 * progress reaches its size or is negative. check rejects inconsistent field values. Every
 * database call runs on a worker thread through offMain, and each test uses its own URL so its
 * lookups see only its own rows.
 */
package com.tencent.wltsdk.base.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadJobTest {

    private static final String URL = "https://example.com/files/guide.mp3";

    /** Room refuses database work on the main thread, so the calls run on another one. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // Each call gets a fresh single-thread executor. get blocks until the work ends and
        // rethrows its failure wrapped in an ExecutionException, and the shutdown in finally lets
        // the thread end either way.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void jobWithProgressIsStoredAndReadBack() throws Exception {
        // The arguments are url, size, start and downloaded size, as the getters and check below
        // read them.
        DownloadJob job = new DownloadJob(URL, 100, 0, 0);
        List<DownloadJob> stored = offMain(() -> {
            // The job was never saved, so refresh inserts it, and the id read back is positive,
            // assigned by the database.
            DownloadJobKtKt.refresh(job, 40);
            return DownloadJobKtKt.getDownloadDb().downloadJobDao().findJobsByUrl(URL);
        });
        assertEquals(1, stored.size());
        DownloadJob read = stored.get(0);
        assertEquals(URL, read.getUrl());
        assertEquals(100, read.getSize());
        assertEquals(0, read.getStart());
        assertEquals(40, read.getDownloadSize());
        assertTrue(read.getId() > 0);
    }

    @Test
    public void storedJobProgressIsUpdated() throws Exception {
        String url = "https://example.com/files/resumed.mp4";
        List<DownloadJob> stored = offMain(() -> {
            DownloadJobDao dao = DownloadJobKtKt.getDownloadDb().downloadJobDao();
            dao.save(new DownloadJob(url, 80, 0, 10));
            // The job is read back first so that refresh works on the stored row, moving its
            // downloaded size from 10 to 30 without adding a second row.
            DownloadJobKtKt.refresh(dao.findJobsByUrl(url).get(0), 30);
            return dao.findJobsByUrl(url);
        });
        assertEquals(1, stored.size());
        assertEquals(30, stored.get(0).getDownloadSize());
    }

    @Test
    public void newJobRefreshedAgainKeepsOneRowAndIsDeletedWhenDone() throws Exception {
        String url = "https://example.com/files/track.mp3";
        DownloadJob job = new DownloadJob(url, 100, 0, 0);
        List<List<DownloadJob>> seen = offMain(() -> {
            DownloadJobDao dao = DownloadJobKtKt.getDownloadDb().downloadJobDao();
            // The same unsaved object is refreshed twice. The second call changes the one row to
            // 70 instead of inserting another, and 100 equals the size, so the last call deletes
            // the row.
            DownloadJobKtKt.refresh(job, 40);
            DownloadJobKtKt.refresh(job, 70);
            List<DownloadJob> midway = dao.findJobsByUrl(url);
            DownloadJobKtKt.refresh(job, 100);
            return List.of(midway, dao.findJobsByUrl(url));
        });
        assertEquals(1, seen.get(0).size());
        assertEquals(70, seen.get(0).get(0).getDownloadSize());
        assertTrue(seen.get(1).isEmpty());
    }

    @Test
    public void finishedOrFailedJobIsDeleted() throws Exception {
        String URL = "https://example.com/files/map.zip";
        List<DownloadJob> left = offMain(() -> {
            DownloadJobDao dao = DownloadJobKtKt.getDownloadDb().downloadJobDao();
            dao.save(new DownloadJob(URL, 50, 0, 10), new DownloadJob(URL, 50, 50, 20));
            List<DownloadJob> jobs = dao.findJobsByUrl(URL);
            // Reaching the job's size, and a negative size (a failed check), both drop the job.
            DownloadJobKtKt.refresh(jobs.get(0), 50);
            DownloadJobKtKt.refresh(jobs.get(1), -1);
            return dao.findJobsByUrl(URL);
        });
        assertTrue(left.isEmpty());
    }

    @Test
    public void unknownUrlFindsNoJobs() throws Exception {
        assertTrue(offMain(() -> DownloadJobKtKt.getDownloadDb().downloadJobDao().findJobsByUrl("https://example.com/none.mp3")).isEmpty());
    }

    @Test
    public void checkRejectsInconsistentJobs() {
        // The downloaded size may equal the size (100 of 100) but not pass it (101); a negative
        // start, a negative size and an empty URL are all refused.
        assertTrue(DownloadJobKtKt.check(new DownloadJob(URL, 100, 0, 100)));
        assertFalse(DownloadJobKtKt.check(new DownloadJob(URL, 100, 0, 101)));
        assertFalse(DownloadJobKtKt.check(new DownloadJob(URL, 100, -1, 0)));
        assertFalse(DownloadJobKtKt.check(new DownloadJob(URL, -1, 0, 0)));
        assertFalse(DownloadJobKtKt.check(new DownloadJob("", 100, 0, 0)));
    }
}
