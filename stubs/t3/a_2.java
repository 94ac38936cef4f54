// Stand-in for the Google Drive service, unreachable here: files live in memory, a store an account.
package t3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class a_2 {
    private static final Map<String, Map<String, u3.a_2>> stores = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> contents = new ConcurrentHashMap<>();
    private static final AtomicInteger lastId = new AtomicInteger();
    private final Map<String, u3.a_2> files;

    public a_2(String accountName) {
        files = stores.computeIfAbsent(accountName, name -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** A request: g() executes it; for a file, j() opens its content. */
    public interface Request<T> {
        T g() throws IOException;

        default InputStream j() throws IOException {
            return new ByteArrayInputStream(contents.getOrDefault(((u3.a_2) g()).l(), new byte[0]));
        }
    }

    private u3.a_2 find(String id) throws IOException {
        u3.a_2 file = files.get(id);
        if (file == null) {
            throw new IOException("no file " + id);
        }
        return file;
    }

    /** The files: a() creates, b() deletes, c() gets, d() lists, e() updates name and content. */
    public class b_2 {
        public Request<u3.a_2> a(u3.a_2 metadata) {
            return () -> {
                metadata.setId("f" + lastId.incrementAndGet());
                files.put(metadata.l(), metadata);
                return metadata;
            };
        }

        public Request<Void> b(String id) {
            return () -> {
                files.remove(find(id).l());
                contents.remove(id);
                return null;
            };
        }

        public Request<u3.a_2> c(String id) {
            return () -> find(id);
        }

        public d_2 d() {
            return new d_2();
        }

        public Request<u3.a_2> e(String id, u3.a_2 metadata, o3.c_2 content) {
            return () -> {
                find(id).r(metadata.getName());
                contents.put(id, content.getBytes());
                return find(id);
            };
        }

        public class d_2 implements Request<u3.b_2> {
            /** Every file here is in the one space there is. */
            public d_2 x(String spaces) {
                return this;
            }

            @Override
            public u3.b_2 g() {
                synchronized (files) {
                    return new u3.b_2(new ArrayList<>(files.values()));
                }
            }
        }
    }
}
