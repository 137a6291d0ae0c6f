package app.util;

public class QueryBuilderUtil {

    /**
     * A StringBuilder already holding the given text, ready for more append calls.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * (span - size) * fraction + rounding. With fraction 0.5 and rounding 0.5 this is the offset
     * that centres size inside span, rounded once the caller truncates it.
     */
    public static float centerOffset(float span, float size, float fraction, float rounding) {
        // Example: span 100, size 40, fraction 0.5, rounding 0.5 gives 30.5, which truncates to
        // 30.
        return (span - size) * fraction + rounding;
    }
}
