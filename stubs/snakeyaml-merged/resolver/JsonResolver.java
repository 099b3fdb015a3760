// Stand-in for snakeyaml-engine's JsonScalarResolver (renamed by R8): the JSON schema's patterns.
package resolver;

import java.util.regex.Pattern;

public final class JsonResolver extends BaseResolver {
    public static final Pattern BOOL = Pattern.compile("^(?:true|false)$");
    public static final Pattern INT = Pattern.compile("^(?:-?(?:0|[1-9][0-9]*))$");
    public static final Pattern FLOAT = Pattern.compile(
            "^(-?(0?\\.[0-9]+|[1-9][0-9]*(\\.[0-9]*)?)(e[-+]?[0-9]+)?)|-?\\.(?:inf)|\\.(?:nan)$");
    public static final Pattern NULL = Pattern.compile("^(?:null)$");
}
