// Stand-in for snakeyaml-engine's anchor/value store used while loading (renamed by R8).
package services;

import java.util.HashMap;

public final class ValueStore extends HashMap<Object, Object> {
}
