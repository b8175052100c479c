/*
 * Follows an area request from CityRequests through the shared replacement server into
 * AreaTownCache and its stored file. The test listens on EventBus for CityRefreshEvent, asks for
 * one city's factory tree with a chosen app version, and pumps the main looper until one more
 * refresh has been posted. Before each test the server is reset and the listener registered. After
 * each test the listener is removed and the cache cleared, so no tree carries over into another
 * test.
 */
package com.quanotor.partner.zg.common_lib.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.event.CityRefreshEvent;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.server.PlaceServer;

import java.io.File;
import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The factory area tree the server sends is stored and read back by AreaTownCache, unless its
 * version is not newer than the one the app already has.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaTownCacheTest {

    /** The area version in the replacement server's seed. */
    private static final int SERVER_VERSION = 2;

    /**
     * Counts CityRefreshEvent posts; load compares the count with the value it read before its own
     * request.
     */
    private final AtomicInteger refreshes = new AtomicInteger();

    @Subscribe
    public void onRefresh(CityRefreshEvent event) {
        refreshes.incrementAndGet();
    }

    @Before
    public void startServer() throws Exception {
        URI uri = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        PlaceServer.shared(uri.getPort()).reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        AreaTownCache.getInstance().clear();
    }

    /** Loads the factory tree (type 1) as the app's version, and waits for the reply to be handled. */
    private void load(int appVersion) throws InterruptedException {
        // Read before the request, so that an event from an earlier load is not taken as this
        // reply.
        int before = refreshes.get();
        CityRequests.loadAreaTownByCity("440300", 1, appVersion);
        // Polls for at most ten seconds and idles the main looper each round so that work posted
        // by the reply runs. A reply that never posts fails the check below instead of hanging the
        // test.
        long end = System.currentTimeMillis() + 10000;
        while (refreshes.get() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one refresh is expected per load, including when the tree is refused, so an
        // older version also posts the event.
        assertEquals(before + 1, refreshes.get());
    }

    @Test
    public void newerTreeIsStoredAndReadBackOlderIsRefused() throws Exception {
        // App version 1 against server version 2: the tree is newer, so it is stored and loaded
        // into the cache.
        load(SERVER_VERSION - 1);
        AreaTownCache cache = AreaTownCache.getInstance();
        assertEquals("南山区", cache.getTopLevelName("440305"));
        assertEquals("粤海街道", cache.getDisplayName("440305", "440305001"));
        // Code 0 with no town resolves to the generic area label.
        assertEquals("区域", cache.getDisplayName("0", null));

        // Both the stored file and the memory copy are removed, so the next load alone decides
        // whether anything is written again.
        File stored = new File(StorageManager.getInstance().getStorageDir(), "factoryAreaTown.list");
        assertTrue(stored.delete());
        AreaTownCache.getInstance().clear();
        // Equal versions, 2 against 2: the tree is not newer, so no file appears and the cache
        // stays empty.
        load(SERVER_VERSION);
        assertTrue(!stored.exists());
        assertTrue(AreaTownCache.getInstance().getTopLevelAreas().isEmpty());
    }
}
