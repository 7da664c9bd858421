/*
 * Adds list markers to text built from HTML by reacting to ul, ol and li tag events. Nested lists
 * save and restore the outer list's type and counter on a pair of stacks. For example,
 * "<ol><li>a</li><li>b</li></ol>" yields "\n\t1. a\n\t2. b".
 */
package app.compat;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.LinkedList;

public final class ListTagHandler implements Html.TagHandler {
    public String listType;
    public int itemNumber;
    /**
     * True when the next li event should be an opening one. Each marker clears it and the
     * following li event sets it back, so opening and closing are told apart by alternation, not
     * by the opening flag.
     */
    public boolean atItemStart = true;
    private final LinkedList<String> outerTypes = new LinkedList<>();
    private final LinkedList<Integer> outerNumbers = new LinkedList<>();

    public ListTagHandler() {
        itemNumber = 1;
    }

    @Override
    public final void handleTag(boolean opening, String tag, Editable text, XMLReader reader) {
        if ("ul".equals(tag) || "ol".equals(tag)) {
            if (!opening) {
                // A closing tag with no saved outer list leaves the current type and counter
                // unchanged.
                if (!outerTypes.isEmpty()) {
                    listType = outerTypes.pop();
                    itemNumber = outerNumbers.pop();
                }
                return;
            }
            // Saves the enclosing list's type and next number, which are null and 1 at top level,
            // so a nested list does not disturb the outer count.
            outerTypes.push(listType);
            outerNumbers.push(itemNumber);
            itemNumber = 1;
        }
        if ("ul".equals(tag)) {
            listType = "UL";
        } else if ("ol".equals(tag)) {
            listType = "OL";
        }
        if ("li".equals(tag)) {
            if ("UL".equals(listType)) {
                if (atItemStart) {
                    text.append("\n\t•");
                    atItemStart = false;
                    return;
                }
            } else if (atItemStart) {
                // Any list not marked UL, including none seen yet, is numbered; itemNumber
                // restarts at 1 for each list.
                text.append("\n\t").append(String.valueOf(itemNumber)).append(". ");
                atItemStart = false;
                itemNumber++;
                return;
            }
            atItemStart = true;
        }
    }
}
