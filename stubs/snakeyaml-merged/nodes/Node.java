// Stand-in for snakeyaml-engine's org.snakeyaml.engine.v2.nodes.Node (renamed by R8): a composed
// YAML node with where it starts in the text (line and column counted from 0, as the engine's Mark).
package nodes;

public class Node {
    private final int startLine;
    private final int startColumn;

    public Node(int startLine, int startColumn) {
        this.startLine = startLine;
        this.startColumn = startColumn;
    }

    public int getStartLine() {
        return startLine;
    }

    public int getStartColumn() {
        return startColumn;
    }
}
