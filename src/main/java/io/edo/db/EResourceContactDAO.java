/*
 * Points the generic BaseDAO at EResourceContact via getModelClass; the boolean constructor
 * forwards doCloseRealm to BaseDAO.
 */
package io.edo.db;

public class EResourceContactDAO extends BaseDAO<EResourceContact> {

    public EResourceContactDAO() {
    }

    public EResourceContactDAO(boolean doCloseRealm) {
        super(doCloseRealm);
    }

    @Override
    public Class<EResourceContact> getModelClass() {
        return EResourceContact.class;
    }
}
