package unnamed;

/** Takes a registration builder to finish (AdsInitializer). */
public interface RegistrationCallback {
    void accept(RegistrationBuilder builder);
}
