/*
 * Checks a downloaded APK before it is installed, in two separate ways. comparePackage parses the
 * archive and accepts it only if its package name matches the running app and its signing
 * certificates equal those of the installed copy. compareMd5 compares the digest from Md5Utils
 * with an expected hex string, ignoring case. Callers run both checks and treat either false as a
 * rejection.
 */
package com.welmevia.androidapp.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.welmevia.androidapp.utils.Md5Utils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateHelper {


    /**
     * 包文件安全校验
     */
    public static boolean comparePackage(Context mContext, File newFile) {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(newFile.getPath(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        // A null PackageInfo means the archive could not be parsed; a different package name
        // rejects the file before any signatures are read.
        if (packageInfo == null || !packageInfo.applicationInfo.packageName.equals(mContext.getPackageName())) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return sameSignatures(installedInfo.signatures, packageInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean sameSignatures(Signature[] installed, Signature[] archive) {
        if (installed == null || archive == null || installed.length == 0 || archive.length == 0) {
            return false;
        }
        // Set comparison ignores order and duplicates, so signer arrays [A,B] and [B,A] match,
        // while [A] and [A,B] do not.
        return new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archive)));
    }

    /**
     * 包文件安全校验
     */
    public static boolean compareMd5(File newFile, String md5) {
        if (newFile == null) {
            return false;
        }
        // A null or empty expected digest skips the check and passes; only a present digest can
        // fail it.
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        String fileMD5String = Md5Utils.getFileMD5String(newFile);
        // An empty computed digest, meaning the file could not be hashed, counts as a mismatch.
        if (TextUtils.isEmpty(fileMD5String)) {
            return false;
        }
        return  fileMD5String.equalsIgnoreCase(md5);
    }
}
