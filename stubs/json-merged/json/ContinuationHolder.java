// Stand-in for a JSON library's R8-renamed reader classes (not served): a JSON value reader kind.
package json;

public class ContinuationHolder extends MessageAdapter {
}
