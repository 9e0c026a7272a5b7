/*
 * Turns a JSON object's semicolon-separated name field into parsed actions. Each action holds a
 * type and the quoted arguments found between its outer parentheses. applyAction acts on only one
 * kind of result: a three-argument action whose first argument is tid. That action has its other
 * two arguments saved to the TidStore of the context held by ContextHolder.
 */
package pay.parser;

import android.content.Context;
import android.text.TextUtils;

import context.ContextHolder;

import java.util.ArrayList;

import org.json.JSONObject;

import tid.TidStore;

public final class ActionParser {

    public final com.alipay.sdk.m.v.a_2 config;

    /**
     * Arguments with their quotes stripped; null when the action has no well-formed pair of
     * parentheses.
     */
    public String[] parts;

    public ActionParser(com.alipay.sdk.m.v.a_2 config) {
        this.config = config;
    }

    public static ArrayList parseActions(JSONObject json) {
        ArrayList actions = new ArrayList();
        if (json == null) {
            return actions;
        }
        String names = json.optString("name", "");
        String[] entries = new String[0];
        if (!TextUtils.isEmpty(names)) {
            entries = names.split(";");
        }
        int i = 0;
        while (i < entries.length) {
            String entry = entries[i];
            // The type is the first value whose field a is a prefix of the entry. Entries that
            // resolve to None are skipped, so unrecognized names never reach the result list.
            com.alipay.sdk.m.v.a_2 none = com.alipay.sdk.m.v.a_2.None;
            com.alipay.sdk.m.v.a_2 type = none;
            if (!TextUtils.isEmpty(entry)) {
                for (com.alipay.sdk.m.v.a_2 candidate : com.alipay.sdk.m.v.a_2.values()) {
                    if (entry.startsWith(candidate.a)) {
                        type = candidate;
                        break;
                    }
                }
            }
            if (type != none) {
                String action = entries[i];
                ActionParser parser = new ActionParser(type);
                ArrayList arguments = new ArrayList();
                int indexOf = action.indexOf('(');
                int lastIndexOf = action.lastIndexOf(')');
                String[] parsed = null;
                // arguments are the quoted values between the outer parentheses
                if (indexOf != -1 && lastIndexOf != -1 && lastIndexOf > indexOf) {
                    // Example: the text 'tid', 'k', 'v' splits on quote-comma-quote into 'tid, k
                    // and v'. Dropping the remaining quotes gives tid, k and v. The -1 limit keeps
                    // trailing empty arguments.
                    String[] rawArguments = action.substring(indexOf + 1, lastIndexOf).split("' *, *'", -1);
                    for (String argument : rawArguments) {
                        arguments.add(argument.trim().replaceAll("'", "").replaceAll("\"", ""));
                    }
                    parsed = (String[]) arguments.toArray(new String[0]);
                }
                parser.parts = parsed;
                actions.add(parser);
            }
            i++;
        }
        return actions;
    }

    public static void applyAction(ActionParser parser) {
        // Anything but exactly three arguments, including a null array, is ignored.
        if (parser.parts == null || parser.parts.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", parser.parts[0])) {
            TidStore store = TidStore.getInstance((Context) ContextHolder.getInstance().context);
            if (TextUtils.isEmpty(parser.parts[1]) || TextUtils.isEmpty(parser.parts[2])) {
                return;
            }
            store.save(parser.parts[1], parser.parts[2]);
        }
    }
}
