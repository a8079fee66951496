package unnamed;

/** An ad place that may only load once the user has given ad consent. */
public class ConsentAdHolder extends AdHolder {
}
