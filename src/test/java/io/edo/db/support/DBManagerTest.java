package io.edo.db.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        DBManager.dropDB();
    }

    private static EResource task(String id) {
        return EResource.fromJson("{\"_id\":\"" + id + "\",\"kind\":\"edo#task\",\"text\":\"x\"}");
    }

    @Test
    public void anInnerWriteJoinsTheOuterTransactionWhichCommitsBoth() {
        final List<String> steps = new ArrayList<>();
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(final Realm outer) {
                new EResourceDAO(true).upsert(outer, task("a"));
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
        assertEquals(List.of("inner done", "outer done"), steps);
        assertFalse(DBManager.isAlreadyInWritingMode);

        Realm realm = DBManager.getDBInstance();
        try {
            assertFalse(realm.isInTransaction());
            assertEquals(3, new EResourceDAO().query(realm).count());
        } finally {
            realm.close();
        }
    }
}
