// A stand-in for the appupdatelib update prompt, written for this app.
package com.valrenix.appupdatelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Offers a new version of the app in a dialog. 更新 hands the download address to whatever app
 * opens it (a browser); downloading and installing the APK itself is left to that app, so the
 * app name and the file provider authority are not needed here.
 */
public class AppUpdate {

    private final Activity mActivity;

    public AppUpdate(Activity activity, String appName, String fileProviderAuthority) {
        mActivity = activity;
    }

    /**
     * Shows a dialog that cannot be dismissed, with the single button 更新. The dialog stays
     * open after 更新, so the old version cannot be used on.
     */
    public void forceUpate(String title, String content, final String downloadUrl) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("更新", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDownload(downloadUrl);
                    }
                });
    }

    /**
     * Shows a dialog with 更新 and 取消 that may be dismissed.
     */
    public void normalUpdate(String title, String content, final String downloadUrl) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(true)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownload(downloadUrl);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void openDownload(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            Toast.makeText(mActivity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "无法打开下载地址", Toast.LENGTH_SHORT).show();
        }
    }
}
