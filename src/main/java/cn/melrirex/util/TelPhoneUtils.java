/*
 * Shows a CustomDialog with a phone number as its message. Its "拨号" button hands a tel: URI to the
 * system dialer through ACTION_DIAL, and "取消" only dismisses the dialog. The one-argument form
 * takes the number from the "tel" key of the app's shared SPUtils, and the two-argument form uses
 * the number passed in.
 */
package cn.melrirex.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.melrirex.base.BaseApplication;
import cn.melrirex.dialog.CustomDialog;

public class TelPhoneUtils {


    /**
     * Reads "tel" twice: once for the message when the dialog is built, and again when the button
     * is clicked, so the number dialed is whatever is stored at click time.
     */
    public static final void telPhone(final Context context) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(BaseApplication.getSpUtils().getString("tel"));
        builder.setNegativeButton("拨号",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("tel:" + BaseApplication.getSpUtils().getString("tel"));
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        // ACTION_DIAL opens the dialer with the number filled in, and placing the
                        // call is left to the user.
                        context.startActivity(intent);
                    }
                });
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    public static final void telPhone(final Context context, final String phone) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(phone);
        builder.setNegativeButton("拨号",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("tel:" + phone);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        context.startActivity(intent);
                    }
                });
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

}
