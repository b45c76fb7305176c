/*
 * Checks DBManager.writeSync against a database emptied before each test. A nested call is
 * expected to join the outer write, and both onComplete callbacks are expected to run only after
 * it. A content moved within a page's list must keep its data. A write that throws must be rolled
 * back and reach the caller without blocking the next write. Each test writes through EResourceDAO
 * and reads back through a realm from DBManager.getDBInstance, which the test closes itself.
 */
package io.edo.db.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DBManager.writeSync nested inside another write, as DAOs call it from within a response. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Before
    public void setUp() {
        // The count of 3 and the null lookup below rely on nothing being left from another test.
        DBManager.dropDB();
    }

    private static EResource task(String id) {
        // Builds a minimal task with the given id; the id is pasted into the JSON text unescaped,
        // so it must contain no quote or backslash.
        return EResource.fromJson("{\"_id\":\"" + id + "\",\"kind\":\"edo#task\",\"text\":\"x\"}");
    }

    @Test
    public void anInnerWriteJoinsTheOuterTransactionWhichCommitsBoth() {
        final List<String> steps = new ArrayList<>();
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(final Realm outer) {
                new EResourceDAO(true).upsert(outer, task("a"));
                // Called while the outer write is still open, so writeSync is expected to reuse
                // that transaction rather than open a second one.
                DBManager.writeSync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm inner) {
                        new EResourceDAO(true).upsert(inner, task("b"));
                    }

                    @Override
                    public void onComplete() {
                        steps.add("inner done");
                    }
                });
                // the inner call neither committed nor closed the outer realm
                assertTrue(outer.isInTransaction());
                assertFalse(outer.isClosed());
                new EResourceDAO(true).upsert(outer, task("c"));
            }

            @Override
            public void onComplete() {
                steps.add("outer done");
            }
        });
        // Expects the inner callback first and the outer one last, both after the outer execute
        // has returned.
        assertEquals(List.of("inner done", "outer done"), steps);
        // Once the outermost write ends, the flag must read false again.
        assertFalse(DBManager.isAlreadyInWritingMode);

        Realm realm = DBManager.getDBInstance();
        try {
            assertFalse(realm.isInTransaction());
            // a, b and c are all stored, so b, written by the inner call, was committed with the
            // outer writes rather than lost.
            assertEquals(3, new EResourceDAO().query(realm).count());
        } finally {
            // Closed in finally so the instance is released even when an assertion fails.
            realm.close();
        }
    }

    @Test
    public void aStoredContentMovedToAnotherPlaceInItsListIsKept() {
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                new EResourceDAO(true).upsert(realm, EResource.fromJson("{\"_id\":\"p\",\"kind\":\"edo#page\",\"contents\":["
                        + "{\"_id\":\"a\",\"kind\":\"edo#task\",\"text\":\"A\"},{\"_id\":\"b\",\"kind\":\"edo#task\",\"text\":\"B\"}]}"));
            }
        });
        // b, already second in the page, is moved to the top
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                EResourceDAO dao = new EResourceDAO();
                // b already sits at index 1 of p's contents; moving it to index 0 must leave the
                // list as b, a, with b neither duplicated nor removed.
                DBManager.Lists.insertOrReplace(dao.find(realm, "p").getContents(), dao.find(realm, "b"), 0);
            }
        });

        Realm realm = DBManager.getDBInstance();
        try {
            List<String> ids = new ArrayList<>();
            for (EResource r : new EResourceDAO().find(realm, "p").getContents()) ids.add(r.getId());
            assertEquals(List.of("b", "a"), ids);
            // b's own fields survive the move, not just its place in the list.
            assertEquals("B", new EResourceDAO().find(realm, "b").getText());
        } finally {
            realm.close();
        }
    }

    @Test
    public void aWriteThatThrowsIsUndoneAndTheNextWriteIsSaved() {
        // a screen holds the realm open meanwhile
        Realm held = DBManager.getDBInstance();
        // Both writes happen while this instance stays open, and the checks below read through it.
        try {
            try {
                DBManager.writeSync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        new EResourceDAO(true).upsert(realm, task("a"));
                        // Thrown after the upsert, so a is only undone if the whole transaction is
                        // rolled back.
                        throw new IllegalStateException("failed");
                    }
                });
                // Reached only if writeSync swallowed the exception.
                fail("the failure reaches the caller");
            } catch (IllegalStateException expected) {
            }
            DBManager.writeSync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    new EResourceDAO(true).upsert(realm, task("b"));
                }
            });
            // The failed write left no open transaction behind: a was rolled back and b, from the
            // next write, was committed.
            assertFalse(held.isInTransaction());
            assertNull(new EResourceDAO().find(held, "a"));
            assertNotNull(new EResourceDAO().find(held, "b"));
        } finally {
            held.close();
        }
    }
}
