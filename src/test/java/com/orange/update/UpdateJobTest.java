/*
 * Writes a 20001-byte random apk, has StandInServer offer it as version 2.0.1 and points the
 * update check at it, then starts the game activity. The test waits for UpdateDialog, checks its
 * text, registers DownloadService's binder and presses OK. It then expects the download dialog's
 * finished text, an install intent for the saved file, a matching MD5 and two byte ranges seen by
 * the server, and checks that cancel closes the dialog. find and string look ids and strings up by
 * name; UpdateRulesTest reuses them.
 */
package com.orange.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galbelix.slotmachine.GameDriver;
import com.orange.standin.StandInServer;
import com.orange.update.service.DownloadService;
import com.orange.update.ui.dialog.DownloadDialog;
import com.orange.update.ui.dialog.UpdateDialog;
import com.orange.update.utils.FileUtil;
import com.orange.update.utils.Md5Util;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** The self-update through the running MainActivity: update dialog, OK, two ranged parts, MD5, install intent, cancel. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    /**
     * Holds the served apk; JUnit removes the folder after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;

    @After public void tearDown() {
        System.clearProperty("orange.update.url");
        // server is assigned inside the test and may still be null if the test failed before that.
        if (server != null) server.stop();
    }

    /**
     * Resolves the id by name in the dialog context's own package.
     */
    static View find(Dialog pDialog, String pId) {
        return pDialog.findViewById(pDialog.getContext().getResources().getIdentifier(pId, "id", pDialog.getContext().getPackageName()));
    }

    static String string(Activity pActivity, String pName) {
        return pActivity.getString(pActivity.getResources().getIdentifier(pName, "string", pActivity.getPackageName()));
    }

    @Test public void updateDownloadsAnOddLengthApkAndOffersTheInstall() throws Exception {
        // An odd length, so the file does not split evenly into the two ranged parts; seed 8 gives
        // the same bytes every run.
        byte[] apk = new byte[20001];
        new Random(8).nextBytes(apk);
        File file = tmp.newFile("slot_update.apk");
        Files.write(file.toPath(), apk);
        server = new StandInServer().setFile(file).setUpdate("2.0.1", 0);
        System.setProperty("orange.update.url", server.updateUrl());

        GameDriver game = new GameDriver();
        Activity activity = game.activity;
        game.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String content = ((TextView) find(dialog, "og_update_text_content")).getText().toString();
        // The dialog text names the new version and the size as FileUtil formats it.
        assertTrue(content, content.contains("2.0.1") && content.contains(FileUtil.formatFileSize(apk.length)));
        // For this offer, cancel shows the not-now text rather than the exit text that the forced
        // case in UpdateRulesTest shows.
        assertEquals(string(activity, "og_update_button_not_now"), ((TextView) find(dialog, "og_update_button_cancel")).getText().toString());

        // The host binds DownloadService the way Android would: its onBind binder goes to the connection.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DownloadService.class);
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        // Robolectric delivers a binder on bindService only for a registered intent; this hands
        // the created service's onBind result to whoever binds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, DownloadService.class), service.onBind(intent));
        find(dialog, "og_update_button_ok").performClick();

        // The download dialog offers its button once the download has ended, either way.
        game.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog
                && find(ShadowDialog.getLatestDialog(), "og_update_download_button_ok").getVisibility() == View.VISIBLE);
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals(string(activity, "og_update_download_dialog_finised"),
                ((TextView) find(download, "og_update_download_text_content")).getText().toString());
        // The finished download leads to an ACTION_VIEW intent with the apk MIME type on the saved
        // file, which keeps the served name.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertNotNull("install intent", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(install.getData().getPath());
        assertEquals("slot_update.apk", saved.getName());
        // A whole-file MD5 match shows the two parts were written at the right offsets.
        assertEquals(StandInServer.md5(apk), Md5Util.getFileMD5(saved));
        assertTrue(server.ranges.toString(), server.ranges.contains("bytes=0-10000") && server.ranges.contains("bytes=10001-20001"));

        find(download, "og_update_download_button_cancel").performClick();
        assertFalse(download.isShowing());
    }
}
