package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Distance walked in all, in miles (achievement type 4, imperial). */
public enum ImperialUnit {
    Distance3Mile(3),
    Distance6Mile(6),
    Distance13Mile(13),
    Distance26Mile(26),
    Distance62Mile(62),
    Distance186Mile(186),
    Distance435Mile(435),
    Distance621Mile(621),
    Distance1180Mile(1180),
    Distance1864Mile(1864);

    public final int miles;

    ImperialUnit(int miles) {
        this.miles = miles;
    }
}
