package com.quanotor.partner.zg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.common.SplashActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.detail.store.StoreDetailActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.common_lib.CityManager;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.utils.AppInstallChecker;
import com.quanotor.partner.zg.jpush.LoginHelper;
import com.quanotor.partner.zg.server.PlaceServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * The host's part of running the program under Robolectric: the replacement server on loopback
 * at the port of the app's server setting, the permissions a user would grant, the launcher
 * activity, and the time and main-thread turns the app waits for.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The JVM's replacement server, put back to its seed. */
    public static PlaceServer server() throws IOException {
        PlaceServer server = PlaceServer.shared(URI.create(StorageManager.getInstance().getServerUrl()).getPort());
        server.reset();
        newProcess();
        return server;
    }

    /** Grants what the user would grant when the app asks. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
    }

    /** Lets the main thread run for the given time of the app's clock, taking server replies as they come. */
    public static void run(long millis) throws InterruptedException {
        long waited = 0;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, Math.max(millis - waited, 0))));
            waited += 100;
        } while (waited < millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one started last, as the system would; null when it started none. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents for the system (settings, dialer...) are shown, not followed.
        while (next != null && next.getComponent() == null) {
            System.out.println("  asked the system: " + next);
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Follows the screens the app opens by itself (flash ad...), giving each its time, up to the main screen. */
    public static NavigationActivity untilMain(Activity from) throws Exception {
        Activity current = from;
        while (!(current instanceof NavigationActivity)) {
            Activity next = follow(current);
            if (next == null) {
                throw new AssertionError("the app stopped at " + current.getClass().getSimpleName());
            }
            System.out.println("  opened " + next.getClass().getSimpleName());
            current = next;
            run(6000);
        }
        return (NavigationActivity) current;
    }

    /** The texts a view shows, each once, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText());
            if (!text.isEmpty() && !texts.contains(text)) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Clicks, as a finger would, the nearest clickable holder of the shown text under root (a row of a
     * list view is clicked as its item); fails when none shows it.
     */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in on the SMS login screen with the code the server sent to the phone; the screen then closes. */
    public static void login(PlaceServer server, String phone) throws InterruptedException {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = screen.get();
        ((TextView) login.findViewById(R.id.edit_phone)).setText(phone);
        login.findViewById(R.id.get_code_layout).performClick();
        run(500);
        ((TextView) login.findViewById(R.id.edit_code)).setText(smsCode(server, phone));
        login.findViewById(R.id.bt_login).performClick();
        run(1000);
        if (login.isFinishing()) screen.destroy();
    }

    /**
     * The code the server sent to the phone, waiting for the app's request to get there (on a cold
     * or busy JVM it may take longer than the run the caller gave it).
     */
    public static String smsCode(PlaceServer server, String phone) throws InterruptedException {
        for (int i = 0; i < 50 && server.smsCode(phone) == null; i++) {
            run(100);
        }
        return server.smsCode(phone);
    }

    /**
     * Makes one of the app's request calls with an observer and drives the main looper, where the
     * request classes deliver, until the answer came (at most 10 s).
     */
    public static <T extends Serializable> ApiResponse<T> answer(Consumer<RequestObserver<T>> call) throws InterruptedException {
        AtomicReference<Response<ApiResponse<T>>> answer = new AtomicReference<>();
        AtomicReference<ApiException> failure = new AtomicReference<>();
        call.accept(new RequestObserver<T>() {
            @Override
            public void onResponses(Response<ApiResponse<T>> response) {
                answer.set(response);
            }

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onFailures(ApiException ex) {
                failure.set(ex);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && failure.get() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (failure.get() != null) throw new AssertionError(failure.get().getDisplayMessage(), failure.get());
        return answer.get().body();
    }

    /** Stores the city list as the splash leaves it for the screens after it. */
    public static void storeCityList() throws InterruptedException {
        CityRequests.loadAllCity(0);
        for (int i = 0; i < 100 && !new File(StorageManager.getInstance().getStorageDir(), "allCity.list").exists(); i++) {
            run(100);
        }
        CityManager.getInstance().reset();
    }

    /**
     * Lets screen frames (layout, drawing, animations) run only as run() moves the clock. Without
     * it Robolectric moves the clock one frame ahead for every frame asked for, and the loading
     * dialog's endless animation (played while hidden) then moves it by hours during any idle,
     * firing every delayed message the app posted (the splash's 3 s wait, the ad's countdown...).
     */
    public static void holdClock() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Clears what a new process would not have: the login helper keeps the context of its first caller,
     * and the event bus the screens of earlier tests, which are never destroyed.
     */
    private static void newProcess() {
        try {
            Field loginHelper = LoginHelper.class.getDeclaredField("instance");
            loginHelper.setAccessible(true);
            loginHelper.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The detail screens' double-start guards remember the last start in static fields.
            for (Class<?> guarded : List.of(FactoryDetailActivity.class, WareHouseDetailActivity.class, LandDetailActivity.class,
                    StoreDetailActivity.class, OfficeBuildingDetailsActivity.class, OfficeHouseDetailActivity.class,
                    OfficeResourceDetailActivity.class, AppInstallChecker.class)) {
                Field last = guarded.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the program as the launcher does and runs its start-up. */
    public static SplashActivity launch() throws InterruptedException {
        holdClock();
        newProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(3500);
        return splash;
    }

    /**
     * The image host as Glide reaches it (there is no network here): every picture URL answers with
     * a picture as wide as the rule gives for the URL, until {@link #dropPictures()}.
     */
    public static void servePictures(ToIntFunction<String> width) {
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options options) {
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        Bitmap.createBitmap(width.applyAsInt(url.toStringUrl()), 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
                        return new LoadData<>(url, new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                callback.onDataReady(new ByteArrayInputStream(png.toByteArray()));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @Override
                            public DataSource getDataSource() {
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Glide's own network loader back. */
    public static void dropPictures() {
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
    }
}
