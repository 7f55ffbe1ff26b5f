package app.media;

import android.app.Application;

import app.async.Dispatcher;
import app.async.ExecutorDispatchers;
import app.executor.TaskExecutors;
import app.function.SourceFunction;
import app.list.PageConfig;
import app.paging.LivePagedList;
import app.paging.SourceFactory;
import app.prefs.AppPreferences;
import app.query.SqlQuery;
import app.sheet.NoteRepository;
import app.support.MultiTypeHolder;
import app.support.PackQueryCallable;
import app.support.PackRecord;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;

/**
 * Builds the paged list of the newest record per title and queues deletions on background tasks.
 */
public class MediaViewModel extends androidx.lifecycle.a_2 {
    public final NoteRepository repository;
    public final LivePagedList pagedList;

    public MediaViewModel(Application application) {
        super();
        NoteRepository noteRepository = new NoteRepository('\000', 2);
        RoomDB companion = RoomDB.getInstance(application);
        // These are static fields, so each new view model replaces the preferences and dao used by
        // all repositories and the delete tasks.
        NoteRepository.preferences = new AppPreferences(application);
        NoteRepository.dao = companion.dao();
        PageConfig build = new PageConfig();
        // The guard mirrors the paging library rule that page size must be at least 1; failing it
        // throws before repository or pagedList are set.
        if (TimeUtil.pageSize >= 1) {
            build.pageSize = TimeUtil.pageSize;
            build.prefetchDistance = TimeUtil.prefetchDistance;
            build.initialLoadSize = TimeUtil.initialLoadSize;
            // No placeholders and no maxSize here, unlike getPagedByType.
            build.enablePlaceholders = false;
            PageConfig build2 = build.build();
            noteRepository.config = build2;
            MultiTypeHolder roomDBDao = NoteRepository.dao;
            roomDBDao.getClass();

            // The subquery keeps only the highest id per titletext, so each title appears once,
            // newest first by datetime.
            SqlQuery query = SqlQuery.acquire(0, "SELECT * from user_table where id in (select max(id) from user_table group by titletext) ORDER BY datetime DESC");
            PackQueryCallable callable = new PackQueryCallable(roomDBDao, query, 0);

            // Queries run on the io executor while results are delivered on the main executor.
            Dispatcher fetchDispatcher = ExecutorDispatchers.from(TaskExecutors.ioExecutor);
            SourceFactory sourceFactory = new SourceFactory(fetchDispatcher, new SourceFunction(2, fetchDispatcher, callable));
            this.repository = noteRepository;
            this.pagedList = new LivePagedList(build2, sourceFactory, ExecutorDispatchers.from(TaskExecutors.mainExecutor), fetchDispatcher);
        } else {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
    }

    /**
     * Deletion runs on an AsyncTask; the paged list sees the change only through its own
     * invalidation.
     */
    public final void deleteItem(PackRecord packRecord) {
        this.repository.getClass();
        MultiTypeHolder roomDBDao = NoteRepository.dao;

        DaoTask task = new DaoTask(1);
        task.dao = roomDBDao;
        task.execute(new PackRecord[]{packRecord});
    }

    public final void deleteByTitle(String str) {
        this.repository.getClass();
        MultiTypeHolder roomDBDao = NoteRepository.dao;

        new DeleteTitleTask(roomDBDao, str).execute(new Void[0]);
    }

    /**
     * Returns a fresh paged list filtered by packType on each call, also overwriting the
     * repository config.
     */
    public final LivePagedList getPagedByType(int type) {
        NoteRepository noteRepository = this.repository;
        noteRepository.getClass();

        PageConfig build = new PageConfig();
        if (TimeUtil.pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
        build.pageSize = TimeUtil.pageSize;
        build.prefetchDistance = TimeUtil.prefetchDistance;
        build.initialLoadSize = TimeUtil.initialLoadSize;
        build.maxSize = TimeUtil.maxSize;
        // Placeholders are on here with maxSize 80, so pages far from view can be dropped.
        build.enablePlaceholders = true;
        noteRepository.config = build.build();

        MultiTypeHolder roomDBDao = NoteRepository.dao;
        roomDBDao.getClass();

        SqlQuery query = SqlQuery.acquire(1, "SELECT * from user_table where id in (select max(id) from user_table group by titletext) AND packType = ? ORDER BY datetime DESC");
        // The type is bound as the single query argument rather than concatenated into the SQL.
        query.bind(1, type);
        PackQueryCallable callable = new PackQueryCallable(roomDBDao, query, 1);

        PageConfig build2 = (PageConfig) noteRepository.config;

        Dispatcher fetchDispatcher = ExecutorDispatchers.from(TaskExecutors.ioExecutor);
        SourceFactory sourceFactory = new SourceFactory(fetchDispatcher, new SourceFunction(2, fetchDispatcher, callable));
        return new LivePagedList(build2, sourceFactory, ExecutorDispatchers.from(TaskExecutors.mainExecutor), fetchDispatcher);
    }
}
