package io.edo.db.support;

import io.realm.ObjectChangeSet;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmResults;

/**
 * Holds one object listener and one results listener, and turns Realm change sets into range
 * callbacks and per-position callbacks.
 */
public class DBChangesManager {

  ChangesListener mChangesListener;
  ListChangesListener mListChangeListener;
  RealmResults mResults;
  RealmObject mRealmObject;

  private RealmObjectChangeListener mRealmObjectChangeListener = new RealmObjectChangeListener<RealmModel>() {
    @Override
    public void onChange(RealmModel object, ObjectChangeSet changeSet) {
      // A notification for an object that is no longer valid means it was deleted.
      if (mRealmObject.isValid()) {
        if (mChangesListener != null) mChangesListener.onChanged(object);
      } else {
        if (mChangesListener != null) mChangesListener.onDeleted();
      }
    }
  };

  /**
   * Every callback has an empty default, so subclasses override only what they need.
   */
  public abstract static class ListChangesListener {

    /**
     * Called the first time the results have been loaded (even when there is no result)
     */
    public void onFirstLoad(RealmResults results) {
    }

    /**
     * A new object has been inserted into results
     */
    public void onInserted(RealmResults results, int position) {
    }

    /**
     * Objects from position to position + count have been inserted
     */
    public void onInserted(int position, int count) {
    }

    /**
     * An object of results has been updated
     */
    public void onUpdated(RealmResults results, int position) {
    }

    /**
     * Object from position to position + count has been updated
     */
    public void onUpdated(int position, int count) {
    }

    /**
     * An object of results has been deleted
     */
    public void onDeleted(RealmResults results, int position) {
    }

    /**
     * Object from position to position + count has been deleted
     */
    public void onDeleted(int position, int count) {
    }

    /**
     * Results have been changed
     */
    public void onChanged(RealmResults results) {
    }
  }

  public interface ChangesListener {
    void onChanged(RealmModel object);

    void onDeleted();
  }

  /**
   * The callback is stored even when the object is invalid, so hasListener reports true without
   * any Realm listener being attached.
   */
  public void setListener(RealmObject realmObject, ChangesListener l) {
    mRealmObject = realmObject;
    mChangesListener = l;
    if (mRealmObject != null && mRealmObject.isValid()) {
      mRealmObject.addChangeListener(mRealmObjectChangeListener);
    }
  }

  public void removeObjectListener() {
    if (mRealmObject != null && mRealmObject.isValid())
      mRealmObject.removeChangeListener(mRealmObjectChangeListener);
    mChangesListener = null;
  }

  public void setListener(RealmResults results, ListChangesListener l) {
    mResults = results;
    mListChangeListener = l;
    if (mResults != null && mResults.isValid()) {
      mResults.addChangeListener(mOrderedRealmCollectionChangeListener);
    }
  }

  public void removeResultsListener() {
    if (mResults != null && mResults.isValid())
      mResults.removeChangeListener(mOrderedRealmCollectionChangeListener);
    mListChangeListener = null;
  }

  public boolean hasListener() {
    return mChangesListener != null || mListChangeListener != null;
  }

  public void removeListeners() {
    removeObjectListener();
    removeResultsListener();
  }

  private OrderedRealmCollectionChangeListener<RealmResults> mOrderedRealmCollectionChangeListener = new OrderedRealmCollectionChangeListener<RealmResults>() {
    @Override
    public void onChange(RealmResults results, OrderedCollectionChangeSet changeSet) {
      // Fires on every notification, including the first load, before any detailed callback.
      if (mListChangeListener != null) mListChangeListener.onChanged(results);

      // `null` means the async query returns the first time.
      if (changeSet == null) {
        if (mListChangeListener != null) mListChangeListener.onFirstLoad(results);
        return;
      }

      // Deletions are notified in reverse order.
      OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
      if (deletions.length > 0) {
        // Later ranges go first, so the indices of earlier ranges still point at the same items.
        // With deletions [1..2] and [5], position 5 is reported, then 2 and 1. Within a range,
        // positions descend.
        for (int i = deletions.length - 1; i >= 0; i--) {
          OrderedCollectionChangeSet.Range range = deletions[i];
          if (mListChangeListener != null) {
            mListChangeListener.onDeleted(range.startIndex, range.length);
            for (int j = range.startIndex + range.length - 1; j >= range.startIndex; j--) {
              mListChangeListener.onDeleted(results, j);
            }
          }
        }
      }

      // Handled after deletions and in ascending order, so each insertion lands on a list that
      // already holds the earlier ones.
      OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
      if (insertions.length > 0) {
        for (OrderedCollectionChangeSet.Range range : insertions) {
          if (mListChangeListener != null) {
            mListChangeListener.onInserted(range.startIndex, range.length);
            // A range starting at 3 with length 2 gives onInserted(3, 2), then one call each for
            // positions 3 and 4.
            for (int j = range.startIndex; j < range.startIndex + range.length; j++) {
              mListChangeListener.onInserted(results, j);
            }
          }
        }
      }

      OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
      if (modifications.length > 0) {
        for (OrderedCollectionChangeSet.Range range : modifications) {
          if (mListChangeListener != null) {
            mListChangeListener.onUpdated(range.startIndex, range.length);
            for (int j = range.startIndex; j < range.startIndex + range.length; j++) {
              mListChangeListener.onUpdated(results, j);
            }
          }
        }
      }
    }
  };

}
