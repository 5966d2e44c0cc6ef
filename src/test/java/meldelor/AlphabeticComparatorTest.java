/*
 * Checks that AlphabeticComparator orders users by name, ignoring case and putting the empty name
 * first.
 */
package meldelor;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class AlphabeticComparatorTest {

@Test
public void sortsByUserNameIgnoringCaseEmptyFirst() {
    String[] names = {"Bob", "", "alice"};
    UserInfo[] users = new UserInfo[names.length];
    for (int i = 0; i < names.length; i++) {
        users[i] = new UserInfo();
        users[i].setUserName(names[i]);
    }
    // Plain String order would give "", "Bob", "alice", because uppercase sorts before lowercase;
    // alice before Bob shows that case is ignored.
    Arrays.sort(users, new AlphabeticComparator());
    assertEquals("", users[0].getUserName());
    assertEquals("alice", users[1].getUserName());
    assertEquals("Bob", users[2].getUserName());
}
}
