/*
 * Runs as a foreground service that turns a scanned book code into a cloud note. It asks the
 * server to create the book, then fetches the cloud book list and saves every entry locally. After
 * saving it posts an event and, if a saved book matches the exercise id, opens DrawActivity on the
 * page the pen wrote. Each failure path clears MyApplication.runDrawFlag before stopping; the path
 * that opens the activity stops without clearing it.
 */
package com.qualezo.note.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.qualezo.note.R;
import com.qualezo.note.activity.DrawActivity;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BookQrCodeBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.model.NoteModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.MyBook;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates the cloud note of an exercise book the pen writes in for the first time, stores it and
 * opens the drawing screen on the written page.
 */
public class CreateNoteService extends Service {

    /**
     * Issues both network requests; the second is sent only from the first one's success callback.
     */
    private final NoteModel mModel = new NoteModel();

    /**
     * Shared with LocationService. A service started with startForegroundService from Android O on
     * must call startForeground, so a low-importance "service" channel is created first. Both
     * services use notification id 1.
     */
    static void startForeground(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("service", service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        service.startForeground(1, new NotificationCompat.Builder(service, "service")
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(service.getString(R.string.app_name)).build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called before any other work so the foreground requirement is met even if the code below
        // throws.
        startForeground(this);
        BookQrCodeBean data = (BookQrCodeBean) intent.getSerializableExtra("data");
        // Page key "book.page" built from two int extras; missing extras count as 0, so extras 3
        // and 12 give "3.12".
        String pageId = intent.getIntExtra("dotBookID", 0) + "." + intent.getIntExtra("dotPageID", 0);
        String exerciseId = intent.getStringExtra("bookId");
        mModel.toCodeCreatBook(new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                storeAndOpen(exerciseId, pageId);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                finish();
            }
        }, data.getEditionId(), data.getMaterialsName(), data.getCode());
        // The service is not restarted if the system kills it, because the request is not resent.
        return START_NOT_STICKY;
    }

    private void storeAndOpen(String exerciseId, String pageId) {
        mModel.getCloudBookInfo(new IResponseView<CloudBookBean>() {
            @Override
            public void onSuccess(CloudBookBean bean) {
                super.onSuccess(bean);
                // Every book in the collection is written before the lookup below, so a newly
                // created book can be found.
                for (CloudBookBean.BookCollectionBean book : bean.getData().getBookCollection()) {
                    AppDatabase.getInstance().myBookDao().insertWrap(book);
                }
                // Posted after the inserts, so listeners that read the database see the stored
                // books.
                EventBus.getDefault().post(new EventBean(45));
                MyBook myBook = AppDatabase.getInstance().myBookDao().getTargetBookWithExerciseId(exerciseId);
                if (myBook != null) {
                    // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP
                    // reuses a DrawActivity already on top.
                    startActivity(new Intent(CreateNoteService.this, DrawActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("bookId", myBook.sBookId)
                            .putExtra("pageId", pageId)
                            .putExtra("startType", 1));
                    stopSelf();
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                finish();
            }
        });
    }

    /**
     * Clears the flag before stopping, so the app can start a new draw flow later.
     */
    private void finish() {
        MyApplication.runDrawFlag = false;
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
