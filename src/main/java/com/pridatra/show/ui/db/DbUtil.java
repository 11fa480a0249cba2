/*
 * Wraps the greenDAO session held by DBManager with query, save and delete helpers for cached
 * videos, playback history and gift downloads. The manager, the context and one background
 * HandlerThread are static, so every instance shares them. The posted helpers run in post order on
 * that worker thread, and their ResultCallBack is invoked on the worker thread too. The other
 * methods run on the caller's thread. init must run before any database call, because
 * getDaoSession returns null until DBManager has been set; logout uninits the manager.
 */
package com.pridatra.show.ui.db;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.pridatra.show.ui.data.bean.GiftDownloadEntity;
import com.pridatra.show.ui.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DbUtil {
    /**
     * Every construction calls setmHandler, which overwrites the worker thread and handler fields
     * for all callers.
     */
    private static DbUtil instance;
    private static DBManager dbManager;
    private static Context mContext;
    private static HandlerThread mWorkThread;//异步的线程
    private static Handler mWorkHandler;

    /**
     * 单例模式 class对象
     *
     * @return instance
     */
    public static DbUtil getInstance(Context context) {
        // Double-checked creation: only the first caller's context is kept and later contexts are
        // ignored. Unlike init, this path never opens the DBManager.
        if (instance == null) {
            synchronized (DbUtil.class) {
                if (instance == null) {
                    mContext = context;
                    instance = new DbUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化,登录成功后执行此方法
     */
    public static DbUtil init(Context context) {

        // Replaces any existing instance, and each new instance starts another HandlerThread. It
        // stores the passed context and opens the manager with it.
        instance = new DbUtil();

        mContext = context;
        dbManager = DBManager.init(mContext);
        return instance;
    }


    /* 登出回收资源 */
    public static void logout() {
        // The null check lets logout run before init with no effect; the instance and the worker
        // thread are left as they are.
        if (dbManager != null)
            dbManager.uninit();
    }

    /**
     * Private, so instances come only from getInstance or init, and each construction starts a
     * fresh worker thread.
     */
    private DbUtil() {

        setmHandler();
    }

    /**
     * 子线程Handler
     */
    public static void setmHandler() {
        // start must come before getLooper, which returns null for a thread that has not started
        // and otherwise waits until the looper is ready.
        mWorkThread = new HandlerThread("dbUtil");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    /**
     * 获取进行greenDao的对象
     *
     * @return daoSession
     */
    public DaoSession getDaoSession() {
        // Returns the manager's current session, or null when init has not run or the manager
        // holds no session.
        if (dbManager != null && dbManager.getDaoSession() != null) {
            return dbManager.getDaoSession();
        }
        return null;
    }

    /**
     * 根据Url 获取有缓存的视频
     * @param resultCallBack
     */
    public void getVideoBean(String url,final ResultCallBack resultCallBack) {
        // The query runs on the worker thread; unique() yields null when no row has this url and
        // throws if more than one does.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoBeanDao videoBeanDao = getDaoSession().getVideoBeanDao();
                VideoBean unique = videoBeanDao.queryBuilder().where(VideoBeanDao.Properties.Url.eq(url)).unique();
                resultCallBack.OnSuccess(unique);
            }
        });
    }

    /**
     * This runs on the caller's thread, and both conditions are ANDed, so a row must match vid and
     * sid.
     */
    public VideoBean getVideoBean(String vid, String sid) {
        VideoBeanDao videoBeanDao = getDaoSession().getVideoBeanDao();
        return videoBeanDao.queryBuilder().where(VideoBeanDao.Properties.Vid.eq(vid)).where(VideoBeanDao.Properties.Sid.eq(sid)).unique();
    }

    /**
     * 保存或者修改单个VideoBean
     *
     * @param videoBean
     */
    public void saveVideoBean(VideoBean videoBean) {
        // Both flags are reset on the caller's object before writing; insertOrReplace overwrites
        // any row with the same key.
        videoBean.setFlag(false);
        videoBean.setCheck(false);
        getDaoSession().getVideoBeanDao().insertOrReplace(videoBean);
    }


    /**
     * 批量多个存储或更新多个videoBean
     */
    public void saveVideoBeanList(final List<VideoBean> VideoBeanList) {
        // Saves run in list order, after any tasks posted earlier. The list is read only when the
        // task runs, so changes the caller makes before then are seen.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                for (VideoBean videoBean : VideoBeanList) {
                    saveVideoBean(videoBean);
                }
            }
        });

    }


    /**
     * 清除
     *
     * @param videoBean
     */
    public void deleteVideoBean(VideoBean videoBean) {
        // Deletes by the entity's key on the caller's thread.
        getDaoSession().getVideoBeanDao().delete(videoBean);
    }
    /**
     * 清除所有
     *
     */
    public void deleteAllVideoBean() {
         getDaoSession().getVideoBeanDao().deleteAll();
    }
    /**
     * 批量清除
     *
     * @param videoBeanList
     */
    public void deleteListVideoBean(final List<VideoBean> videoBeanList) {
        // For each bean, the file at filePath + "/" + fileName is deleted before its row; for
        // example, filePath "/a" and fileName "b.mp4" give "/a/b.mp4".
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                for (VideoBean videoBean : videoBeanList) {
                    String fileName = videoBean.getFilePath() + "/" + videoBean.getFileName();
                    AppUtil.delFile(fileName);
                    deleteVideoBean(videoBean);
                }
            }
        });

    }
    /**
     * 获取正在下载的列表
     *
     * @param resultCallBack
     */
    public void getVideoBeanDownLoadList(final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoBeanDao videoBeanDao = getDaoSession().getVideoBeanDao();
                 // Selects every row whose status is not 3.
                 List<VideoBean> videoBeans = videoBeanDao.queryBuilder().
                         where(VideoBeanDao.Properties.Status.notEq(3)).list();
                resultCallBack.OnSuccess(videoBeans);
            }
        });
    }


    /**
     * 获取下载完成的列表
     *
     * @param resultCallBack
     */
    public void getVideoBeanCompleteList(final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoBeanDao videoBeanDao = getDaoSession().getVideoBeanDao();
                // Selects only rows whose status equals 3.
                List<VideoBean> videoBeans = videoBeanDao.queryBuilder().
                        where(VideoBeanDao.Properties.Status.eq(3)).list();
                resultCallBack.OnSuccess(videoBeans);
            }
        });
    }
    /**
     * 根据vid获取所有缓存的视频
     *
     * @param resultCallBack
     */
    public void getVideoBeanAllList(final String vid,final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // Returns every row for this vid, whatever its sid.
                VideoBeanDao videoBeanDao = getDaoSession().getVideoBeanDao();
                List<VideoBean> videoBeans = videoBeanDao.queryBuilder().
                        where(VideoBeanDao.Properties.Vid.eq(vid)).list();
                resultCallBack.OnSuccess(videoBeans);
            }
        });
    }
    /**
     * 获取所有缓存,并返回缓存的大小
     *
     * @param resultCallBack
     */
    public void getVideoBeanStoragLength(final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoBeanDao videoBeanDao = getDaoSession().getVideoBeanDao();
                List<VideoBean> videoBeans = videoBeanDao.queryBuilder().list();
                // Sums currentLength over all rows; for example, rows of 100 and 250 give 350, and
                // an empty table gives 0.
                Long storagelength = 0L;
                for (VideoBean videoBean : videoBeans) {
                   storagelength +=videoBean.getCurrentLength();
                }
                resultCallBack.OnSuccess(storagelength);
            }
        });
    }

    /**
     * 保存历史房间信息
     *
     * @param historyVideo
     */
    public void saveHistoryVideo(final HistoryVideo historyVideo) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only entries with a positive currentDuration are written, so zero or negative
                // progress leaves any stored row unchanged.
                if(historyVideo.getCurrentDuration()>0)
                getDaoSession().getHistoryVideoDao().insertOrReplace(historyVideo);

            }
        });

    }

    /**
     * 获取历史房间信息
     *
     * @param resultCallBack
     */
    public void getHistoryVideoList(final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                HistoryVideoDao historyVideoDao = getDaoSession().getHistoryVideoDao();
                // Returns all history rows; the query sets no ordering.
                List<HistoryVideo> historyVideos = historyVideoDao.queryBuilder().list();
                resultCallBack.OnSuccess(historyVideos);
            }
        });
    }

    /**
     * 删除数据库数据
     *
     * @param historyVideo
     */
    private void deleteHistoryVideo(HistoryVideo historyVideo) {
        // Private, and reached in this class only through deleteListHistoryBean on the worker
        // thread.
        getDaoSession().getHistoryVideoDao().delete(historyVideo);
    }

    /**
     * 根据vid和sid，获取保存的历史房间信息
     */
    public HistoryVideo getHistoryVideo(String vid, String sid) {
        HistoryVideoDao historyVideoDao = getDaoSession().getHistoryVideoDao();
        // Runs synchronously; unique throws if more than one row matches both vid and sid.
        return historyVideoDao.queryBuilder().where(HistoryVideoDao.Properties.Vid.eq(vid)).where(HistoryVideoDao.Properties.Sid.eq(sid)).unique();
    }


    /**
     * Removes rows only; unlike deleteListVideoBean, no file is deleted.
     */
    public void deleteListHistoryBean(final List<HistoryVideo> historyVideoList) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                for (HistoryVideo historyVideo : historyVideoList) {
                    deleteHistoryVideo(historyVideo);
                }
            }
        });
    }

    /**
     * 保存礼物
     *
     * @param giftEntity
     */
    public void saveGift(GiftEntity giftEntity) {
        // Skips a null entity or a missing session instead of throwing.
        if (giftEntity != null && getDaoSession() != null && getDaoSession().getGiftEntityDao() != null) {
            getDaoSession().getGiftEntityDao().insertOrReplace(giftEntity);
        }
    }

    /**
     * 多个礼物的保存
     */
    public void saveGiftList(final List<GiftEntity> giftEntityList) {
        // Null entries are skipped here, and saveGift checks for null again.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GiftEntity giftEntity : giftEntityList) {
                    if (giftEntity != null)
                        saveGift(giftEntity);
                }
            }
        });
    }


    /**
     * Builds the gifts still to fetch. If the table has rows, the result holds each requested gift
     * not found in storage, then each stored gift whose status is not 3. If the table is empty, it
     * holds a new entity for every requested gift. Example: stored A (status 3) and B (status 1)
     * with requested A and C gives C, then B.
     */
    public void getGiftList(final List<GiftDownloadEntity> giftDownloadEntityList, final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                GiftEntityDao giftEntityDao = getDaoSession().getGiftEntityDao();
                List<GiftEntity> dataList = giftEntityDao.queryBuilder().list();
                List<GiftEntity> giftList = new ArrayList<>();
                if (dataList != null && dataList.size() > 0) {
                    //获取没有下载的礼物
                    for (GiftDownloadEntity entity : giftDownloadEntityList) {
                        GiftEntity temp = new GiftEntity();
                        temp.setUrl(entity.getGiftUrl());
                        temp.setGiftId(entity.getId());
                        // contains relies on GiftEntity.equals, and the temp carries only url and
                        // giftId, so whether it matches depends on the fields equals compares.
                        if (!dataList.contains(temp)) {
                            giftList.add(temp);
                        }
                    }
                    //获取没有下载完成的礼物
                    for (GiftEntity giftEntity : dataList) {
                        // Stored gifts with status 3 are left out; every other stored gift is
                        // added, even if it was not requested.
                        if (giftEntity.getStatus() == 3) continue;
                        giftList.add(giftEntity);
                    }
                } else {
                    for (GiftDownloadEntity entity : giftDownloadEntityList) {
                        GiftEntity temp = new GiftEntity();
                        temp.setUrl(entity.getGiftUrl());
                        temp.setGiftId(entity.getId());
                        giftList.add(temp);
                    }
                }
                resultCallBack.OnSuccess(giftList);
            }
        });

    }


    /**
     * 根据礼物id和url,进行查询，有则返回该礼物，无则返回空
     */
    public GiftEntity getGiftEntity(String giftId,String url) {
        GiftEntityDao giftEntityDao = getDaoSession().getGiftEntityDao();
        // A row must match both giftId and url; unique returns null when none does and throws when
        // more than one does.
        GiftEntity giftEntity = giftEntityDao.queryBuilder().where(GiftEntityDao.Properties.GiftId.eq(giftId)).where(GiftEntityDao.Properties.Url.eq(url)).unique();
        return giftEntity;
    }


    public void deleteGift(final GiftEntity giftEntity) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // Deletes the file first and then the row, both on the worker thread.
                String fileName = giftEntity.getFilePath() + "/" + giftEntity.getFileName();
                AppUtil.delFile(fileName);
                getDaoSession().getGiftEntityDao().delete(giftEntity);
            }
        });

    }

}
