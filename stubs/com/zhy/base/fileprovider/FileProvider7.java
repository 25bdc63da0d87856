/*
 * Stand-in for the FileProvider7 helper (com.zhy.base.fileprovider), which no registry serves:
 * a content Uri for a file through the app's own FileProvider (authority PACKAGE.fileprovider)
 * from Android 7 on, a file Uri before; and the URI grants on an intent.
 */
package com.zhy.base.fileprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileProvider7 {
    private FileProvider7() {
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static void grantPermissions(Context context, Intent intent, Uri uri, boolean writeAble) {
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (writeAble) {
            flags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }
        intent.addFlags(flags);
    }
}
