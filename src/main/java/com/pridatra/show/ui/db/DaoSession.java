/*
 * Builds one greenDAO DAO per entity table (friend info, gifts, history videos, video beans),
 * giving each DAO its own cloned config with an identity scope of the requested type. It then
 * registers each DAO against its entity class so the base session can route generic entity calls
 * to the right table. The getters return these same DAO objects for the life of the session, and
 * clear() empties the per-table identity caches.
 */
package com.pridatra.show.ui.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    //添加新存储表
    private final DaoConfig friendInfoDaoConfig;
    private final DaoConfig giftEntityDaoConfig;
    private final DaoConfig historyVideoDaoConfig;
    private final DaoConfig videoBeanDaoConfig;

    /**
     * Each DAO is created once in the constructor and returned as-is by its getter.
     */
    private final FriendInfoDao friendInfoDao;
    private final GiftEntityDao giftEntityDao;
    private final HistoryVideoDao historyVideoDao;
    private final VideoBeanDao videoBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the shared map's configs untouched, so each session gets its own identity
        // scope; a missing map entry makes get return null and the clone call throws
        // NullPointerException.
        friendInfoDaoConfig = daoConfigMap.get(FriendInfoDao.class).clone();
        friendInfoDaoConfig.initIdentityScope(type);

        giftEntityDaoConfig = daoConfigMap.get(GiftEntityDao.class).clone();
        giftEntityDaoConfig.initIdentityScope(type);

        historyVideoDaoConfig = daoConfigMap.get(HistoryVideoDao.class).clone();
        historyVideoDaoConfig.initIdentityScope(type);

        videoBeanDaoConfig = daoConfigMap.get(VideoBeanDao.class).clone();
        videoBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after initIdentityScope, because a greenDAO DAO picks up the
        // identity scope from its config when it is constructed.
        friendInfoDao = new FriendInfoDao(friendInfoDaoConfig,this);
        giftEntityDao = new GiftEntityDao(giftEntityDaoConfig,this);
        historyVideoDao = new HistoryVideoDao(historyVideoDaoConfig,this);
        videoBeanDao = new VideoBeanDao(videoBeanDaoConfig,this);

        // Registration maps each entity class to its DAO, so base-session calls such as
        // insert(entity) reach the right table.
        registerDao(FriendInfo.class, friendInfoDao);
        registerDao(GiftEntity.class, giftEntityDao);
        registerDao(HistoryVideo.class, historyVideoDao);
        registerDao(VideoBean.class, videoBeanDao);
    }
    
    /**
     * Only the in-memory identity caches are dropped; stored rows stay, and later loads build
     * fresh entity objects.
     */
    public void clear() {
        friendInfoDaoConfig.clearIdentityScope();
        giftEntityDaoConfig.clearIdentityScope();
        historyVideoDaoConfig.clearIdentityScope();
        videoBeanDaoConfig.clearIdentityScope();
    }



    public FriendInfoDao getFriendInfoDao() {
        return friendInfoDao;
    }

    public GiftEntityDao getGiftEntityDao() {
        return giftEntityDao;
    }

    public HistoryVideoDao getHistoryVideoDao() {
        return historyVideoDao;
    }

    public VideoBeanDao getVideoBeanDao() {
        return videoBeanDao;
    }

}
