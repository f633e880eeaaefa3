/*
 * Holds the seven values passed to its constructor and returns them as given, with no checks and
 * nothing fetched.
 */
package com.qq.e.ads.nativ;

/**
 * Stand-in for the Tencent GDT ads SDK's compliance details of an app-download ad (name,
 * developer, size, permission and privacy pages, version, description page).
 */
public class NativeUnifiedADAppMiitInfo {
    private final String appName;
    private final String authorName;
    private final long packageSizeBytes;
    private final String permissionsUrl;
    private final String privacyAgreement;
    private final String versionName;
    private final String descriptionUrl;

    public NativeUnifiedADAppMiitInfo(String appName, String authorName, long packageSizeBytes,
            String permissionsUrl, String privacyAgreement, String versionName, String descriptionUrl) {
        this.appName = appName;
        this.authorName = authorName;
        this.packageSizeBytes = packageSizeBytes;
        this.permissionsUrl = permissionsUrl;
        this.privacyAgreement = privacyAgreement;
        this.versionName = versionName;
        this.descriptionUrl = descriptionUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getPackageSizeBytes() {
        return packageSizeBytes;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }
}
