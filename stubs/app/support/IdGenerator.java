// Stand-in for the scanner library's event id generator: a fresh id per call for its app.
package support;

import java.util.UUID;
import java.util.concurrent.Callable;

import common.AppInfo;

public final class IdGenerator implements Callable<String> {
    private final AppInfo appInfo;
    private final int kind;

    public IdGenerator(AppInfo appInfo, int kind) {
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public String call() {
        return appInfo.packageName + ":" + kind + ":" + UUID.randomUUID();
    }
}
