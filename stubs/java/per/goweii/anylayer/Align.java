// Stand-in for AnyLayer (per.goweii.anylayer), not served by any registry: popup alignment, the values the callers use.
package per.goweii.anylayer;

public final class Align {
    public enum Direction { VERTICAL }

    public enum Horizontal { CENTER }

    public enum Vertical { BELOW }
}
