/*
 * Defers a call to one of two Rn.a overloads until invoke runs, capturing the parser, an Rn helper
 * and a list. kind records which constructor ran: 0 holds a ListenerHolder2 and an ArrayList, 1
 * holds two AnimationState values. invoke casts valueA and valueB back to those types.
 */
package unnamed;

import com.inmobi.media.Rn;

import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParseTask implements Supplier2 {
    public final XmlPullParser parser;
    public final Rn helper;
    public final int kind;
    public final ArrayList list;
    public final Serializable valueA;
    public final Serializable valueB;

    public XmlParseTask(XmlPullParser parser, Rn helper, ArrayList list, ListenerHolder2 valueB, ArrayList valueA) {
        this.kind = 0;
        this.parser = parser;
        this.helper = helper;
        this.list = list;
        this.valueB = valueB;
        this.valueA = valueA;
    }

    public XmlParseTask(XmlPullParser parser, Rn helper, AnimationState valueA, AnimationState valueB, ArrayList list) {
        this.kind = 1;
        this.parser = parser;
        this.helper = helper;
        this.valueA = valueA;
        this.valueB = valueB;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        int k = this.kind;
        XmlPullParser parser = this.parser;
        Rn helper = this.helper;
        ArrayList list = this.list;

        switch (k) {
            case 0:
                // Arguments follow the kind-0 constructor's parameter order, valueB before valueA,
                // so the casts match what that constructor stored.
                return Rn.a(parser, helper, list, (ListenerHolder2) this.valueB, (ArrayList) this.valueA);
            // Any kind other than 0 takes the AnimationState overload, though only 0 and 1 are
            // ever assigned.
            default:
            case 1:
                // Rn.a(XmlPullParser, Rn, AnimationState, AnimationState, ArrayList)
                return Rn.a(parser, helper, (AnimationState) this.valueA, (AnimationState) this.valueB, list);
        }
    }
}
