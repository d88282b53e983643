/*
 * Matches only a whole sequence: matchesSequence is true when slen equals the length given at
 * construction and the first slen values equal the pattern; single and repeated matches are always
 * false, and lengths under 3 are rejected.
 */
package unnamed;

public final class IntSequenceMatcher extends PatternBase {

	public final int[] pattern;
	public final int patternLength;

	public IntSequenceMatcher(String id, int flags, int[] seq, int qlen) {
		super(id, flags);
		if (qlen < 3) {
			throw new IllegalArgumentException("Qlen must >= 3");
		}

		pattern = seq;
		patternLength = qlen;
	}

	@Override
	public boolean matchesSequence(int[] seq, int slen) {
		if (slen != patternLength) {
			return false;
		}
		for (int i = 0; i < slen; i++) {
			if (seq[i] != pattern[i])
				return false;
		}
		return true;
	}

	@Override
	public boolean matchesSingle(int code) {
		return false;
	}

	@Override
	public boolean matchesRepeated(int code, int count) {
		return false;
	}


}
