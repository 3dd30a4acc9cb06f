/*
 * Gates SplashActivity.showPrivacyDialog behind camera, storage and location permissions.
 * showPrivacyDialogWithPermissionCheck shows the dialog at once if all of them are held, and
 * otherwise requests them. onShowPrivacyDialogPermissionResult then takes the request code and
 * grant results and shows the dialog only when every grant succeeded.
 */
package cn.melrirex.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class SplashActivityPermissionsDispatcher {
  /**
   * Request code 0 links the request to its result; any other code is ignored.
   */
  private static final int REQUEST_SHOWPRIVACYDIALOG = 0;

  private static final String[] PERMISSION_SHOWPRIVACYDIALOG = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private SplashActivityPermissionsDispatcher() {
  }

  public static void onShowPrivacyDialogPermissionResult(@NonNull SplashActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPRIVACYDIALOG:
        // If any one permission is denied, the dialog is skipped without notice.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showPrivacyDialog();
        }
        break;
      default:
        break;
    }
  }

  public static void showPrivacyDialogWithPermissionCheck(@NonNull SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPRIVACYDIALOG)) {
      target.showPrivacyDialog();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPRIVACYDIALOG, REQUEST_SHOWPRIVACYDIALOG);
    }
  }
}
