/*
 * Checks the upgrade dialog shown on a guest's later start when the stub server reports a newer
 * version. One test grants storage permissions, allows install requests and gives the installed
 * app a signer, then sets what the downloaded archive holds before each upgrade tap. A foreign
 * package makes the app delete the file and close the dialog, and the app's own package leads to a
 * view intent for the installer. The other test marks the update mandatory and checks the hidden
 * close icon, the mobile-network text after a connectivity broadcast, and that Back closes the
 * dialog and finishes MainActivity.
 */
package com.welmevia.androidapp.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.update.UpgradeDialog;
import com.welmevia.androidapp.utils.TGCommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import stubserver.StartApi;

public class UpgradeTest extends StartTest {

    /**
     * The wait comes first because findFirst().get() throws on an empty stream; after it, the
     * first UpgradeDialog among all dialogs shown so far is returned.
     */
    private static UpgradeDialog upgradeDialog() {
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpgradeDialog && d.isShowing()));
        return (UpgradeDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpgradeDialog).findFirst().get();
    }

    /** What the downloaded APK holds (Robolectric can't read an APK itself): package name and signer. */
    private static PackageInfo archive(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The installed app is given this same single signer in upgradeDownloadsChecksAndInstalls,
        // so the two archives differ from it only by package name.
        info.signatures = new Signature[]{new Signature("3082a1b2")};
        return info;
    }

    /** A newer version: UpgradeDialog downloads the APK, refuses a foreign package, and hands the right one to the installer. */
    @Test
    public void upgradeDownloadsChecksAndInstalls() {
        // The stub server now answers with version 1.3.5, which the dialog shows with a "V"
        // prefix.
        StartApi.set("version", "Edition", "1.3.5");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        packages.setCanRequestPackageInstalls(true);
        String pkg = context().getPackageName();
        // Gives the installed package the archive's signer before the launch.
        packages.getInternalMutablePackageInfo(pkg).signatures = archive(pkg).signatures;
        MainActivity main = mainAsGuest();
        UpgradeDialog dialog = upgradeDialog();
        assertEquals("V1.3.5", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());

        // The file name is the package name, an underscore and the version, for example
        // "<package>_1.3.5.apk". Archive info is registered for exactly this path.
        File apk = new File(TGCommonUtils.getCurrSelectPath(), pkg + "_1.3.5.apk");
        // The first download claims another package name.
        packages.setPackageArchiveInfo(apk.getPath(), archive("com.example.other"));
        dialog.findViewById(R.id.btn_upgrade).performClick();
        // After the refusal toast the downloaded file must be gone and the dialog closed.
        idleUntil(() -> "安装包错误，您可能遭到DNS劫持，请稍后再重新升级".equals(lastToast()));
        assertFalse(apk.exists());
        assertFalse(dialog.isShowing());

        // The second tap goes to the same dialog object, now with an archive of the app's own
        // package.
        packages.setPackageArchiveInfo(apk.getPath(), archive(pkg));
        dialog.findViewById(R.id.btn_upgrade).performClick();
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] install = new Intent[1];
        idleUntil(() -> {
            // Drains every started intent and keeps the last VIEW one, so other starts do not end
            // the wait.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer gets a content URI with the APK MIME type, not a file URI.
        assertEquals("content", install[0].getData().getScheme());
        // The accepted download stays on the device.
        assertTrue(apk.isFile());
    }

    /** A forced update has no close icon and Back leaves the app; the dialog tells of a mobile network when it changes. */
    @Test
    public void forcedUpdateCannotBeClosed() {
        StartApi.set("version", "Edition", "1.3.5");
        // A value of 1 marks the update as mandatory.
        StartApi.set("version", "Mandatoryupdating", 1);
        MainActivity main = mainAsGuest();
        UpgradeDialog dialog = upgradeDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected mobile network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so it has to run before the dialog
        // text is read.
        idleFor(100);
        assertEquals(context().getString(R.string.no_wifi_upgrade), ((TextView) dialog.findViewById(R.id.tv_error)).getText().toString());

        // Back on a forced update closes the dialog and also finishes the main screen.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
