package app.cache;

/** The delegate OaidProvider's factory role makes: it holds nothing of its own. */
public class CacheDelegate {
}
