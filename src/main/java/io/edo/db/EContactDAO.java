/*
 * Ties BaseDAO to the EContact model class; both constructors pass straight through, and the
 * no-argument one keeps BaseDAO's default for the local flag.
 */
package io.edo.db;

/**
 * DAO of contacts and users.
 */
public class EContactDAO extends BaseDAO<EContact> {

    public EContactDAO() {
        super();
    }

    public EContactDAO(boolean local) {
        super(local);
    }

    @Override
    public Class<EContact> getModelClass() {
        return EContact.class;
    }
}
