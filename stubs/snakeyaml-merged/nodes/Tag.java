// Stand-in for snakeyaml-engine's org.snakeyaml.engine.v2.nodes.Tag (renamed by R8): a YAML tag.
package nodes;

/**
 * Tags compare by text; unlike the engine, this constructor accepts null or empty text without
 * checking.
 */
public final class Tag {
    public static final String PREFIX = "tag:yaml.org,2002:";
    public static final Tag NULL = new Tag(PREFIX + "null");
    public static final Tag BOOL = new Tag(PREFIX + "bool");
    public static final Tag INT = new Tag(PREFIX + "int");
    public static final Tag FLOAT = new Tag(PREFIX + "float");
    public static final Tag BINARY = new Tag(PREFIX + "binary");
    public static final Tag ENV = new Tag("!ENV_VARIABLE");

    private final String value;

    public Tag(String value) {
        this.value = value;
    }

    public Tag(Class<?> clazz) {
        this(PREFIX + clazz.getName());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Tag && value.equals(((Tag) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
