// Stand-in for kotlin-reflect's obfuscated marker class a (kotlin-reflect is not on the class
// path): FeedbackHolder takes it only to tell one constructor from the others.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

public final class a {
}
