// Stand-in for the Google Drive service, unreachable here: files live in memory, a store an account.
package com.google.api.services.drive;

import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Drive {
    private static final Map<String, Map<String, File>> stores = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> contents = new ConcurrentHashMap<>();
    private static final AtomicInteger lastId = new AtomicInteger();
    private final Map<String, File> files;

    public Drive(String accountName) {
        files = stores.computeIfAbsent(accountName, name -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    public Files files() {
        return new Files();
    }

    /** A request to run; for a file, its content can be opened. */
    public interface DriveRequest<T> {
        T execute() throws IOException;

        default InputStream executeMediaAsInputStream() throws IOException {
            return new ByteArrayInputStream(contents.getOrDefault(((File) execute()).getId(), new byte[0]));
        }
    }

    private File find(String id) throws IOException {
        File file = files.get(id);
        if (file == null) {
            throw new IOException("no file " + id);
        }
        return file;
    }

    public class Files {
        public DriveRequest<File> create(File metadata) {
            return () -> {
                // Ids here are the counter values "f1", "f2" and so on, unlike Drive, which
                // assigns its own opaque ids.
                metadata.setId("f" + lastId.incrementAndGet());
                files.put(metadata.getId(), metadata);
                return metadata;
            };
        }

        public DriveRequest<Void> delete(String id) {
            return () -> {
                files.remove(find(id).getId());
                contents.remove(id);
                return null;
            };
        }

        public DriveRequest<File> get(String id) {
            return () -> find(id);
        }

        public List list() {
            return new List();
        }

        public DriveRequest<File> update(String id, File metadata, AbstractInputStreamContent content) {
            return () -> {
                find(id).setName(metadata.getName());
                contents.put(id, content.getInputStream().readAllBytes());
                return find(id);
            };
        }

        public class List implements DriveRequest<FileList> {
            /** Every file here is in the one space there is. */
            public List setSpaces(String spaces) {
                return this;
            }

            @Override
            public FileList execute() {
                synchronized (files) {
                    // All files are returned at once. Drive pages its results and gives a
                    // next-page token.
                    return new FileList(new ArrayList<>(files.values()));
                }
            }
        }
    }
}
