// Stand-in for snakeyaml-engine's BaseScalarResolver (renamed by R8): implicit tags of plain
// scalars, registered by the first characters a scalar may start with.
package resolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import nodes.Tag;

public abstract class BaseResolver {
    public static final Pattern EMPTY = Pattern.compile("^$");
    public static final Pattern ENV_FORMAT = Pattern.compile(
            "^\\$\\{\\s*((?<name>\\w+)((?<separator>:?(-|\\?))(?<value>\\S+)?)?)\\s*\\}$");

    /** First character (null: any) to the (tag, pattern) pairs tried for it, in order. */
    public Map<Character, List<Object[]>> resolvers;

    /** Registers [tag] for scalars matching [regexp] that start with one of [first] (null: any). */
    public void addResolver(Tag tag, Pattern regexp, String first) {
        if (first == null) {
            resolvers.computeIfAbsent(null, k -> new ArrayList<>()).add(new Object[] {tag, regexp});
            return;
        }
        for (char c : first.toCharArray()) {
            Character key = c == 0 ? null : c;
            resolvers.computeIfAbsent(key, k -> new ArrayList<>()).add(new Object[] {tag, regexp});
        }
    }
}
