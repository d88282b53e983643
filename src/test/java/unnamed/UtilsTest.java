/*
 * Pins Utils.formatCount: counts under 1000 stay as they are, and larger ones shrink to at most
 * four characters with K, M or B, so 89123456 gives 89M, not 89.1M.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** View and subscriber counts in every list row go through Utils.formatCount. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void countsShortenToFourCharactersWithoutATrailingPoint() {
        assertEquals("950", Utils.formatCount(950));
        assertEquals("5.8K", Utils.formatCount(5821));
        assertEquals("89M", Utils.formatCount(89123456));
        assertEquals("1.2B", Utils.formatCount(1234567890L));
    }
}
