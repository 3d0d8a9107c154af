package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.common.util.concurrent.SettableFuture;

public final class DrmLicenseRunnable implements Runnable {
    public final int kind;
    public final OfflineLicenseHelper helper;
    public final DrmSession session;
    public final SettableFuture future;

    public DrmLicenseRunnable(OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture, DrmSession drmSession, int i) {
        this.kind = i;
        this.helper = offlineLicenseHelper;
        this.future = settableFuture;
        this.session = drmSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind picks which OfflineLicenseHelper routine runs with the session, helper and future.
        // Any value other than 0 or 1 falls through to b.
        switch (this.kind) {
            case 0:
                OfflineLicenseHelper.B(this.session, this.helper, this.future);
                return;
            case 1:
                OfflineLicenseHelper.c(this.session, this.helper, this.future);
                return;
            default:
                OfflineLicenseHelper.b(this.session, this.helper, this.future);
                return;
        }
    }

    /**
     * Always sets kind 0, so run calls B. Note the parameter order differs from the other
     * constructor.
     */
    public DrmLicenseRunnable(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture) {
        this.kind = 0;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.future = settableFuture;
    }
}
