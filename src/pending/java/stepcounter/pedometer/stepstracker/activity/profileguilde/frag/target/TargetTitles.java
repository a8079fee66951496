/*
 * Builds one display string from a list of numeric target ids: each id is matched against the
 * EvraNixTargetFrag.TargetItem entries, and the titles of the matches are collected and joined
 * with CollectionUtils.
 */
package stepcounter.pedometer.stepstracker.activity.profileguilde.frag.target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.StringResolver;

public abstract class TargetTitles {

    // Looks up each target id and joins the titles that are not empty.
    public static String joinTargetNames(List list) {
        // An empty list returns the empty string at once, without normalizing or joining.
        if (list.isEmpty()) return "";
        Iterable iterable = CollectionUtils.normalize(list);
        ArrayList result = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Each element must be a Number, or the cast throws; its int value is the id to match.
            int intValue = ((Number) iterator.next()).intValue();
            Iterator it = EvraNixTargetFrag.TargetItem.entries.iterator();
            String name;
            Object candidate;
            // This is a linear search that stops at the first entry whose id equals the value. If
            // none matches, candidate ends null and the id adds nothing.
            do {
                boolean hasNext = it.hasNext();
                name = null;
                if (!hasNext) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
            } while (((EvraNixTargetFrag.TargetItem) candidate).getId() != intValue);
            EvraNixTargetFrag.TargetItem item = (EvraNixTargetFrag.TargetItem) candidate;
            if (item != null) {
                String itemName = item.getTitle();
                // Null or zero-length titles are dropped. Repeated ids that match add their title
                // once per occurrence.
                if (itemName != null && itemName.length() > 0) {
                    name = itemName;
                }
            }
            if (name != null) {
                result.add(name);
            }
        }
        return CollectionUtils.joinToString(result, StringResolver.decode("", ""), null, null, null, 62);
    }
}
