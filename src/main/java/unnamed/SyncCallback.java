package unnamed;

import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;

/** The sync service waiting for a sign-in (DriveSignInHandler.finishSync reports the outcome to it). */
public final class SyncCallback {
    public final DriveSyncDataService service;

    public SyncCallback(DriveSyncDataService service) {
        this.service = service;
    }
}
