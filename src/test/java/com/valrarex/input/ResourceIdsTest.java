package com.valrarex.input;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Every numeric resource id written in the code (decimal 213xxxxxxx/214xxxxxxx or hex 0x7fTTxxxx,
 * which includes the fields of com.base.subscribe.AppResources) must be the id of a linked
 * resource, i.e. a value of the generated R class.
 */
public class ResourceIdsTest {
    private static final Pattern LITERAL =
            Pattern.compile("(?<![\\w.\\-])(?:(21[34]\\d{7})|0[xX](7[fF][0-9a-fA-F]{6}))(?![\\w.])");

    @Test
    public void everyLiteralIdHasAResource() throws Exception {
        Set<Integer> known = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                    f.setAccessible(true);
                    known.add(f.getInt(null));
                }
            }
        }
        Set<String> missing = new TreeSet<>();
        Path src = Paths.get(System.getProperty("basedir", "."), "src/main/java");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                Matcher m = LITERAL.matcher(text.replaceAll("//[^\\n]*", ""));
                while (m.find()) {
                    long v = m.group(1) != null ? Long.parseLong(m.group(1)) : Long.parseLong(m.group(2), 16);
                    // 0x7f00xxxx has no resource type: such a number is a constant, not an id.
                    if (v >= 0x7f010000L && v <= 0x7fffffffL && !known.contains((int) v)) {
                        missing.add(String.format("0x%08x (%d) in %s", v, v, src.relativize(p)));
                    }
                }
            }
        }
        assertTrue("numeric ids without a resource:\n" + String.join("\n", missing), missing.isEmpty());
    }
}
