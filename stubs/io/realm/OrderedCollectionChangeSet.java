// Stands in for Realm's Java API (io.realm.OrderedCollectionChangeSet): deletions are indices in
// the results before the commit, insertions and changes indices after it.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class OrderedCollectionChangeSet {

  public static class Range {
    public final int startIndex;
    public final int length;

    public Range(int startIndex, int length) {
      this.startIndex = startIndex;
      this.length = length;
    }
  }

  private final Range[] deletions, insertions, changes;

  OrderedCollectionChangeSet(List<Integer> deletions, List<Integer> insertions, List<Integer> changes) {
    this.deletions = ranges(deletions);
    this.insertions = ranges(insertions);
    this.changes = ranges(changes);
  }

  /** Sorted indices as runs of consecutive ones. */
  private static Range[] ranges(List<Integer> indices) {
    List<Range> out = new ArrayList<>();
    int i = 0;
    while (i < indices.size()) {
      int j = i;
      while (j + 1 < indices.size() && indices.get(j + 1) == indices.get(j) + 1) j++;
      out.add(new Range(indices.get(i), j - i + 1));
      i = j + 1;
    }
    return out.toArray(new Range[0]);
  }

  boolean isEmpty() {
    return deletions.length == 0 && insertions.length == 0 && changes.length == 0;
  }

  public Range[] getDeletionRanges() {
    return deletions.clone();
  }

  public Range[] getInsertionRanges() {
    return insertions.clone();
  }

  public Range[] getChangeRanges() {
    return changes.clone();
  }
}
