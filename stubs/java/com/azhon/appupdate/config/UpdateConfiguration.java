// Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: the download settings.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    /** Set as a property or through setForcedUpgrade; a forced update is the caller's to enforce. */
    public boolean forcedUpgrade;
    private boolean jumpInstallPage;
    private OnDownloadListener onDownloadListener;

    /** Opens the system's install page for the downloaded apk. */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    /** Kept for the callers: this stand-in posts no notification. */
    public UpdateConfiguration setShowNotification(boolean showNotification) {
        return this;
    }

    /** Kept for the callers: this stand-in shows no toast. */
    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
