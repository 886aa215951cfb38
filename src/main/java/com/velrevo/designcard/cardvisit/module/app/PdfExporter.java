/*
 * Turns a Card into a shareable file. render inflates the card's print layout off-screen on the
 * main thread and draws it into a 1050x600 bitmap. convertToStreamUri then writes that bitmap on
 * the io scheduler, as a one-page PDF on KitKat and later or as a PNG otherwise, and wraps a
 * FileProvider content URI and the MIME type in a Stream. Both formats go through
 * toExternallyStoredFile, which writes under a fixed name in the app's external Pictures
 * directory, so each export overwrites the one before. appContext and layoutInflater must be
 * injected before any method that uses them is called.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.VectorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.WorkerThread;
import android.support.percent.PercentFrameLayout;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.module.ActivitySingleton;
import com.velrevo.designcard.cardvisit.module.activity.Stream;
import com.velrevo.designcard.cardvisit.ui.logic.CardDesignPresenter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import timber.log.Timber;

@ActivitySingleton
public class PdfExporter {
  @Inject Application appContext;
  @Inject LayoutInflater layoutInflater;

  /**
   * Bitmap size in pixels. 1050/600 and 252/144 are both 1.75, and 1050/252 = 600/144 ≈ 4.1667
   * (FACTOR), so the bitmap has the PDF page's shape.
   */
  private static final int WIDTH = 1050;
  private static final int HEIGHT = 600;
  private static final float FACTOR = 4.1666665f;
  /**
   * PdfDocument page sizes are in points of 1/72 inch, so 252x144 is a 3.5 by 2 inch page.
   */
  private static final int PDF_WIDTH = 252;
  private static final int PDF_HEIGHT = 144;

  private static final String DEFAULT_FILENAME = "BusinessCard";
  private static final String URI_AUTHORITY = "com.velrevo.designcard.cardvisit.fileprovider";
  public static final String TYPE_APPLICATION_PDF = "application/pdf";
  public static final String TYPE_IMAGE_PNG = "image/png";

  @AnyThread
  private static boolean isExternalStorageReadable() {
    String state = Environment.getExternalStorageState();
    return Environment.MEDIA_MOUNTED.equals(state)
        || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
  }

  @AnyThread
  private static boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    return Environment.MEDIA_MOUNTED.equals(state);
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  private static Bitmap render(@NonNull VectorDrawable drawable, Rect bounds) {
    Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(bounds);
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Package-private, so instances come from the factory in this package.
   */
  PdfExporter() {}

  @AnyThread
  final Uri toUri(File file) {
    return FileProvider.getUriForFile(appContext, URI_AUTHORITY, file);
  }

  // Lays out the print layout off-screen at WIDTH x HEIGHT and draws it into a bitmap.
  public Single<Bitmap> render(Card card) {
    Single<Bitmap> single = Single.create(emitter -> {
      ViewGroup view =
          (PercentFrameLayout) layoutInflater.inflate(R.layout.layout_card_print, null, false);
      // With attachToRoot set to true, the design's views become children of the print frame.
      layoutInflater.inflate(card.design().getLayout(), view, true);

      // The presenter binds to this hierarchy, fills in the card's fields, applies its style and
      // runs printProcess(3.0f). All of this happens before measure, so layout sees the final
      // content.
      CardDesignPresenter presenter = new CardDesignPresenter(card.design());
      presenter.bind(view);
      presenter.updateFields(card);
      presenter.styleApplicator().applyStyle(appContext, card.style());
      presenter.printProcess(3.0f);

      Timber.i("target %dx%d", WIDTH, HEIGHT);
      // The view is never attached to a window, so measure and layout must be called by hand.
      // Without them it would keep a zero size and draw nothing. EXACTLY forces 1050x600 whatever
      // the content.
      view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
      view.layout(0, 0, WIDTH, HEIGHT);
      Timber.i("real %dx%d", view.getWidth(), view.getHeight());

      // The bitmap takes the laid-out size, which the log above compares with the target.
      Bitmap outputBitmap = Bitmap.createBitmap(view.getWidth(),
          view.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(outputBitmap);
      view.draw(canvas);
      emitter.onSuccess(outputBitmap);
    });
    // Inflating, laying out and drawing the view run on the main thread, and onSuccess is also
    // delivered there.
    return single.subscribeOn(AndroidSchedulers.mainThread());
  }

  public Single<Stream> convertToStreamUri(Bitmap bitmap) {
    Single<File> fileSingle;
    String fileType;
    // PdfDocument needs API 19, so older devices get a PNG instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      fileSingle = storeAsPdf(bitmap, DEFAULT_FILENAME + ".pdf");
      fileType = TYPE_APPLICATION_PDF;
    } else {
      fileSingle = storeAsPng(bitmap, DEFAULT_FILENAME + ".png");
      fileType = TYPE_IMAGE_PNG;
    }
    // The file write and toUri run on an io thread, and the Stream carries the MIME type chosen
    // above.
    return fileSingle
        .subscribeOn(Schedulers.io())
        .map(this::toUri)
        .map(uri -> new Stream(uri, fileType));
  }

  @RequiresApi(Build.VERSION_CODES.KITKAT)
  public Single<File> storeAsPdf(Bitmap bitmap, String filename) {
    // Nothing is written until subscription. An exception thrown during the write reaches
    // subscribers as onError.
    return Single.fromCallable(() -> toExternallyStoredPdf(bitmap, filename));
  }

  public Single<File> storeAsPng(Bitmap bitmap, String filename) {
    return Single.fromCallable(() -> toExternallyStoredPng(bitmap, filename));
  }

  @RequiresApi(Build.VERSION_CODES.KITKAT)
  @WorkerThread
  private File toExternallyStoredPdf(@NonNull Bitmap bitmap, @NonNull String filename)
      throws Exception {
    PdfDocument document = new PdfDocument();
    PdfDocument.PageInfo pageInfo =
        new PdfDocument.PageInfo.Builder(PDF_WIDTH, PDF_HEIGHT, 1).create();
    // The page is 252x144 points. The null source rect draws the whole bitmap scaled to fill the
    // page, so 1050x600 shrinks by about 4.1667 on each axis.
    PdfDocument.Page page = document.startPage(pageInfo);
    // Drawing happens on the main thread; the worker thread waits for it.
    Completable.fromAction(() -> page.getCanvas()
            .drawBitmap(bitmap, null, new Rect(0, 0, PDF_WIDTH, PDF_HEIGHT), null))
        .subscribeOn(AndroidSchedulers.mainThread())
        .blockingAwait();
    // The page must be finished before writeTo, and the document is closed after writing, or
    // after writing failed.
    document.finishPage(page);
    try {
      return toExternallyStoredFile(document::writeTo, filename);
    } finally {
      document.close();
    }
  }

  @NonNull @WorkerThread
  private File toExternallyStoredPng(Bitmap bitmap, String filename) throws Exception {
    // PNG is lossless, so the quality value of 80 has no effect.
    return toExternallyStoredFile(
        outputStream -> bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream), filename);
  }

  @NonNull @WorkerThread
  private File toExternallyStoredFile(Consumer<OutputStream> outputStreamConsumer, String filename)
      throws Exception {
    // Each failed check throws, which turns the Single into an error instead of a partly written
    // file.
    if (!isExternalStorageWritable()) {
      throw new IOException("PdfExporter.isExternalStorageWritable() returned false.");
    }
    File outputPath = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    if (outputPath == null) {
      throw new IOException("appContext.getExternalFilesDir() returned null.");
    }
    // mkdirs also returns false when the directory already exists, so isDirectory tells that case
    // apart from a failed create.
    if (!outputPath.mkdirs()
        && !outputPath.isDirectory()) {
      throw new FileNotFoundException(outputPath.getAbsolutePath());
    }
    File outputFile = new File(outputPath, filename);
    FileOutputStream fos = null;
    try {
      // FileOutputStream truncates any earlier file of the same name. The finally block closes the
      // stream even if the consumer throws, and the exception still propagates.
      fos = new FileOutputStream(outputFile);
      outputStreamConsumer.accept(fos);
    } finally {
      if (fos != null) {
        fos.close();
      }
    }
    return outputFile;
  }

  @RequiresApi(Build.VERSION_CODES.KITKAT)
  @WorkerThread
  private File toExternallyStoredPdf(View view) throws Exception {
    PdfDocument document = new PdfDocument();
    PdfDocument.PageInfo pageInfo =
        new PdfDocument.PageInfo.Builder(PDF_WIDTH, PDF_HEIGHT, 1).create();
    PdfDocument.Page page = document.startPage(pageInfo);
    Completable.fromAction(() -> view.draw(page.getCanvas()))
        .subscribeOn(AndroidSchedulers.mainThread())
        .blockingAwait();
    document.finishPage(page);
    try {
      return toExternallyStoredFile(document::writeTo, DEFAULT_FILENAME + ".pdf");
    } finally {
      document.close();
    }
  }
}
