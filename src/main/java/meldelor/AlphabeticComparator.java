package meldelor;

import java.util.Comparator;

/**
 * Compares 2 user info objects to sort them alphabetically on user name
 */
class AlphabeticComparator implements Comparator {
  public int compare(Object o1, Object o2){
    UserInfo s1 = (UserInfo) o1;
    UserInfo s2 = (UserInfo) o2;

    // Lowercases both names so sorting ignores case; empty names sort first.
    return s1.getUserName().toLowerCase().compareTo(s2.getUserName().toLowerCase());
  }
}
