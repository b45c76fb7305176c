/*
 * Ties BaseDAO to the EPermission model class; both constructors pass straight through, the
 * no-argument one keeping BaseDAO's default local setting.
 */
package io.edo.db;

/**
 * DAO of container permissions.
 */
public class EPermissionDAO extends BaseDAO<EPermission> {

    public EPermissionDAO() {
        super();
    }

    public EPermissionDAO(boolean local) {
        super(local);
    }

    @Override
    public Class<EPermission> getModelClass() {
        return EPermission.class;
    }
}
