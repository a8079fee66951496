package unnamed;

/** A function of one argument (an observer, a click or key action handed one value). */
public interface SingleArgFunction {
    Object invoke(Object arg);
}
