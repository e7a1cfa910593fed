// Stand-in for the scanner library's app description used in its log events: package and version.
package common;

public final class AppInfo {
    public final String packageName;
    public final String versionName;

    public AppInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
