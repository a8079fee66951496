/*
 * Runnable that applies one action code, fixed at construction, to a held zzclm when run.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzclm;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final zzclm webView;

    public ViewActionRunnable(zzclm zzclmVar, int i) {
        this.action = i;
        this.webView = zzclmVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0, 1, 4 and 6 all call destroy, 2 calls onPause, 3 calls onResume, 5 passes
        // "onSdkImpression" and a new ArrayMap2(0) to e, and any other code, such as 7 or -1,
        // calls r.
        switch (this.action) {
            case 0:
            case 1:
            case 4:
            case 6:
                this.webView.destroy();
                return;
            case 2:
                this.webView.onPause();
                return;
            case 3:
                this.webView.onResume();
                return;
            case 5:
                this.webView.e("onSdkImpression", new ArrayMap2(0));
                return;
            default:
                this.webView.r();
                return;
        }
    }
}
