package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.Objects;

/**
 * Kinds R8 had merged into DelayedTask that the app does not make, moved out unchanged: the picker layout step of
 * another version of AgePickerFragment (this one does it in its own view.post) and the Datatransport uploader's
 * network check (library). The app's kinds 0, 1 and 3 stay in DelayedTask.
 */
public final class DelayedTaskLibraryParts implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int number;
    public final Object third;

    public DelayedTaskLibraryParts(AgePickerFragment fragment, int number, View view, View view2) {
        this.kind = 2;
        this.first = fragment;
        this.number = number;
        this.second = view;
        this.third = view2;
    }

    public DelayedTaskLibraryParts(Object first, Object second, Object third, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 2:
                AgePickerFragment ageFragment = (AgePickerFragment) this.first;
                View view2 = (View) this.second;
                View view3 = (View) this.third;
                int defaultFlag = AgePickerFragment.DEFAULT_FLAG;
                if (ageFragment.O()) {
                    View mergeArea = ageFragment.mergeArea;
                    if (mergeArea == null) {
                        cr3.S(r86.i("", ""));
                        throw null;
                    }
                    if (mergeArea.getMeasuredHeight() - this.number < view2.getMeasuredHeight()) {
                        ageFragment.initPicker(view3, true);
                    } else {
                        ageFragment.initPicker(view3, false);
                    }
                }
                return;
            default:
                xw taskRunner = (xw) this.first;
                jy taskItem = (jy) this.second;
                Runnable runnable = (Runnable) this.third;
                nu5 executorService = (nu5) taskRunner.f;
                try {
                    nu5 cleanupService = (nu5) taskRunner.c;
                    Objects.requireNonNull(cleanupService);
                    executorService.j(new d67(cleanupService, 1));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) taskRunner.a).getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        taskRunner.h(taskItem, this.number);
                        return;
                    }
                    executorService.j(new ph0(taskRunner, taskItem, this.number, 4));
                } catch (so6 e) {
                    ((kn1) taskRunner.d).E(taskItem, this.number + 1, false);
                } finally {
                    runnable.run();
                }
        }
    }
}
