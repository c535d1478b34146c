/*
 * Creates the greenDAO session for a single entity, IMUserInfo: it builds its DAO from a supplied
 * config and registers it so the generic session methods can reach it.
 */
package rw.android.com.cyb.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig iMUserInfoDaoConfig;

    private final IMUserInfoDao iMUserInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session. If the map has no
        // entry for IMUserInfoDao.class, get returns null and clone throws a NullPointerException.
        iMUserInfoDaoConfig = daoConfigMap.get(IMUserInfoDao.class).clone();
        iMUserInfoDaoConfig.initIdentityScope(type);

        iMUserInfoDao = new IMUserInfoDao(iMUserInfoDaoConfig, this);

        // Registration maps the IMUserInfo entity class to this DAO, which the inherited session
        // operations use to find it.
        registerDao(IMUserInfo.class, iMUserInfoDao);
    }
    
    /**
     * Empties only the identity-scope cache of cached entities; stored rows are not touched.
     */
    public void clear() {
        iMUserInfoDaoConfig.clearIdentityScope();
    }

    public IMUserInfoDao getIMUserInfoDao() {
        return iMUserInfoDao;
    }

}
