// Stand-in for classes of Google Play services base (play-services-base), which no registry serves.
// Results and errors of Play services calls; no Play services run here.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
