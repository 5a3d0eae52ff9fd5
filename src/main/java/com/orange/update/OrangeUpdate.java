/*
 * Checks a server for a newer build of the host app and, if the reply parses, offers it in an
 * update dialog. A worker thread builds the query from the package name, version code and channel,
 * fetches the reply and reads five JSON fields into a Vo_Update_Details. It then hands that object
 * to the UI thread, where an UpdateDialog is shown with an OnUpdateDialogListener bound to the
 * same activity.
 */
package com.orange.update;

import android.app.Activity;

import com.orange.update.event.OnUpdateDialogListener;
import com.orange.update.ui.dialog.UpdateDialog;
import com.orange.update.utils.HttpConnectionUtil;
import com.orange.update.utils.InfoUtil;
import com.orange.update.vo.Vo_Update_Details;

import org.json.JSONObject;
import org.json.JSONTokener;

public class OrangeUpdate {
    public static final String TAG = OrangeUpdate.class.getSimpleName();

    public static void update(final Activity pActivity) {
        // The HTTP request runs off the calling thread, so update returns at once and gives the
        // caller no result.
        new Thread() {
            @Override
            public void run() {
                try {
                    //-- Get update details content.
                    //----------------------------------------------------------------------------------------------------------------------------------------
                    StringBuilder urlBuilder = new StringBuilder();
                    // When the system property orange.update.url is set, it replaces the default
                    // endpoint; the query string is appended to whichever base is used.
                    urlBuilder.append(System.getProperty("orange.update.url", "http://updates.example:82/upload/dlincre.jsp"));
                    urlBuilder.append("?app_id=").append(pActivity.getPackageName());
                    urlBuilder.append("&versionCode=").append(InfoUtil.getVersionCode(pActivity));
                    urlBuilder.append("&channel=").append(InfoUtil.getChannel(pActivity));
                    urlBuilder.append("&mode=1");
                    String httpContent = HttpConnectionUtil.getTextFile(urlBuilder.toString());
                    JSONTokener jsonParser = new JSONTokener(httpContent);
                    // The cast assumes the reply is a JSON object; any other top-level value
                    // throws and ends in the catch below.
                    JSONObject json = (JSONObject) jsonParser.nextValue();
                    // Each getter throws if its key is missing or has the wrong type, so all five
                    // fields must be present for a dialog to appear.
                    final String apk = json.getString("apk");
                    final long length = json.getLong("length");
                    final String versionName = json.getString("versionName");
                    final int updateType = json.getInt("updateType");
                    final String md5 = json.getString("md5");
                    //----------------------------------------------------------------------------------------------------------------------------------------
                    // Set the details content.
                    final Vo_Update_Details vo_Update_Details = new Vo_Update_Details();
                    vo_Update_Details.setApk(apk);
                    vo_Update_Details.setLength(length);
                    vo_Update_Details.setVersionName(versionName);
                    vo_Update_Details.setUpdateType(updateType);
                    vo_Update_Details.setMd5(md5);
                    //-- Show the dialog.
                    pActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UpdateDialog updateDialog = new UpdateDialog(pActivity, vo_Update_Details);
                            updateDialog.setOnUpdateDialogListener(new OnUpdateDialogListener(pActivity));
                            updateDialog.show();
                        }
                    });
                } catch (Exception e) {
                    // Network, parse and other failures are only printed, and no dialog is shown.
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
