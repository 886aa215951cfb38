/*
 * Keeps the card being edited in two places: Firebase and a private JSON file in app storage.
 * Restoring takes the first card from the Firebase stream. If no card arrives within one second,
 * or the stream fails, it reads the file instead. Saving pushes the card into a subject whose two
 * subscribers, set up in the constructor, write it to the file and hand it to Firebase.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.app.Application;
import android.content.Context;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.module.contracts.PersistenceContract;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okio.Buffer;
import okio.ByteString;
import okio.Okio;
import okio.Source;

import timber.log.Timber;

@Singleton
public class PersistenceComponent implements PersistenceContract {
    private final FirebaseContract firebase;
    private final Application appContext;
    private PublishSubject<Card> saveCard = PublishSubject.create();

    private Single<Card> restoreCard;

    @Inject
    PersistenceComponent(Application appContext, FirebaseContract firebase){
        this.appContext = appContext;
        this.firebase = firebase;

        // The Single is not cached, so each subscriber to the restore source subscribes to the
        // Firebase stream again.
        restoreCard = firebase.cardSource()
                .firstOrError()
                .timeout(1, TimeUnit.SECONDS, createRestoreCardSingle())
                .onErrorResumeNext(createRestoreCardSingle());

        subscribeToSaveCardSubject();
    }

    private Single<Card> createRestoreCardSingle() {
        return Single.create(emitter -> {
            try {
                FileInputStream inputStream = appContext.openFileInput(EDIT_CACHE_JSON);
                Buffer buffer = new Buffer();
                Source source = Okio.source(inputStream);
                // Reads 1024-byte chunks until read returns -1 at end of file, so the buffer ends
                // up holding the whole file.
                while (source.read(buffer, 1024) != -1) {
                    //Read file into buffer
                }
                source.close();

                String json = buffer.readByteString().utf8();
                Timber.i("Restored card subcription json\n%s", json);

                Card card = Card.fromJson(gson, json);
                emitter.onSuccess(card);
            } catch (Exception e) {
                // A missing file or unparseable JSON reaches the subscriber as an error.
                emitter.onError(e);
            }
        });
    }

    private static final String EDIT_CACHE_JSON = "editCache.json";
    private Gson gson = new Gson();
    public void subscribeToSaveCardSubject() {
        // File writes run one at a time on RxJava's shared single thread, and MODE_PRIVATE
        // replaces the previous file on each write.
        saveCard.observeOn(Schedulers.single())
                .subscribe(cardModel -> {
                    String json = gson.toJson(cardModel);
                    Timber.i("Saving cardModel subcription json\n%s", json);
                    try {
                        FileOutputStream outputStream = appContext.openFileOutput(EDIT_CACHE_JSON, Context.MODE_PRIVATE);
                        outputStream.write(ByteString.encodeUtf8(json).toByteArray());
                        outputStream.close();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                });

        // This subscriber runs on the thread that calls saveCardModelSink.
        saveCard.subscribe(cardModel -> firebase.cardSink(cardModel));
    }

    @Override
    public Single<Card> restoredCardModelSource() {
        return restoreCard;
    }

    @Override
    public void saveCardModelSink(Card card) {
        saveCard.onNext(card);
    }
}
