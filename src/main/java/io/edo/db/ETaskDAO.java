/*
 * Narrows the inherited resource query to resources of kind edo#task and builds from it the list
 * used by the tasks section.
 */
package io.edo.db;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class ETaskDAO extends EResourceDAO {
	public ETaskDAO() {
		super();
	}

	public ETaskDAO(boolean local) {
		super(local);
	}

	@Override
	public synchronized RealmQuery<EResource> query(Realm db) {
		RealmQuery<EResource> query = super.query(db);
		return query.equalTo("kind", "edo#task");
	}

	/**
	 * Drops tasks with a position whose pKind is a habit template, habit or cue, plus any task
	 * that has a non-empty recurrenceId or has type original.
	 */
	public RealmResults<EResource> findAllForTasksSection(Realm db) {
		return query(db)
				.beginGroup()
				.not().in("positions.pKind", new String[]{"edo#habitTemplate", "edo#habit", "edo#cue"})
				.endGroup()
				.and()
				.not().beginGroup()
				.beginGroup()
				.isNotNull("recurrenceId").and().notEqualTo("recurrenceId", "")
				.endGroup()
				.or()
				.equalTo("type", "original")
				.endGroup()
				.findAll();
	}
}
