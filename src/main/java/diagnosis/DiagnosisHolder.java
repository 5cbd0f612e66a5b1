package diagnosis;

import com.talsarix.niubi.myapplication.fragment.DiagnosisTimings;
import com.talsarix.niubi.myapplication.fragment.NetworkDiagnosisFragment;
import com.talsarix.niubi.myapplication.fragment.NetworkDiagnosisUpdater;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import binding.FragmentHolder;
import compat.DeferredActionTask;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One probe of a host: a GET of its root page on a fresh connection, timing DNS, TCP, TLS and the
 * body transfer. Runs on a background thread; the result goes to the fragment's main handler as a
 * NetworkDiagnosisUpdater, a failure as DeferredActionTask 28.
 */
public final class DiagnosisHolder extends FragmentHolder implements Runnable {
    public final String host;
    public final DiagnosisTimings timings = new DiagnosisTimings();

    public DiagnosisHolder(NetworkDiagnosisFragment fragment, String host) {
        super(fragment);
        this.host = host;
    }

    @Override
    public void run() {
        NetworkDiagnosisFragment frag = (NetworkDiagnosisFragment) fragment;
        // A pool of its own, so the connection is really made and timed on every probe.
        OkHttpClient client = frag.httpClient.newBuilder()
                .connectionPool(new ConnectionPool())
                .eventListener(new PhaseListener())
                .build();
        long start = System.nanoTime();
        try (Response response = client.newCall(new Request.Builder().url("https://" + host + "/").build()).execute()) {
            long bodySize = response.body().bytes().length;
            long totalTime = (System.nanoTime() - start) / 1000000L;
            frag.mainHandler.post(new NetworkDiagnosisUpdater(this, totalTime, response, bodySize, timings));
        } catch (IOException e) {
            frag.mainHandler.post(new DeferredActionTask(this, 28));
        }
    }

    /** Writes each phase's duration in milliseconds into timings. */
    private final class PhaseListener extends EventListener {
        private long dnsStart;
        private long connectStart;
        private long secureStart;
        private long bodyStart;

        @Override
        public void dnsStart(Call call, String domainName) {
            dnsStart = System.nanoTime();
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> list) {
            timings.dnsTime = (System.nanoTime() - dnsStart) / 1000000L;
        }

        @Override
        public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
            connectStart = System.nanoTime();
        }

        @Override
        public void secureConnectStart(Call call) {
            secureStart = System.nanoTime();
            // The TCP handshake ends where TLS begins.
            timings.tcpTime = (secureStart - connectStart) / 1000000L;
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            timings.sslTime = (System.nanoTime() - secureStart) / 1000000L;
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
            timings.connectTime = (System.nanoTime() - connectStart) / 1000000L;
            if (secureStart == 0) {
                timings.tcpTime = timings.connectTime;
            }
        }

        @Override
        public void responseBodyStart(Call call) {
            bodyStart = System.nanoTime();
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            timings.transferTime = (System.nanoTime() - bodyStart) / 1000000L;
        }
    }
}
