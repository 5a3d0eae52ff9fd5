/*
 * Exercises the update code under the dialogs against a StandInServer serving an 8193-byte random
 * apk. FileDownloader must resume from DatabaseUtil records and a partial .tmp file, and fail on a
 * wrong MD5, an unknown path or a stopped server. FileUtil must refuse a broken stream, Md5Util
 * must keep leading zeros and give null for a missing file, and cancel on a forced UpdateDialog
 * must finish the activity. download wraps FileDownloader's end callback in a latch, so each test
 * waits for the end and reads {status, path}.
 */
package com.orange.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.orange.standin.StandInServer;
import com.orange.update.download.DatabaseUtil;
import com.orange.update.download.FileDownloader;
import com.orange.update.download.IOnDownloadListener;
import com.orange.update.download.UpdateStatus;
import com.orange.update.event.OnUpdateDialogListener;
import com.orange.update.ui.dialog.UpdateDialog;
import com.orange.update.utils.FileUtil;
import com.orange.update.utils.Md5Util;
import com.orange.update.vo.Vo_Update_Details;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The rules the self-update rests on: resume from records, MD5 check, failures, Md5Util's digits, forced cancel. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private StandInServer server;
    /**
     * An odd size, so the two-thread split rounds the block up to 4097 bytes.
     */
    private byte[] apk = new byte[8193];
    private File saveDir;

    @Before public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new Random(6).nextBytes(apk);
        File file = tmp.newFile("slot.apk");
        Files.write(file.toPath(), apk);
        server = new StandInServer().setFile(file);
        saveDir = tmp.newFolder("save");
    }

    @After public void tearDown() {
        server.stop();
    }

    /** Runs FileDownloader to its end; gives {status, path}. */
    private Object[] download(String pUrl, String pMd5) throws Exception {
        // Filled on the download's callback thread and read after await; the latch makes those
        // writes visible to the test thread.
        final Object[] end = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        new FileDownloader(pUrl, pMd5, saveDir.getPath() + "/", app).download(new IOnDownloadListener() {
            @Override public void OnDownloadUpdate(int pProgress) { }
            @Override public void OnDownloadStart() { }
            @Override public void OnDownloadEnd(int pStatus, String pFilePath) {
                end[0] = pStatus;
                end[1] = pFilePath;
                done.countDown();
            }
        });
        // Fails instead of hanging if OnDownloadEnd does not arrive within 20 s.
        assertTrue("download ended", done.await(20, TimeUnit.SECONDS));
        return end;
    }

    @Test public void aBrokenOffDownloadKeepsItsRecordsWhenAPartFailsAndResumesFromThem() throws Exception {
        // (8193 + 1) / 2 = 4097, so thread 1's block starts at byte 4097.
        int block = (apk.length + 1) / 2;
        // Thread 0 had 1000 bytes, thread 1 had 500: they are in the .tmp file and in the records.
        RandomAccessFile part = new RandomAccessFile(new File(saveDir, "slot.apk.tmp"), "rw");
        // The .tmp file gets its full length, with thread 0's first 1000 bytes at 0 and thread 1's
        // first 500 at its block start.
        part.setLength(apk.length);
        part.write(apk, 0, 1000);
        part.seek(block);
        part.write(apk, block, 500);
        part.close();
        DatabaseUtil records = new DatabaseUtil(app);
        // Records keyed by url and thread index give the byte count each thread already had.
        records.insert(server.fileUrl(), 0, 1000);
        records.insert(server.fileUrl(), 1, 500);
        records.close();

        // While the server fails the parts, the download fails and keeps the .tmp file and the records.
        server.setFailRanges(true);
        assertEquals(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, download(server.fileUrl(), StandInServer.md5(apk))[0]);
        assertTrue(new File(saveDir, "slot.apk.tmp").exists());
        server.setFailRanges(false);
        // Cleared so that only the resumed run's requests are compared.
        server.ranges.clear();

        Object[] end = download(server.fileUrl(), StandInServer.md5(apk));

        assertEquals(UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS, end[0]);
        assertTrue(Arrays.equals(apk, Files.readAllBytes(new File((String) end[1]).toPath())));
        // Thread 0 resumes at 1000 and thread 1 at 4597 (4097 + 500), each running to its block
        // end; the set also holds one request made without a range.
        assertEquals(new HashSet<>(Arrays.asList("", "bytes=1000-" + (block - 1), "bytes=" + (block + 500) + "-" + (2 * block - 1))),
                new HashSet<>(server.ranges));
    }

    @Test public void aFileWithAnotherMd5FailsAndItsRecordsAreDeleted() throws Exception {
        // The expected MD5 belongs to other bytes, so the complete file fails the check.
        Object[] end = download(server.fileUrl(), StandInServer.md5("another apk".getBytes(StandardCharsets.UTF_8)));

        assertEquals(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, end[0]);
        assertNull(end[1]);
        assertFalse(new File(saveDir, "slot.apk").exists());
        DatabaseUtil records = new DatabaseUtil(app);
        assertNull(records.query(server.fileUrl(), 0));
        assertNull(records.query(server.fileUrl(), 1));
        records.close();
    }

    @Test public void aDownloadThatCannotBeHadEndsInFailure() throws Exception {
        // the server answers 404, then it cannot be reached
        assertEquals(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, download(server.base() + "/nowhere/slot.apk", StandInServer.md5(apk))[0]);
        String url = server.fileUrl();
        server.stop();
        assertEquals(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, download(url, StandInServer.md5(apk))[0]);
        // a stream that breaks off is not written to the device as a whole file
        InputStream broken = new InputStream() {
            @Override public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        // The stream throws on its first read; writeFileToDevice returns false instead of
        // throwing.
        assertFalse(FileUtil.writeFileToDevice(app, broken, "OrangeUpdate", "slot.apk"));
    }

    @Test public void md5KeepsLeadingZerosAndIsNullForAnUnreadableFile() throws Exception {
        byte[] content;
        int i = 0;
        // Tries slot0, slot1, … until a digest starts with 0, so a hex conversion that dropped
        // leading zeros would give a shorter, different string; the loop stops at the same content
        // each run.
        do {
            content = ("slot" + i++).getBytes(StandardCharsets.UTF_8);
        } while (!StandInServer.md5(content).startsWith("0"));
        File file = tmp.newFile("zero.bin");
        Files.write(file.toPath(), content);

        assertEquals(StandInServer.md5(content), Md5Util.getFileMD5(file));
        // A file that does not exist gives null rather than an exception.
        assertNull(Md5Util.getFileMD5(new File(saveDir, "missing.apk")));
    }

    @Test public void cancelOnAForcedUpdateFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Vo_Update_Details details = new Vo_Update_Details();
        // Update type 1 is the forced case, whose cancel button reads exit instead of not now.
        details.setUpdateType(1);
        UpdateDialog dialog = new UpdateDialog(activity, details);
        // The listener is given the activity, which a cancel on this forced dialog finishes.
        dialog.setOnUpdateDialogListener(new OnUpdateDialogListener(activity));
        dialog.show();
        TextView cancel = (TextView) UpdateJobTest.find(dialog, "og_update_button_cancel");
        assertEquals(UpdateJobTest.string(activity, "og_update_button_exit"), cancel.getText().toString());

        cancel.performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
