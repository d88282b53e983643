/*
 * Pattern that matches one fixed pair of ints given at construction and passes the pattern and
 * padding to PatternBase. An array matches only when length is 2 and its first two entries are
 * that pair. A single value never matches.
 */
package unnamed;

public final class IntPairMatcher extends PatternBase {

    public final int first;
    public final int second;

    public IntPairMatcher(String pattern, int patternPadding, int first, int second) {
        super(pattern, patternPadding);

        this.first = first;
        this.second = second;
    }

    @Override
    public boolean matchesPair(int left, int right) {
        return left == first && right == second;
    }

    @Override
    public boolean matchesPairArray(int[] pair, int length) {
        return length == 2 && pair[0] == first && pair[1] == second;
    }

    @Override
    public boolean matchesSingle(int singleType) {
        return false;
    }
}
