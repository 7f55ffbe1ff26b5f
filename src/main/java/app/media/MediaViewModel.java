/*
 * Gives screens paged, live views of the stored records and moves writes off the main thread. The
 * constructor fills the static NoteRepository.preferences and NoteRepository.dao from the
 * application's RoomDB, and every other method and the delete tasks read them afterwards. Each
 * paged list follows one pattern: a PagedList.Config from TimeUtil's sizes, a Room query wrapped
 * in a PagingSourceFactory, and a LivePagedListBuilder fetching on the IO executor. Writes run
 * blocking Room calls through RecordTask, DeleteTitleTask or a Runnable on that executor.
 */
package app.media;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.prefs.AppPreferences;
import app.sheet.NoteRepository;
import app.support.MultiTypeHolder;
import app.support.PagingSourceFactory;
import app.support.PackRecord;
import app.support.SqlQueryCallable;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

import java.util.concurrent.Executor;

public class MediaViewModel extends AndroidViewModel {
    public final NoteRepository repository;
    public final LiveData<PagedList<PackRecord>> pagedList;

    public MediaViewModel(Application application) {
        super(application);
        // This instance only carries the last built config. The dao and preferences it uses are
        // static fields shared by every MediaViewModel.
        NoteRepository noteRepository = new NoteRepository('\000', 2);
        RoomDB database = RoomDB.getInstance(application);
        NoteRepository.preferences = new AppPreferences(application);
        NoteRepository.dao = database.dao();
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        // TimeUtil.pageSize is the constant 10, so this branch is taken; the else throws for a
        // page size below 1.
        if (TimeUtil.pageSize >= 1) {
            configBuilder.setPageSize(TimeUtil.pageSize);
            configBuilder.setPrefetchDistance(TimeUtil.prefetchDistance);
            configBuilder.setInitialLoadSizeHint(TimeUtil.initialLoadSize);
            configBuilder.setEnablePlaceholders(false);
            PagedList.Config config = configBuilder.build();
            noteRepository.config = config;
            MultiTypeHolder roomDBDao = NoteRepository.dao;
            roomDBDao.getClass();

            // The subquery keeps only the highest-id row of each titletext, so the list shows one
            // entry per title, newest datetime first.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from user_table where id in (select max(id) from user_table group by titletext) ORDER BY datetime DESC", 0);
            PagingSourceFactory sourceFactory = new PagingSourceFactory(roomDBDao, query, 0);

            Executor fetchDispatcher = ArchTaskExecutor.getIOThreadExecutor();
            // Placeholders are off here, so the list grows as pages arrive instead of reserving
            // slots for the full row count.
            LivePagedListBuilder<Integer, PackRecord> listBuilder = new LivePagedListBuilder<>(sourceFactory, config).setFetchExecutor(fetchDispatcher);
            this.repository = noteRepository;
            this.pagedList = listBuilder.build();
        } else {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
    }

    public final void deleteItem(PackRecord packRecord) {
        this.repository.getClass();
        MultiTypeHolder roomDBDao = NoteRepository.dao;

        // The dao is handed to the task through its holder field before execute. deleteItem and
        // insert differ only in the mode number passed to RecordTask.
        RecordTask task = new RecordTask(1);
        task.holder = roomDBDao;
        task.execute(new PackRecord[]{packRecord});
    }

    public final void deleteByTitle(String title) {
        this.repository.getClass();
        MultiTypeHolder roomDBDao = NoteRepository.dao;

        // A new task is created per call, since an AsyncTask instance can be executed only once.
        new DeleteTitleTask(roomDBDao, title).execute(new Void[0]);
    }

    public final LiveData<PagedList<PackRecord>> getPagedByType(int type) {
        NoteRepository noteRepository = this.repository;
        noteRepository.getClass();

        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        // Each call overwrites repository.config, which getChatMessages also does. Unlike the main
        // list, this one caps memory at maxSize, 30 + 50 = 80 items, and turns placeholders on.
        if (TimeUtil.pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
        configBuilder.setPageSize(TimeUtil.pageSize);
        configBuilder.setPrefetchDistance(TimeUtil.prefetchDistance);
        configBuilder.setInitialLoadSizeHint(TimeUtil.initialLoadSize);
        configBuilder.setMaxSize(TimeUtil.maxSize);
        configBuilder.setEnablePlaceholders(true);
        noteRepository.config = configBuilder.build();

        MultiTypeHolder roomDBDao = NoteRepository.dao;
        roomDBDao.getClass();

        // This is the same one-row-per-title query as the main list, narrowed to rows whose
        // packType equals the bound type.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from user_table where id in (select max(id) from user_table group by titletext) AND packType = ? ORDER BY datetime DESC", 1);
        query.bindLong(1, type);
        PagingSourceFactory sourceFactory = new PagingSourceFactory(roomDBDao, query, 1);

        // The config is read back from the repository field set just above, so that assignment
        // must come first.
        PagedList.Config config = (PagedList.Config) noteRepository.config;

        Executor fetchDispatcher = ArchTaskExecutor.getIOThreadExecutor();
        LivePagedListBuilder<Integer, PackRecord> listBuilder = new LivePagedListBuilder<>(sourceFactory, config).setFetchExecutor(fetchDispatcher);
        return listBuilder.build();
    }

    /**
     * Stores one captured message (insert or replace) on a background task.
     */
    public final void insert(PackRecord packRecord) {
        this.repository.getClass();
        MultiTypeHolder roomDBDao = NoteRepository.dao;

        RecordTask task = new RecordTask(2);
        task.holder = roomDBDao;
        task.execute(new PackRecord[]{packRecord});
    }

    /**
     * Marks a chat as read: its unread counters go back to 0, off the main thread.
     */
    public final void markChatRead(final String title) {
        this.repository.getClass();
        final MultiTypeHolder roomDBDao = NoteRepository.dao;
        // The callable runs as a blocking write in a transaction on the IO executor, and its
        // result is ignored.
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DBUtil.performBlocking((RoomDB_Impl) roomDBDao.payload, false, true, new SqlQueryCallable(title, 0));
            }
        });
    }

    /**
     * All messages of one chat title, oldest first, as a paged list that follows table changes.
     */
    public final LiveData<PagedList<PackRecord>> getChatMessages(String title) {
        NoteRepository noteRepository = this.repository;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setPageSize(TimeUtil.pageSize);
        configBuilder.setPrefetchDistance(TimeUtil.prefetchDistance);
        configBuilder.setInitialLoadSizeHint(TimeUtil.initialLoadSize);
        configBuilder.setEnablePlaceholders(false);
        // The builder below reads the config from this field, so it must be set first.
        noteRepository.config = configBuilder.build();

        MultiTypeHolder roomDBDao = NoteRepository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_table WHERE titletext = ? ORDER BY datetime ASC, id ASC", 1);
        // A null title binds SQL NULL, and titletext = NULL matches no row, so the list is then
        // empty.
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        PagingSourceFactory sourceFactory = new PagingSourceFactory(roomDBDao, query, 2);

        Executor fetchDispatcher = ArchTaskExecutor.getIOThreadExecutor();
        // The first load starts at the last page, so a long chat opens at its newest message.
        LivePagedListBuilder<Integer, PackRecord> listBuilder = new LivePagedListBuilder<>(sourceFactory, (PagedList.Config) noteRepository.config).setFetchExecutor(fetchDispatcher).setInitialLoadKey(Integer.MAX_VALUE);
        return listBuilder.build();
    }
}
