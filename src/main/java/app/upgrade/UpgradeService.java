package app.upgrade;

/** Checks whether a newer version of the app can be installed. */
public interface UpgradeService {
}
