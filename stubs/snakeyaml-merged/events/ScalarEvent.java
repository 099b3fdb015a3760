// Stand-in for snakeyaml-engine's org.snakeyaml.engine.v2.events.ScalarEvent (renamed by R8): a
// scalar read by the parser; here its text, which also names the anchor it defines.
package events;

public final class ScalarEvent {
    private final String value;

    public ScalarEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScalarEvent && value.equals(((ScalarEvent) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
