/*
 * Pair of ints whose mapCode translates a few code values into others; kind is not used by
 * mapCode.
 */
package app.login;

public final class FlagHolder {
    public int kind;
    public int code;

    public FlagHolder() {
    }

    public FlagHolder(int kind, int code) {
        this.kind = kind;
        this.code = code;
    }

    /**
     * Example: code 2 gives 10, code 42 gives 16, code 22 gives 1073741824 (1 << 30), and any
     * unlisted code such as 7 gives 0.
     */
    public final int mapCode() {
        switch (code) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 29:
                return 12;
            case 42:
                return 16;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            default:
                return 0;
        }
    }
}
