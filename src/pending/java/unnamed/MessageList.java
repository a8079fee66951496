/*
 * Collects error messages in two parallel lists, where messages[i] is an ErrorCode and
 * arguments[i] holds its Object[] arguments. format2 turns each pair into a localized text and
 * joins the texts with ": ".
 */
package unnamed;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class MessageList implements Serializable {
    public final ArrayList messages  = new ArrayList();
    public final ArrayList arguments = new ArrayList();

    public MessageList() {
        new HashMap();
    }

    /**
     * For example, three messages give "a: b: c", and an empty list gives an empty string.
     */
    public final String format2(Locale loc) {
        StringBuilder sb = new StringBuilder();
        int size = this.messages.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            ErrorCode cf = (ErrorCode) this.messages.get(i);
            Object[] args = (Object[]) this.arguments.get(i);
            String resourceStr = "";
            // Uses the localized pattern only when the bundle matches the requested language
            try {
                // The bundle's base name is the ErrorCode class name with dots turned into
                // slashes, under assets/.
                ResourceBundle rb = ResourceBundle.getBundle("assets/"+ErrorCode.class.getName().replaceAll("\\.", "/"), loc);
                // getBundle may fall back to another locale's bundle, so a different language
                // falls back to the ErrorCode's source pattern.
                if (rb.getLocale().getLanguage().equals(loc.getLanguage())) {
                    resourceStr = rb.getString(cf.toString());
                }
                else {
                    resourceStr = cf.sourceFormat;
                }
            } catch (MissingResourceException e) {
                resourceStr = cf.sourceFormat;
            }
            sb.append(new MessageFormat(resourceStr, loc).format(args));
            count++;
            if (count<size) sb.append(": ");
        }
        return sb.toString();
    }
}
