// Stand-in for a JSON library's R8-renamed reader classes (not served): the base of the JSON value readers, whose kind describeJsonType names.
package json;

public abstract class MessageAdapter {
}
