package fake.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Shared HTTP clients, made on first use and made again after a reset.
 */
public class Http {
    public static final Client SHORT_WAIT_CLIENT = new Client(10);

    public static class Client {
        private final int timeoutSeconds;
        private OkHttpClient client;

        Client(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
        }

        public synchronized OkHttpClient get() {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                        .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                        .build();
            }
            return client;
        }

        /** Drops the client, for instance after a network error, so the next call makes a new one. */
        public synchronized void resetClient() {
            client = null;
        }
    }
}
