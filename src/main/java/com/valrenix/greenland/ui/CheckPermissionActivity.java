/*
 * Runtime permission gate: setNeedPermissionCallBack checks READ_PHONE_STATE, plus
 * WRITE_EXTERNAL_STORAGE before Android 10, and either calls doNext at once or requests only the
 * missing ones. The system reply arrives later in onRequestPermissionsResult, which calls the
 * stored callback only when every requested permission was granted and otherwise shows a toast.
 */
package com.valrenix.greenland.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查应用所需的运行时权限，全部授予后才回调 doNext。
 */
public class CheckPermissionActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_PERMISSION = 0x101;

    private PermissionCallBack mPermissionCallBack;

    /**
     * 检查权限：已全部授予时立即回调，否则申请未授予的权限，全部同意后再回调
     */
    public void setNeedPermissionCallBack(PermissionCallBack callBack) {
        // The callback is stored before the check so that onRequestPermissionsResult can find it
        // later; a new call replaces any earlier one.
        mPermissionCallBack = callBack;
        List<String> deniedList = new ArrayList<>();
        for (String permission : getNeedPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            // When nothing is missing, doNext runs synchronously inside this call.
            callBack.doNext();
        } else {
            // Only the missing permissions are requested, so grantResults later covers just those.
            // Example: on Android 9, with phone state granted and storage not, the request array
            // holds only the storage permission.
            ActivityCompat.requestPermissions(this, deniedList.toArray(new String[deniedList.size()]),
                    REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 需要申请的权限。Android 10 起应用写自己的目录不再需要存储权限，
     * 且 Android 13 起该权限总是被拒绝，所以只在 Android 10 以前申请。
     */
    private List<String> getNeedPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here.
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // An empty grantResults array counts as not granted, so doNext is skipped and the toast is
        // shown.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            if (mPermissionCallBack != null) {
                mPermissionCallBack.doNext();
            }
        } else {
            // Nothing asks again after a denial; calling setNeedPermissionCallBack again requests
            // whatever is still missing.
            Toast.makeText(this, "缺少必要权限，请在设置中开启后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 权限全部授予后的下一步
     */
    public interface PermissionCallBack {
        void doNext();
    }
}
