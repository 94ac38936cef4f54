package com.solrivo.android.main.activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import model.LocalFileRef;

/**
 * All async methods share one single-thread executor, so queued operations run one at a time in
 * submission order.
 */
public class DriveStorage {

    private final t3.a_2 driveService;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public DriveStorage(t3.a_2 driveService) {
        this.driveService = driveService;
    }

    /**
     * Returns l() of the created result, or null when g() gives null; blocks, so call it through
     * findFolderAsync off the UI thread.
     */
    public static String findFolderId(DriveStorage driveStorage, String folderName) throws IOException {
        u3.a_2 metadata = new u3.a_2();
        metadata.s(Collections.singletonList("root"));
        metadata.p("application/vnd.google-apps.folder");
        metadata.r(folderName);
        u3.a_2 folder = driveStorage.driveService.new b_2().a(metadata).g();
        if (folder == null) return null;
        return folder.l();
    }

    /**
     * Returns Void so it fits the callable handed to the executor.
     */
    public static Void deleteFile(DriveStorage driveStorage, u3.a_2 metadata) throws IOException {
        driveStorage.driveService.new b_2().b(metadata.l()).g();
        return null;
    }

    /**
     * The queued work is deleteFile(this, metadata); the returned task carries its null result.
     */
    public d3.l_2<Void> saveMetadataAsync(final u3.a_2 metadata) {
        return d3.o_2.b(executor, () -> deleteFile(this, metadata));
    }


    public static Void uploadTextFile(DriveStorage driveStorage, String fileName, String content, String fileId) throws IOException {

        u3.a_2 metadata = new u3.a_2();
        metadata.r(fileName);
        // UTF-8 byte count can exceed the character count: "héllo" is 5 characters but 6 bytes,
        // and all 6 are sent.
        byte[] bytes = content.getBytes("UTF-8");
        o3.c_2 mediaContent = new o3.c_2("text/plain", bytes, 0, bytes.length);
        driveStorage.driveService.new b_2().e(fileId, metadata, mediaContent).g();
        return null;
    }

    public d3.l_2<String> uploadFileAsync(u3.a_2 metadata, LocalFileRef fileRef, String content) {
        return d3.o_2.b(executor, () -> uploadOrUpdateFile(this, metadata, fileRef, content));
    }

    /**
     * The new entry lists metadata.l() and is named after the local file; returns its l(), or null
     * if g() gives null.
     */
    public static String uploadOrUpdateFile(DriveStorage driveStorage, u3.a_2 metadata, LocalFileRef fileRef, String content) throws IOException {
        u3.a_2 fileMetadata = new u3.a_2();
        fileMetadata.s(Collections.singletonList(metadata.l()));
        fileMetadata.p("text/plain");
        fileMetadata.r(fileRef.getFile().getName());
        u3.a_2 result = driveStorage.driveService.new b_2().a(fileMetadata).g();
        if (result == null) return null;
        String fileId = result.l();
        String fileName = fileRef.getFile().getName();
        // Writes the content into the newly created file in the background
        d3.o_2.b(driveStorage.executor, () -> uploadTextFile(driveStorage, fileName, content, fileId));
        return result.l();
    }

    public d3.l_2<String> findFolderAsync(String folderName) {
        return d3.o_2.b(executor, () -> findFolderId(this, folderName));
    }

    /**
     * Blocking call; an IOException is printed and yields null.
     */
    public u3.a_2 getFileMetadata(String fileId) {
        try {
            return driveService.new b_2().c(fileId).g();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public d3.l_2<u3.b_2> fetchAboutAsync() {
        return d3.o_2.b(executor, () -> fetchAbout(DriveStorage.this));
    }

    public static u3.b_2 fetchAbout(DriveStorage driveStorage) throws IOException {
        t3.a_2.b_2.d_2 request = driveStorage.driveService.new b_2().d();
        request.x("drive");
        return request.g();
    }

    /**
     * Returns null on any exception. The caller owns the reader and must close it; with no charset
     * given, the platform default decodes the bytes.
     */
    public BufferedReader openFileReader(String fileId) {
        try {


            InputStream is = driveService.new b_2().c(fileId).j();
            return new BufferedReader(new InputStreamReader(is));
        } catch (Exception e) {
            return null;
        }

    }
}
