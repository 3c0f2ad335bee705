/*
 * Replacement for the installer plug-in's factory (com.meta.plugin.installer.export), outside
 * code that can't be had: a net installer that checks a downloaded APK with the package manager
 * and hands it to the engine stand-in.
 */
package com.meta.plugin.installer.export;

import android.content.pm.PackageInfo;

import com.meta.plugin.installer.export.interfaces.INetInstaller;
import com.meta.plugin.loader.MetaPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class InstallFactory {

    public static INetInstaller newNetInstaller() {
        return new NetInstaller();
    }

    private static class NetInstaller implements INetInstaller {
        private String packageName;
        private File dir;

        @Override
        public INetInstaller setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        @Override
        public INetInstaller setBaseApkDir(File dir) {
            this.dir = dir;
            return this;
        }

        @Override
        public File getBaseApk() {
            return new File(dir, packageName + ".apk");
        }

        @Override
        public void forceCheck() throws Exception {
            File apk = getBaseApk();
            PackageInfo info = MetaPlugin.getApplication().getPackageManager()
                    .getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            if (info == null || !packageName.equals(info.packageName)) {
                throw new IOException(apk + " is not an APK of " + packageName);
            }
            engine.MetaCore.handOver(packageName, apk, getSig());
        }

        @Override
        public String getSig() {
            try (InputStream in = new FileInputStream(getBaseApk())) {
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    digest.update(buffer, 0, n);
                }
                return String.format("%040x", new BigInteger(1, digest.digest()));
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public boolean addZipPreChunkFilter(String entryName) {
            return false;
        }

        @Override
        public void whenZipPreChunkComplete(String entryName) {
        }

        @Override
        public int addZipChunkPriority(String entryName) {
            return 0;
        }

        @Override
        public boolean addZipRebuildFilter(String entryName) {
            return false;
        }

        @Override
        public void onRebuildComplete(File file) {
        }
    }
}
