/*
 * Packs many small callbacks into one class that stores an integer kind and one untyped target.
 * Each interface method switches on kind, or assumes a single kind, and casts the target to what
 * the matching constructor stored. The callbacks include an HTTP POST of a gzip-compressed JSON
 * body, grouping cursor rows into sets, handling task results and parsing a registration Bundle.
 * The class also inserts keyboard content into a View. Checked exceptions raised inside apply and
 * g pass through rethrow, so they leave methods that do not declare them.
 */
package app.mirroring.input;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputContentInfo;
import ba.TimeFormat;
import ba.j0_2;
import com.google.firebase.messaging.FirebaseMessaging;
import j5.m_2;
import j5.o_2;
import j5.s_2;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import k5.r_2;
import n1.b0_2;
import q5.j_2;
import r5.q_2;
import w7.h_2;
import w7.l_2;
import za.h0_2;
import za.m0_2;

/*
 * The library-only kinds of the merged class TaskDispatcher (Firebase datatransport, Crashlytics, Messaging,
 * Remote Config internals, androidx.core InputConnectionCompat, Play services tasks): the build merged these
 * library lambdas into the app's class. The app does not use them; they are not compiled (README).
 */
public final class TaskDispatcher implements RequestPreparer, s5.b_2.a_2, q_2.b_2, ta.a_2.a_3, w7.a_2, w7.f_2, w7.d_2, h_2, TaskResultHandler, k_2, te.b_2, h6.b_2.c_2 {
    @Override
    public Object apply(Object obj) {
        // Kind 1 sends a request. Every other kind, such as the Map-backed kind 8, reaches the
        // cursor-grouping default.
        try {
            switch (this.kind) {
                case 1:
                    i5.d_2 backend = (i5.d_2) this.target;
                    i5.d_2.a_2 request = (i5.d_2.a_2) obj;
                    Objects.requireNonNull(backend);
                    o5.a_2.e("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // Connection time is capped at 30 s, and the read timeout is taken from the
                    // backend object.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically. A 301, 302 or 307 comes back as a
                    // response carrying the Location URL, so the caller chooses whether to retry
                    // there.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    if (str != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Only the connect-and-write stage maps failures to synthetic responses. A
                    // host that can't be reached becomes 500, and an encoding or write failure
                    // becomes 400.
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                la.a_2 encoder = backend.a;
                                o_2 body = request.b;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((na.d_2) encoder).a(body, bufferedWriter);
                                // Closing the gzip stream writes its trailer before the body is
                                // considered sent. The underlying stream is then closed as well.
                                gZIPOutputStream.close();
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            } catch (Throwable writeError) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        o5.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new i5.d_2.b_2(500, null, 0L);
                    } catch (la.c_2 | IOException encodingError) {
                        o5.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", encodingError);
                        return new i5.d_2.b_2(400, null, 0L);
                    }
                    // Reading the status code is outside the catch blocks above. An IOException at
                    // this point leaves through rethrow instead of becoming a 400 or 500.
                    int responseCode = connection.getResponseCode();
                    o5.a_2.e("CctTransportBackend", "Status Code: %d", Integer.valueOf(responseCode));
                    o5.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    o5.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new i5.d_2.b_2(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    } else if (responseCode != 200) {
                        return new i5.d_2.b_2(responseCode, null, 0L);
                    } else {
                        InputStream inputStream = connection.getInputStream();
                        try {
                            // The body is decompressed only when the server labels it gzip.
                            // Otherwise the raw stream is parsed.
                            InputStream gZIPInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                i5.d_2.b_2 response = new i5.d_2.b_2(responseCode, null, ((m_2) s_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a);
                                if (gZIPInputStream != null) {
                                    gZIPInputStream.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                return response;
                            } catch (Throwable readError) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                        } catch (Throwable streamError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                    }
                default:
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    // Groups rows by the long in column 0, putting an entry built from columns 1
                    // and 2 into that key's set. Rows (5,a,b), (5,c,d) and (7,e,f) give key 5 two
                    // entries and key 7 one. The result goes into the map, and null is returned.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(j));
                        // A set is created the first time its key appears, so the map never holds
                        // empty sets.
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(j), set);
                        }
                        set.add(new q_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object b() {
        // Kinds 2, 3 and 4 each make one call on their target. Any other kind, which is kind 5
        // from the constructors, walks the list that initializer.b.C() returns and calls
        // initializer.c.a on each item with 1.
        switch (this.kind) {
            case 2:
                return ((r5.d_2) this.target).g();
            case 3:
                ((q5.h_2) this.target).i.o();
                return null;
            case 4:
                return ((r5.c_2) this.target).e();
            default:
                j_2 initializer = (j_2) this.target;
                for (r_2 transportContext : initializer.b.C()) {
                    initializer.c.a(transportContext, 1);
                }
                return null;
        }
    }

    @Override
    public i_2 e(Object obj) {
        // Kind 17 passes its stored response through. The HttpURLConnection kind takes the default
        // branch, which sets the auth header from the incoming result and continues with a null
        // value.
        switch (this.kind) {
            case 17:
                return l_2.e((com.google.firebase.remoteconfig.internal.c_2.a_2) this.target);
            default:
                HttpURLConnection httpURLConnection = (HttpURLConnection) this.target;
                httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", ((com.google.firebase.installations.a_2) obj).a());
                return l_2.e(null);
        }
    }

    @Override
    public void f(ta.b_2 nativeComponent) {
        y9.b_2 crashlytics = (y9.b_2) this.target;
        Objects.requireNonNull(crashlytics);
        // The debug log is written only when the tag is loggable at level 3, which is DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The component is stored on the Crashlytics target so later calls there can use it.
        crashlytics.b.set((y9.a_2) nativeComponent.get());
    }

    @Override
    public Object g(i_2 task) {
        try {
            switch (this.kind) {
                case 10:
                    j0_2 reporter = (j0_2) this.target;
                    Objects.requireNonNull(reporter);
                    // On success, the enqueued report's file is deleted, and the result is TRUE
                    // whether or not the delete worked. If the task did not succeed, its exception
                    // is logged and the result is FALSE.
                    if (task.n()) {
                        TimeFormat timeFormat = (TimeFormat) task.j();
                        y9.d_2 logger = y9.d_2.a;
                        logger.b("Crashlytics report successfully enqueued to DataTransport: " + timeFormat.c());
                        File reportFile = timeFormat.b();
                        if (reportFile.delete()) {
                            logger.b("Deleted report file: " + reportFile.getPath());
                            return Boolean.TRUE;
                        }
                        logger.e("Crashlytics could not delete report file: " + reportFile.getPath());
                        return Boolean.TRUE;
                    }
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
                    return Boolean.FALSE;
                case 11:
                    ((CountDownLatch) this.target).countDown();
                    return null;
                default:
                    za.q_2 rpc = (za.q_2) this.target;
                    Objects.requireNonNull(rpc);
                    // The Bundle is checked in order: registration_id is returned first, then
                    // unregistered. Failing both, an error value becomes an IOException. For
                    // example, an error of X throws IOException(X).
                    Bundle bundle = (Bundle) task.k(IOException.class);
                    if (bundle != null) {
                        String registrationId = bundle.getString("registration_id");
                        if (registrationId == null) {
                            String unregisteredId = bundle.getString("unregistered");
                            if (unregisteredId != null) {
                                return unregisteredId;
                            }
                            String error = bundle.getString("error");
                            // "RST" is mapped to its own message instead of being passed through
                            // as is.
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            // A Bundle with no id and no error is logged in full with a stack
                            // trace. It then fails in the same way as a missing Bundle.
                            if (error == null) {
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                            throw new IOException(error);
                        }
                        return registrationId;
                    }
                    throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public boolean insertContent(InputContentWrapper content, int flags, Bundle bundle) {
        View view = (View) this.target;
        // Permission is requested only on API 25 and above when bit 1 of flags is set. If that
        // request fails, nothing is inserted and the method returns false.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) content.impl.getContentInfo();
            // The caller's Bundle is copied, never changed. A null Bundle is replaced by a new
            // one, and the content info is added to the copy.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData clipData = new ClipData(content.impl.getDescription(), new ClipData.Item(content.impl.getContentUri()));
        // The builder class depends on whether the device runs API 31 or later. Both builders
        // receive the same ClipData and source value 2.
        n1.c_2.b_2 builder = Build.VERSION.SDK_INT >= 31 ? new n1.c_2.a_2(clipData, 2) : new n1.c_2.c_3(clipData, 2);
        builder.c(content.impl.getLinkUri());
        builder.b(bundle);
        // Success is reported exactly when b0_2.l returns null for the built payload.
        return b0_2.l(view, builder.a()) == null;
    }

            case 14:
                za.j0_2.b((Intent) this.target);
                return;
            case 15:
                m0_2.a_2 remoteMessageQueues = (m0_2.a_2) this.target;
                remoteMessageQueues.b();
                return;
            case 16:
                ((ScheduledFuture) this.target).cancel(false);
                return;

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        h0_2 topicsSubscriber = (h0_2) result;
        // The topics subscriber's g() runs only when messaging.g.b() is true. Otherwise the result
        // is ignored.
        if (messaging.g.b()) {
            topicsSubscriber.g();
        }
    }

    public TaskDispatcher(Intent intent) {
        this.kind = 14;
        this.target = intent;
    }

    public TaskDispatcher(View view) {
        this.kind = 0;
        this.target = view;
    }

    public TaskDispatcher(j0_2 reporter) {
        this.kind = 10;
        this.target = reporter;
    }

    public TaskDispatcher(FirebaseMessaging messaging) {
        this.kind = 12;
        this.target = messaging;
    }

    public TaskDispatcher(com.google.firebase.remoteconfig.internal.c_2.a_2 fetchResponse) {
        this.kind = 17;
        this.target = fetchResponse;
    }

    public TaskDispatcher(i5.d_2 backend) {
        this.kind = 1;
        this.target = backend;
    }

    public TaskDispatcher(HttpURLConnection connection) {
        this.kind = 18;
        this.target = connection;
    }

    public TaskDispatcher(Map map) {
        this.kind = 8;
        this.target = map;
    }

    public TaskDispatcher(CountDownLatch latch) {
        this.kind = 11;
        this.target = latch;
    }

    public TaskDispatcher(ScheduledFuture future) {
        this.kind = 16;
        this.target = future;
    }

    public TaskDispatcher(q5.h_2 uploader) {
        this.kind = 3;
        this.target = uploader;
    }

    public TaskDispatcher(j_2 initializer) {
        this.kind = 5;
        this.target = initializer;
    }

    public TaskDispatcher(r5.c_2 store) {
        this.kind = 4;
        this.target = store;
    }

    public TaskDispatcher(r5.d_2 config) {
        this.kind = 2;
        this.target = config;
    }

    public TaskDispatcher(y9.b_2 crashlytics) {
        this.kind = 9;
        this.target = crashlytics;
    }

    public TaskDispatcher(m0_2.a_2 remoteMessageQueues) {
        this.kind = 15;
        this.target = remoteMessageQueues;
    }

    public TaskDispatcher(za.q_2 rpc) {
        this.kind = 13;
        this.target = rpc;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged, checked
        // or not. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
