package unnamed;

import org.greenrobot.greendao.Property;

/** A column of a greenDAO entity, as the app's generated DAOs declare them (greenDAO's Property). */
public class ColumnProperty extends Property {

    public ColumnProperty(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
