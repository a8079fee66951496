package unnamed;

import java.io.Serializable;

/** An input the food analysis could not use: its name and the id of the input it came from. */
public final class InvalidDataItem implements Serializable {
    public String name;
    public String inputId;
}
